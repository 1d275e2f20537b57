/*
 * Receives a location fix and stores its province and city names on the personal info screen. When
 * a city is known, it looks up the city number and shows the location in the city dialog.
 */
package com.lornevio.driver_app.ui.activity;

import com.baidu.location.BDLocation;
import com.lornevio.driver_app.manager.LocationHelper;
import com.lornevio.driver_app.util.StringUtils;

class LocationCallback  extends LocationHelper {

    final  PersonalInfoActivity personalInfoActivity;

     LocationCallback( PersonalInfoActivity personalInfoActivity ){
          this.personalInfoActivity  = personalInfoActivity;
     }

    @Override
    public void handleLocation(BDLocation location) {
        personalInfoActivity.provinceName = location.getProvince();
        personalInfoActivity.cityName = location.getCity();
        if (!StringUtils.isEmpty(personalInfoActivity.cityName)) {
            // findCityNo must return a numeric string, or parseInt throws NumberFormatException.
            personalInfoActivity.cityId = Integer.parseInt(personalInfoActivity.regionRepository.findCityNo(personalInfoActivity.cityName));
            // The dialog label joins province and city with no separator.
            personalInfoActivity.cityDialog.setLocation(location.getProvince() + location.getCity()).setTip("您当前所在城市：");
        }
        // locationHelper.start() runs whether or not a city was found.
        personalInfoActivity.locationHelper.start();
    }
}
