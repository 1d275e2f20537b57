/*
 * Saves the city chosen by location through SetUserInfoRequest. On success it shows the province
 * and city names in cityView.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.SetUserInfoRequest;

class CityLocateTask  extends SetUserInfoRequest {

    final CityLocateClickListener locateListener;

    CityLocateTask( CityLocateClickListener locateListener , String licensePhoto, String phone, String photo, String userName, int driverType,
                   int cityNo) {
        // Arguments go to the request in order: licence photo, phone, photo, user name, driver
        // type and city number.
        super(licensePhoto, phone, photo, userName, driverType, cityNo);
        this.locateListener =   locateListener;
    }

    @Override
    protected void onSetInfoSuccess() {
        // The label is provinceName followed directly by cityName, with no separator.
        locateListener.personalInfoActivity.cityView.setText(locateListener.personalInfoActivity.provinceName + locateListener.personalInfoActivity.cityName);
        locateListener.personalInfoActivity.infoChanged = true;
    }
}
