/*
 * Saves the name through SetUserInfoRequest and, on success, shows the dialog's input text in
 * nameView.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.SetUserInfoRequest;

class NameSaveTask extends SetUserInfoRequest {

    final NameSaveClickListener nameSaveListener;

    NameSaveTask( NameSaveClickListener nameSaveListener ,  String logo, String cityName, String tel, String nickname, int gender, int cityId) {
        // Parameters are forwarded in order. NameSaveClickListener passes the name as the fourth
        // argument, which is named nickname here.
        super(logo, cityName, tel, nickname, gender, cityId);
        this.nameSaveListener   =    nameSaveListener;
    }

    @Override
    protected void onSetInfoSuccess() {
        nameSaveListener.personalInfoActivity.nameView.setText(nameSaveListener.personalInfoActivity.nameDialog.inputText);
        // Any successful profile change sets infoChanged.
        nameSaveListener.personalInfoActivity.infoChanged = true;
    }
}
