package com.lornevio.driver_app.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Collects the messages from PhotoUploadRunnable and picks the next step once all have arrived. The
 * totals are never reset.
 */
class CabinetProgressHandler extends Handler {

    private int finishedCount;
    private int failedCount;
    final ReportCabinetActivity activity;

    CabinetProgressHandler(ReportCabinetActivity activity) {
        this.activity = activity;
    }

    // Sums the finished uploads (what) and the failed ones (arg2)
    @Override
    public void handleMessage(Message msg) {
        finishedCount = finishedCount + msg.what;
        failedCount = failedCount + msg.arg2;
        // Each message adds what = 1. For example, with eqNumber 2 the handler acts on the fourth
        // message.
        if (activity.eqNumber * 2== finishedCount) {
            // Only 1 to 4 failures queue the report. Otherwise arg1 of the last message decides.
            if (failedCount > 0 && failedCount < 5) {
                activity.saveToUploadQueue();
            } else if (msg.arg1 == 1) {
                activity.resubmitWithPhotos();
            } else {
                activity.signWithPhotos();
            }
        }
    }
}
