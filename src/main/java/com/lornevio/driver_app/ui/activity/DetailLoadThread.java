/*
 * Reads the pending message count into the detail screen off the UI thread, then posts
 * DetailVisibilityTask to update the badge on the UI thread.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.util.UiUtils;

class DetailLoadThread extends Thread {

    final DetailActivity activity;

    DetailLoadThread(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pendingCount = this.activity.messageDao.queryPendingCount();
        UiUtils.runOnUiThread(new DetailVisibilityTask(this));
    }
}
