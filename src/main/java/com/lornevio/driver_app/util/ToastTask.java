/*
 * A Runnable that shows its message as a short toast on the application context; showToast runs it
 * on the main thread.
 */
package com.lornevio.driver_app.util;

import android.widget.Toast;

/**
 * 在主线程显示Toast.
 */
final class ToastTask implements Runnable {

    final String msg;

    ToastTask(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(UiUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
