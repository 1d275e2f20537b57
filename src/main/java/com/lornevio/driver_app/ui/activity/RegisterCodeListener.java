/*
 * String callback that puts the received value into the register screen's SMS code input,
 * replacing any text already there.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.callback.StringCallback;

class RegisterCodeListener implements StringCallback {

    final  RegisterActivity registerActivity;

    RegisterCodeListener(  RegisterActivity registerActivity  ){
         this.registerActivity   =    registerActivity;
    }

    @Override
    public void onResult(String value) {
        registerActivity.smsCodeInput.setText(value);
    }
}
