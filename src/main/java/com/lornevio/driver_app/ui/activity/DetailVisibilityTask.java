/*
 * UI-thread step that follows DetailLoadThread: it shows the message badge unless the pending
 * count is zero and the stored upload queue string is also empty.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;

class DetailVisibilityTask implements Runnable {

    final DetailLoadThread thread;

    DetailVisibilityTask(DetailLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        String uploadQueue = PrefsUtils.getString("user_idupload_queue", "");

        // Either source on its own keeps the badge visible. INVISIBLE, rather than GONE, keeps the
        // badge's layout space.
        boolean isEmpty = this.thread.activity.pendingCount == 0
                && StringUtils.isEmpty(uploadQueue);

        this.thread.activity.msgBadge.setVisibility(isEmpty ? View.INVISIBLE
                : View.VISIBLE);
    }
}
