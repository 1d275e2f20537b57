/*
 * Bound to the main looper, so handleMessage runs there whichever thread sends. A message with
 * another what code or a null obj is dropped without any effect.
 */
package com.lornevio.driver_app.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程执行 DelayedRunner 发来的任务（what 为 1000，obj 为 Runnable）
 */
class DelayedRunHandler extends Handler {

    DelayedRunHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000 && msg.obj != null) {
            ((Runnable) msg.obj).run();
        }
    }
}
