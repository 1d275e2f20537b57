/*
 * Login request made from the guide screen, with the third constructor flag set to true. Whether
 * login finishes or fails, it dismisses the no-network dialog, opens MainActivity, clears
 * isOpenGuidePage and finishes the guide.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.LoginRequest;
import com.lornevio.driver_app.util.PrefsUtils;

class GuideEnterMainTask extends LoginRequest {

    final GuideActivity activity;

    GuideEnterMainTask(GuideActivity activity, String loginName, String pwd) {
        super(loginName, pwd, true);
        this.activity = activity;
    }

    @Override
    public void onInitFinished() {
        DialogHelper.dismissNoNetwork();

        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        PrefsUtils.putBoolean("isOpenGuidePage", false);
        this.activity.finish();
    }

    @Override
    public void onLoginError(String error) {
        // A login error takes the same path, so the user still reaches the main screen.
        onInitFinished();
    }
}
