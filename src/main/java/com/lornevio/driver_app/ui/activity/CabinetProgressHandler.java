package com.lornevio.driver_app.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Collects the messages from PhotoLoadRunnable and picks the next step once all have arrived. The
 * totals are never reset.
 */
class CabinetProgressHandler extends Handler {

    private int totalWhat;
    private int totalArg2;
    final ReportCabinetActivity activity;

    CabinetProgressHandler(ReportCabinetActivity activity) {
        this.activity = activity;
    }

    // Sums the finished uploads (what) and the failed ones (arg2)
    @Override
    public void handleMessage(Message msg) {
        totalWhat = totalWhat + msg.what;
        totalArg2 = totalArg2 + msg.arg2;
        // Each message adds what = 1. For example, with eqNumber 2 the handler acts on the fourth
        // message.
        if (activity.eqNumber * 2== totalWhat) {
            // Only 1 to 4 failures queue the report. Otherwise arg1 of the last message decides.
            if (totalArg2 > 0 && totalArg2 < 5) {
                activity.saveToUploadQueue();
            } else if (msg.arg1 == 1) {
                activity.requestCameraPermission();
            } else {
                activity.requestAlbumPermission();
            }
        }
    }
}
