/*
 * Runnable, started by CrashHandler on a new thread, that shows a non-cancelable notice over the
 * foreground activity; its only button kills the process.
 */
package com.lornevio.driver_app.manager;

import android.os.Looper;
import android.view.Gravity;

import com.lornevio.driver_app.ui.activity.BaseActivity;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;

class CrashDialogTask implements Runnable {

    final CrashHandler crashHandler;

    CrashDialogTask(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        // The new thread has no looper; prepare supplies one for the dialog, and loop then blocks
        // here to dispatch its events.
        Looper.prepare();
        new AlertDialogBuilder(BaseActivity.getForegroundActivity())
                .build()
                .setTitle("温馨提示")
                .setCancelable(false)
                .setMessageGravity("抱歉！此功能暂未开放，请您稍后再试！", Gravity.CENTER)
                .setPositiveButton("确定", new ExitClickListener(this)).show();
        Looper.loop();
    }
}
