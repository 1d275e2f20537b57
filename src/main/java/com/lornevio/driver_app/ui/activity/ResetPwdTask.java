/*
 * Submits the phone, SMS code and new password. On success it shows a toast and logs in through
 * ResetPwdSuccessTask.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.FindPasswordRequest;
import com.lornevio.driver_app.util.UiUtils;

class ResetPwdTask extends FindPasswordRequest {

    final FindPwdActivity activity;

    ResetPwdTask(FindPwdActivity activity, String phone, String code, String password) {
        super(phone, code, password);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        UiUtils.showToast("密码找回成功，即将进入首页");
        // The login reads phone and newPassword from the activity, not the values passed to this
        // request's constructor.
        new ResetPwdSuccessTask(this, activity.phone, activity.newPassword);
    }
}
