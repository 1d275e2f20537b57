/*
 * Sends a runnable as the obj of a message with what 1000 to one static DelayedRunHandler,
 * delivered after 16 ms; that handler's code decides what runs.
 */
package com.lornevio.driver_app.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * <p>
 * 可进行短暂延时的消息传递。
 * </p>
 *
 */

public class DelayedRunner {

    private static final Handler handler = new DelayedRunHandler();

    /**
     * 延时为 16ms 的消息任务
     *
     * @param runnable 任务
     */
    public static void postDelayed(Runnable runnable) {
        final Message message = new Message();
        message.what = 1000;
        message.obj = runnable;
        handler.sendMessageDelayed(message, 16);
    }
}
