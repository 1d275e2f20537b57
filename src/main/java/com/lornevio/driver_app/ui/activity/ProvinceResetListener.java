/*
 * Handles a click on the province tab. When a province was picked, the dialog shows the province
 * list again and the city label resets to "市".
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.util.StringUtils;

class ProvinceResetListener implements View.OnClickListener {

    final  PersonalInfoActivity personalInfoActivity;

    ProvinceResetListener( PersonalInfoActivity personalInfoActivity ) {
        this.personalInfoActivity  =   personalInfoActivity;
    }

    @Override
    public void onClick(View v) {
        personalInfoActivity.provinceName = personalInfoActivity.cityDialog.provinceRadio.getText().toString().replace("省", "");
        // With no province picked, the list is left as it is.
        if (!StringUtils.isEmpty(personalInfoActivity.provinceName)) {
            personalInfoActivity.fillProvinceItems();
            personalInfoActivity.cityDialog.show(personalInfoActivity.pickerItems );
            personalInfoActivity.cityDialog.cityRadio.setText("市");
        }
        // The province label goes back to the "省" placeholder in every case.
        personalInfoActivity.cityDialog.provinceRadio.setText( "省" );
    }
}
