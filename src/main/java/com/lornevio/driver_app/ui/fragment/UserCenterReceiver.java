/*
 * Refreshes the user center's info on any broadcast it is registered for, ignoring the intent's
 * action and extras.
 */
package com.lornevio.driver_app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserCenterReceiver extends BroadcastReceiver {
    final UserCenterFragment fragment;

    UserCenterReceiver(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshUserInfo();
    }
}
