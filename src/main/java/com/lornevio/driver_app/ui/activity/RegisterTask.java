/*
 * Sends the registration for the phone number and password. On success it logs in with the
 * screen's phoneNumber and password through RegisterFinishTask.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.RegisterRequest;

class RegisterTask extends RegisterRequest {

    final  VerifyCodeEventHandler handler;


    RegisterTask( VerifyCodeEventHandler handler , String loginName, String password ){
        super( loginName , password);
         this.handler =   handler;
    }
    @Override
    public void onRegisterSuccess() {
        new RegisterFinishTask(this, handler.registerActivity.phoneNumber, handler.registerActivity.password);
    }
}
