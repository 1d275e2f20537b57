package com.lornevio.driver_app.ui.activity;

import android.content.DialogInterface;

/**
 * OK button of the splash dialog. It continues startup through onSplashFinished.
 */
class SplashDialogOkListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashDialogOkListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onSplashFinished();
    }
}
