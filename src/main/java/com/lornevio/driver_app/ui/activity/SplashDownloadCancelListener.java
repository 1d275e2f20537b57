package com.lornevio.driver_app.ui.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the update progress dialog. It stops the download and continues startup.
 */
class SplashDownloadCancelListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashDownloadCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelDownload();
    }
}
