/*
 * Builds the request body from uploadParams and sends it through CabinetSubmitTask, but only when
 * checkNetwork() passes; otherwise run() returns without sending.
 */
package com.lornevio.driver_app.ui.activity;

import org.apache.http.HttpEntity;

class CabinetSubmitRunnable implements Runnable {

    final ReportCabinetActivity activity;

    CabinetSubmitRunnable(ReportCabinetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.checkNetwork()) {
            // The body reflects uploadParams as they are at run time.
            HttpEntity httpEntity = activity.uploadParams.toBodyParamsEntity();
            CabinetSubmitTask uploadContainerTask = new CabinetSubmitTask(this, httpEntity);
            uploadContainerTask.send();
        }
    }
}
