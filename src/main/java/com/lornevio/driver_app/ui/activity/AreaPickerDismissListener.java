/*
 * Click listener that only closes the personal info screen's city dialog. No area field is
 * changed, so any picks made so far stay set.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

class AreaPickerDismissListener implements View.OnClickListener {

    final  PersonalInfoActivity personalInfoActivity;

    AreaPickerDismissListener(  PersonalInfoActivity personalInfoActivity ){
        this.personalInfoActivity   =    personalInfoActivity;
    }

    @Override
    public void onClick(View v) {
        personalInfoActivity.cityDialog.dismiss();
    }
}
