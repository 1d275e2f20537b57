/*
 * Reacts to any message by re-reading the per-user truck and personal auth flags from preferences
 * into the fragment, after TruckAuthCallback or PersonalAuthCallback has stored them.
 */
package com.lornevio.driver_app.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lornevio.driver_app.util.PrefsUtils;

class AuthStatusHandler extends Handler {
    final CargoMatchFragment fragment;

    AuthStatusHandler(CargoMatchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.truckAuthorized = PrefsUtils.get(
                "is_truck_auth" + fragment.userId,
                false);
        fragment.personalAuthorized = PrefsUtils.get(
                "is_personal_auth" + fragment.userId,
                false);

        // One missing flag is enough: the prompt is shown and its click listener removed, so it no
        // longer opens anything.
        if (!fragment.truckAuthorized || !fragment.personalAuthorized) {
            fragment.personalInfoPrompt.setVisibility(View.VISIBLE);
            fragment.personalInfoPrompt.setText("您的信息正在认证中，暂时不能发布运力！");
            fragment.personalInfoPrompt.setOnClickListener(null);
        }
    }
}
