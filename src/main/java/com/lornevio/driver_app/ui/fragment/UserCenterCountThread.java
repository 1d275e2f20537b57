/*
 * Reads the unread message count into the fragment off the UI thread, then posts
 * UserCenterCountUpdater to show it.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.util.UiUtils;

class UserCenterCountThread extends Thread {
    final UserCenterFragment fragment;

    UserCenterCountThread(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.unreadCount = fragment.msgCounter.getUnreadCount();
        UiUtils.runOnUiThread(new UserCenterCountUpdater(this));
    }
}
