package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.SetUserInfoRequest;

/**
 * City save from the picker; success only sets infoChanged.
 */
class CitySaveTask extends SetUserInfoRequest {

    final ProvinceSelectListener selectListener;

     CitySaveTask(ProvinceSelectListener selectListener ,  String logo, String cityName, String tel, String nickname, int gender, int cityId) {
        super(logo, cityName, tel, nickname, gender, cityId);
         this.selectListener  =   selectListener;
     }

    @Override
    protected void onSetInfoSuccess() {
        selectListener.postRunnable.areaDataLoader.personalInfoActivity.infoChanged = true;
    }
}
