/*
 * Login made after a password reset. When initialisation finishes, it sets result code 100 on the
 * find-password screen and closes it.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.LoginRequest;

class ResetPwdSuccessTask extends LoginRequest {

    final ResetPwdTask parent;

    ResetPwdSuccessTask(ResetPwdTask parent, String loginName, String pwd) {
        super(loginName, pwd);
        this.parent = parent;
    }

    @Override
    public void onInitFinished() {
        this.parent.activity.setResult(100);
        this.parent.activity.finish();
    }
}
