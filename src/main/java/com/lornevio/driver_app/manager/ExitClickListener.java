/*
 * Click listener for the crash notice's button; it kills the current process by its own pid,
 * ending the app.
 */
package com.lornevio.driver_app.manager;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final CrashDialogTask task;

    ExitClickListener(CrashDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        final int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }
}
