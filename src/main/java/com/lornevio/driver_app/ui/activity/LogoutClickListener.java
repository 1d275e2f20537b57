/*
 * Logs the user out: it marks login_state false, blanks user_id, nulls the static DatabaseHelper
 * fields and stops JPush. It then calls BaseActivity.finishAll() and opens LoginActivity with
 * to_main_activity set to true.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lornevio.driver_app.database.DatabaseHelper;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

import cn.jpush.android.api.JPushInterface;

class LogoutClickListener implements View.OnClickListener {

    final SetUpActivity activity;

    LogoutClickListener(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrefsUtils.put("login_state", false);
        PrefsUtils.put("user_id", "");
        DatabaseHelper.instance  = null;
        DatabaseHelper.database = null;

        JPushInterface.stopPush(UiUtils.getContext());

        // finish() only schedules destruction, so the activity still works as the Context for the
        // intent below.
        BaseActivity.finishAll();

        Intent intent = new Intent().setClass(activity, LoginActivity.class);
        intent.putExtra("to_main_activity", true);
        activity.startActivity(intent);
    }
}
