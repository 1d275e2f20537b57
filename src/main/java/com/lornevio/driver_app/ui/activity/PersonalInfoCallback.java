/*
 * Loads the personal info through PersonalInfoRequest and hands each loaded result to the
 * activity's showPersonalInfo. The activity is the only state this class keeps.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.bean.PersonalInfoDto;
import com.lornevio.driver_app.request.PersonalInfoRequest;

class PersonalInfoCallback extends PersonalInfoRequest {

    final PersonalInfoActivity personalInfoActivity;

    PersonalInfoCallback(PersonalInfoActivity personalInfoActivity, boolean showProgress) {
        // showProgress is passed to the request unchanged.
        super(showProgress);
        this.personalInfoActivity   =    personalInfoActivity;
    }

    @Override
    public void onInfoLoaded(PersonalInfoDto.PersonalInfo personalInfo) {
        personalInfoActivity.showPersonalInfo(personalInfo);
    }

}
