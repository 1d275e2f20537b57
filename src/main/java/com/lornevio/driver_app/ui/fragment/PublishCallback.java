/*
 * Final step of publishing a capacity, which reloads the saved capacity and either shows it or
 * switches the page to its error state.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.bean.GetCapacityDto;
import com.lornevio.driver_app.manager.LoadingManager;
import com.lornevio.driver_app.request.GetCapacityRequest;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.util.PrefsUtils;

class PublishCallback extends GetCapacityRequest {
    final PublishRequest request;

    PublishCallback(PublishRequest request) {
        super();
        this.request = request;
    }

    @Override
    protected void onResult(Object result) {
        LoadingManager.dismiss();
        // Only a CapacityInfo counts as success; null and error strings both lead to the error
        // page, unlike CapacityCallback, which treats them apart.
        if (result instanceof GetCapacityDto.CapacityInfo) {
            request.clickListener.fragment.requesting = true;
            request.clickListener.fragment.capacityInfo = (GetCapacityDto.CapacityInfo) result;
            PrefsUtils.put("capacity_id",
                    request.clickListener.fragment.capacityInfo.getCapId());

            request.clickListener.fragment.fillCapacityView();
        } else {
            request.clickListener.fragment.stateLayout.state = PageState.ERROR.getCode();
            request.clickListener.fragment.stateLayout.show();
        }
    }
}
