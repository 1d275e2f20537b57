/*
 * Login run after a successful registration. When it completes, it sets result 100 on the register
 * screen and finishes that screen.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.LoginRequest;

class RegisterFinishTask extends LoginRequest {

    final  RegisterTask registerTask;

    RegisterFinishTask(RegisterTask registerTask , String loginName, String password ){
        super( loginName , password);
        this.registerTask   =    registerTask;
    }

    @Override
    public void onInitFinished() {
        registerTask.handler.registerActivity.setResult(100);
        registerTask.handler.registerActivity.finish();
    }
}
