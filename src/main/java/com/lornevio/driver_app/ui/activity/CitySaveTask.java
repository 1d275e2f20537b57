/*
 * Sends the city picked in the dialog to the profile request. ProvinceSelectListener has already
 * set cityView before this request is created, so the callback does not touch the screen.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.SetUserInfoRequest;

/**
 * City save from the picker; success only sets infoChanged.
 */
class CitySaveTask extends SetUserInfoRequest {

    final ProvinceSelectListener selectListener;

     CitySaveTask(ProvinceSelectListener selectListener ,  String licensePhoto, String phone, String photo, String userName, int driverType, int cityNo) {
        super(licensePhoto, phone, photo, userName, driverType, cityNo);
         this.selectListener  =   selectListener;
     }

    @Override
    protected void onSetInfoSuccess() {
        // Reaches the activity through the listener, then its post runnable, then its loader.
        selectListener.postRunnable.areaDataLoader.personalInfoActivity.infoChanged = true;
    }
}
