/*
 * Shows the unread count on the badge; the text is always set, but a count of zero hides the badge
 * while keeping its layout space.
 */
package com.lornevio.driver_app.ui.fragment;

import android.view.View;

class UserCenterCountUpdater implements Runnable {
    final UserCenterCountThread owner;

    UserCenterCountUpdater(UserCenterCountThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.msgCountBadge.setText(String.valueOf(owner.fragment.unreadCount));
        owner.fragment.msgCountBadge.setVisibility(owner.fragment.unreadCount == 0 ? View.INVISIBLE
                : View.VISIBLE);
    }
}
