/*
 * Handles the sign request's reply. Only the exact string "200" counts as success, which dismisses
 * the progress dialog, shows "上传成功" (upload succeeded), sets RESULT_OK and finishes the activity.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.SignContainerRequest;

import org.apache.http.HttpEntity;

class CabinetSignTask extends SignContainerRequest {

    final CabinetSignRunnable owner;

    CabinetSignTask(CabinetSignRunnable owner, HttpEntity httpEntity) {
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
            // Any other reply, null included, hands the data to saveToUploadQueue instead.
            owner.activity.saveToUploadQueue();
        }
    }
}
