/*
 * Parses the personal info response, records personal authorization for the current user and then
 * asks the fragment's handler to re-check the prompt.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.bean.PersonalInfoDto;
import com.lornevio.driver_app.request.PersonalInfoRequest;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.PrefsUtils;

class PersonalAuthCallback extends PersonalInfoRequest {
    final CargoMatchFragment fragment;

    PersonalAuthCallback(CargoMatchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String info) {
        PersonalInfoDto dto = JsonUtils.fromJson(info,
                PersonalInfoDto.class);
        if ("200".equals(dto.getCode())) {
            PersonalInfoDto.PersonalInfo person = dto.getData();
            // Only a 200 code with licenseAuth 1 sets the flag; nothing here writes false, so an
            // earlier true stays, and the message is sent in every case.
            if (person != null && person.getLicenseAuth() == 1) {
                PrefsUtils.put("is_personal_auth"
                        + fragment.userId, true);
            }
        }

        fragment.uiHandler.sendEmptyMessage(1);
    }
}
