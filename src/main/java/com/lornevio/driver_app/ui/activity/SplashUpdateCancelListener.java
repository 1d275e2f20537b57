/*
 * Declining the update reuses onUpdateFailed(), so the splash continues to checkLoginAndEnter()
 * just as when no update is found.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

class SplashUpdateCancelListener implements View.OnClickListener {

    final SplashUpdateCallback owner;

    SplashUpdateCancelListener(SplashUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onUpdateFailed();
    }
}
