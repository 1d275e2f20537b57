package com.lornevio.driver_app.ui.activity;

import org.apache.http.HttpEntity;

/**
 * Works like CabinetSubmitRunnable but sends through CabinetSignTask. Nothing is sent when
 * checkNetwork() fails.
 */
class CabinetSignRunnable implements Runnable {

    final ReportCabinetActivity activity;

    CabinetSignRunnable(ReportCabinetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.checkNetwork()) {
            HttpEntity httpEntity = activity.uploadParams.toBodyParamsEntity();
            CabinetSignTask task = new CabinetSignTask(this, httpEntity);
            task.send();
        }
    }
}
