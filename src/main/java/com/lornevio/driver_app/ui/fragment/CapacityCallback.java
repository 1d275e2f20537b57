/*
 * Stores the fragment's current capacity from a GetCapacityRequest result.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.bean.GetCapacityDto;
import com.lornevio.driver_app.request.GetCapacityRequest;
import com.lornevio.driver_app.util.PrefsUtils;

class CapacityCallback extends GetCapacityRequest {
    final CargoMatchFragment fragment;

    CapacityCallback(CargoMatchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onResult(Object result) {
        // Null only clears errorCode and leaves requesting as it was; a String becomes the error
        // code with requesting false; anything else is cast to CapacityInfo, sets requesting true
        // and saves its id.
        if (result == null) {
            fragment.errorCode = null;
        } else if (result instanceof String) {
            fragment.requesting = false;
            fragment.errorCode = (String) result;
        } else {
            fragment.requesting = true;
            fragment.capacityInfo = (GetCapacityDto.CapacityInfo) result;
            PrefsUtils.put("capacity_id",
                    fragment.capacityInfo.getCapId());
        }
    }
}
