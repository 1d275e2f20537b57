package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.bean.GetCapacityDto;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.GetCapacityRequest;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.util.PrefsUtils;

/**
 * @Decription: 获取运力信息回调
 */
class CapacityLoadCallback extends GetCapacityRequest {

    /**
     * The publish request that timed out; the result is written into its click listener's
     * fragment, which must still exist when the response arrives.
     */
    final PublishRequest request;

    CapacityLoadCallback(PublishRequest request) {
        this.request = request;
    }

    @Override
    protected void onResult(Object result) {
        DialogHelper.dismissProgress();
        // Any result other than a CapacityInfo, including null, counts as a failure and switches
        // the host's loading page to its error state.
        if (result instanceof GetCapacityDto.CapacityInfo) {
            request.clickListener.fragment.requesting = true;
            request.clickListener.fragment.capacityInfo = (GetCapacityDto.CapacityInfo) result;

            // Stored under "capacity_id" so the grab request can read it back later.
            PrefsUtils.putInt("capacity_id", request.clickListener.fragment.capacityInfo.getCapId());

            request.clickListener.fragment.fillCapacityView();
        } else {
            request.clickListener.fragment.stateLayout.state = PageState.ERROR.getCode();
            request.clickListener.fragment.stateLayout.updateViews();
        }
    }
}
