/*
 * Logs in from the splash screen and then opens MainActivity whether the login succeeds or fails,
 * since both outcomes go through onInitFinished.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.LoginRequest;

class SplashJumpTask extends LoginRequest {

    final SplashActivity activity;

    SplashJumpTask(SplashActivity activity, String loginName, String encryptedPassword) {
        super(loginName, encryptedPassword, true);
        this.activity = activity;
    }

    @Override
    public void onInitFinished() {
        // Without a foreground activity nothing happens, so the splash neither starts MainActivity
        // nor finishes.
        if (BaseActivity.getForegroundActivity() != null) {
            DialogHelper.dismissNoNetwork();
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onLoginSuccess() {
        // super runs first, so its own success handling completes before the jump.
        super.onLoginSuccess();
        onInitFinished();
    }

    @Override
    public void onLoginError(String msg) {
        onInitFinished();
    }
}
