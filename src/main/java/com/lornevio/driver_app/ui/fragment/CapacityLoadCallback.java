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
     * Owning fragment; the result is written into its owner's host fragment, which must still
     * exist when the response arrives.
     */
    final PublishRequest fragment;

    CapacityLoadCallback(PublishRequest fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onResult(Object o) {
        DialogHelper.dismissProgress();
        // Any result other than a CapacityInfo, including null, counts as a failure and switches
        // the host's loading page to its error state.
        if (o instanceof GetCapacityDto.CapacityInfo) {
            fragment.clickListener.fragment.requesting = true;
            fragment.clickListener.fragment.capacityInfo = (GetCapacityDto.CapacityInfo) o;

            // Stored under "capacity_id" so the grab request can read it back later.
            PrefsUtils.putInt("capacity_id", fragment.clickListener.fragment.capacityInfo.getCapId());

            fragment.clickListener.fragment.fillCapacityView();
        } else {
            fragment.clickListener.fragment.stateLayout.state = PageState.ERROR.getCode();
            fragment.clickListener.fragment.stateLayout.updateViews();
        }
    }
}
