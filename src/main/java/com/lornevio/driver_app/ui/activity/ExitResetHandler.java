/*
 * Handler that clears MainActivity's exitPending flag when any message arrives, whatever its what
 * value, so a pending exit expires.
 */
package com.lornevio.driver_app.ui.activity;

import android.os.Handler;
import android.os.Message;

class ExitResetHandler extends Handler {

    final  MainActivity mainActivity;

     ExitResetHandler(  MainActivity mainActivity){
         this.mainActivity   =    mainActivity;
     }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        mainActivity.exitPending = false;
    }
}
