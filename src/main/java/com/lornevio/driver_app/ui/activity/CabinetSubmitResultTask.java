package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.request.UploadContainerRequest;

import org.apache.http.HttpEntity;

class CabinetSubmitResultTask extends UploadContainerRequest {

    final ReportCabinetActivity activity;

    CabinetSubmitResultTask(ReportCabinetActivity activity, HttpEntity entity) {
        super(entity);
        this.activity = activity;
    }

    @Override
    protected void onResult(String response) {
        // Only the exact string "200" counts as success. Any other response saves the report to
        // the upload queue.
        if ("200".equals(response)) {
            activity.uploadParams.setUpdate(1);
            // Starts one photo upload per index from 1 to picCount. PhotoUploadRunnable ignores
            // indexes above 4 and sends no message for them.
            for (int i = 1; i <= activity.picCount; i++) {
                ThreadPools.getDefaultPool().execute(new PhotoUploadRunnable(activity, i, true));
            }
        } else {
            activity.saveToUploadQueue();
        }
    }
}
