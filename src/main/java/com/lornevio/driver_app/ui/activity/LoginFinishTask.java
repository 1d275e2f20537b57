/*
 * Runs after login completes. It opens MainActivity or sets result 100, adds the account to the
 * front of the saved phone history, and then finishes LoginActivity.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;

import com.lornevio.driver_app.request.LoginRequest;
import com.lornevio.driver_app.util.PrefsUtils;

class LoginFinishTask  extends LoginRequest {

    final  LoginActivity loginActivity;

    LoginFinishTask(  LoginActivity loginActivity , String loginName, String password){
        super( loginName , password);
        this.loginActivity =   loginActivity;
    }

    @Override
    public void onInitFinished() {

        if (loginActivity.getIntent().getBooleanExtra("to_main_activity",false)){
            loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
        }else{
            loginActivity.setResult(100);
        }

        // savedPhones holds accounts each followed by "#"; an account already present is not added
        // again.
        if(!loginActivity.savedPhones.contains(loginActivity.account+"#")){
            if( loginActivity.phoneHistory != null && loginActivity.phoneHistory.length ==5){
                // With five entries stored, the last 12 characters are cut before the new account
                // is prepended.
                loginActivity.savedPhones = loginActivity.savedPhones.substring( 0 ,  loginActivity.savedPhones.length() - 12 );
            }
            PrefsUtils.save( "phone_nums" , loginActivity.account+"#"+loginActivity.savedPhones );
        }

        loginActivity.finish();

    }
}
