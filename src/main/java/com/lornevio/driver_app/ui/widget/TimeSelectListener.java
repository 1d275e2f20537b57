package com.lornevio.driver_app.ui.widget;

import android.app.Dialog;

/**
 * 时间选择监听器
 */

public interface TimeSelectListener {

    /**
     * 确定选择的时间
     * @param dialog 时间选择对话框
     * @param timeInMillis 选择的时间（毫秒）
     */
    void onTimeSelected(Dialog dialog, long timeInMillis);
}
