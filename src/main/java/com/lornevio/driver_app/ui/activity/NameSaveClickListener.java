/*
 * Handles the name dialog's save button. An empty name shows an error; otherwise a profile request
 * saves the name.
 */
package com.lornevio.driver_app.ui.activity;

import android.text.Html;
import android.view.View;

import com.lornevio.driver_app.util.StringUtils;

class NameSaveClickListener implements View.OnClickListener {

    final  PersonalInfoActivity personalInfoActivity;

    NameSaveClickListener(  PersonalInfoActivity personalInfoActivity ){
        this.personalInfoActivity   =    personalInfoActivity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(personalInfoActivity.nameDialog.inputText)) {
            personalInfoActivity.nameDialog.inputField.setError(Html.fromHtml("<font color='#000000'>请输入姓名</font>"));
            // Keeps the dialog open after this click so the user can still enter a name.
            personalInfoActivity.nameDialog.setDismissOnClick(false);
        } else {
            // Only the user name is given; every other argument is null or -99.
            new NameSaveTask(this, null, null, null, personalInfoActivity.nameDialog.inputText , -99, -99);
        }
    }
}
