/*
 * Parses the truck info response, records truck authorization for the current user and then
 * signals the fragment's handler so the auth prompt is re-checked.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.bean.TruckInfoDto;
import com.lornevio.driver_app.request.TruckInfoRequest;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.PrefsUtils;

class TruckAuthCallback extends TruckInfoRequest {
    final CargoMatchFragment fragment;

    TruckAuthCallback(CargoMatchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String info) {
        TruckInfoDto dto = JsonUtils.fromJson(info,
                TruckInfoDto.class);
        if ("200".equals(dto.getCode())) {
            TruckInfoDto.TruckInfo truck = dto.getData();
            // The driving license number and the car photo must both be authorized; a failed check
            // or non-200 code still sends the message but never clears a stored true.
            if (truck != null && truck.getDrivinLicenseNoAuth() == 1
                    && truck.getCarPhotoAuth() == 1) {
                PrefsUtils.put("is_truck_auth"
                        + fragment.userId, true);
            }
        }

        fragment.uiHandler.sendEmptyMessage(1);
    }
}
