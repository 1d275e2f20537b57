package com.lornevio.driver_app.ui.activity;

import com.baidu.location.BDLocation;
import com.lornevio.driver_app.manager.LocationHelper;
import com.lornevio.driver_app.util.StringUtils;

/**
 * Stores the located province and city on PersonalInfoActivity for the city dialog.
 */
class LocationCallback  extends LocationHelper {

    final  PersonalInfoActivity personalInfoActivity;

     LocationCallback( PersonalInfoActivity personalInfoActivity ){
          this.personalInfoActivity  = personalInfoActivity;
     }

    @Override
    public void handleLocation(BDLocation location) {
        personalInfoActivity.selectedCity = location.getProvince();
        personalInfoActivity.pendingValue = location.getCity();
        if (!StringUtils.isEmpty(personalInfoActivity.pendingValue)) {
            // findCityNo's result must parse as an int, otherwise parseInt throws
            // NumberFormatException.
            personalInfoActivity.pendingRequest = Integer.parseInt(personalInfoActivity.userRepository.findCityNo(personalInfoActivity.pendingValue));
            personalInfoActivity.cityDialog.setLocation(location.getProvince() + location.getCity()).setTip("您当前所在城市：");
        }
        // uploader.start() runs whether or not a city was found.
        personalInfoActivity.uploader.start();
    }
}
