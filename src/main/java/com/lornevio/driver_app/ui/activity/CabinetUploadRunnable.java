package com.lornevio.driver_app.ui.activity;

import org.apache.http.HttpEntity;

/**
 * Works like CabinetSubmitRunnable but sends through CabinetUploadTask. Nothing is sent when
 * checkNetwork() fails.
 */
class CabinetUploadRunnable implements Runnable {

    final ReportCabinetActivity activity;

    CabinetUploadRunnable(ReportCabinetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.checkNetwork()) {
            HttpEntity httpEntity = activity.uploadParams.toBodyParamsEntity();
            CabinetUploadTask task = new CabinetUploadTask(this, httpEntity);
            task.send();
        }
    }
}
