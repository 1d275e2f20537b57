/*
 * Guards the city tab. Both tab labels are read with their placeholder characters stripped into
 * provinceName and cityName, and the tab is refused until a province is chosen.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

/**
 * City tab of the city dialog; the tab labels read "省" and "市" until something is picked.
 */
class CityTabClickListener implements View.OnClickListener {

    final  PersonalInfoActivity personalInfoActivity;

    CityTabClickListener(  PersonalInfoActivity personalInfoActivity ){
         this.personalInfoActivity  =   personalInfoActivity;
    }

    @Override
    public void onClick(View v) {
        personalInfoActivity.provinceName = personalInfoActivity.cityDialog.provinceRadio.getText().toString().replace("省", "");
        personalInfoActivity.cityName = personalInfoActivity.cityDialog.cityRadio.getText().toString().replace("市", "");
        // With no province picked, the province tab is checked again and a toast asks for a
        // province first.
        if (StringUtils.isEmpty(personalInfoActivity.provinceName)) {
            UiUtils.showToast("请先选择省份");
            personalInfoActivity.cityDialog.provinceRadio.setChecked(true);
        } else if (!StringUtils.isEmpty(personalInfoActivity.cityName)) {
            // When a city was already picked, its label goes back to the "市" placeholder so
            // another city can be chosen; cityName keeps the old value.
            personalInfoActivity.cityDialog.cityRadio.setText("市");
        }
    }
}
