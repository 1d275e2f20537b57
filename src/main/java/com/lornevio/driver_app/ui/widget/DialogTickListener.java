package com.lornevio.driver_app.ui.widget;

import android.app.Dialog;

/**
 * 倒计时监听器
 */

public interface DialogTickListener {

    /**
     * 监听倒计时
     * @param dialogInterface dialog
     * @param millisUntilFinished 剩余时间
     */
    void onTick(Dialog dialogInterface, long millisUntilFinished);
}
