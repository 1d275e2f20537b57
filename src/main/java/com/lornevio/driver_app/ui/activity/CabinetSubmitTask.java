/*
 * Handles the container upload reply. The exact string "200" dismisses progress, shows "上传成功",
 * sets RESULT_OK and finishes, and any other reply, null included, goes to saveToUploadQueue.
 * Unlike CabinetSubmitResultTask, success here starts no photo uploads.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.UploadContainerRequest;

import org.apache.http.HttpEntity;

class CabinetSubmitTask extends UploadContainerRequest {

    final CabinetSubmitRunnable owner;

    CabinetSubmitTask(CabinetSubmitRunnable owner, HttpEntity httpEntity) {
        super(httpEntity);
        this.owner = owner;
    }

    @Override
    protected void onResult(String response) {
        if ("200".equals(response)) {
            DialogHelper.dismissProgress();
            DialogHelper.showToast(owner.activity, "上传成功");
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
        } else {
            owner.activity.saveToUploadQueue();
        }
    }
}
