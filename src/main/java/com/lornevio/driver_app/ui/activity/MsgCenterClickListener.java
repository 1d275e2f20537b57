/*
 * Opens the message centre through MainActivity.openPage, passing the activity class, the
 * "msg_center" key and the number 18.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

class MsgCenterClickListener implements View.OnClickListener {

    final  MainActivity mainActivity;

    MsgCenterClickListener(  MainActivity mainActivity){
        this.mainActivity  =   mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.openPage(MsgCenterActivity.class, "msg_center", 18);
    }
}
