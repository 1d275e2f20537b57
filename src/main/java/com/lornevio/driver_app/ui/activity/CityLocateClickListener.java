/*
 * Click listener that accepts the located city: it closes the city dialog and sends cityId to the
 * profile request.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

class  CityLocateClickListener  implements View.OnClickListener {

    final  PersonalInfoActivity personalInfoActivity;

    CityLocateClickListener( PersonalInfoActivity personalInfoActivity ){
        this.personalInfoActivity  =   personalInfoActivity;
    }

    @Override
    public void onClick(View v) {
        personalInfoActivity.cityDialog.dismiss();
        // Null values and -99 fill every argument except the city number.
        new CityLocateTask( this , null, null, null, null, -99, personalInfoActivity.cityId);
    }
}
