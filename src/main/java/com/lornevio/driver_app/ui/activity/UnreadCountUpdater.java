/*
 * Runs on the UI thread after UnreadCountThread has stored the count, so it only reads unreadCount
 * and does no query of its own.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

/**
 * UI-thread half of UnreadCountThread: copies unreadCount onto the badge.
 */
class UnreadCountUpdater implements Runnable {

    final  UnreadCountThread unreadCountThread;

    UnreadCountUpdater(  UnreadCountThread unreadCountThread ){
         this.unreadCountThread   =    unreadCountThread;
    }

    @Override
    public void run() {
        unreadCountThread.mainActivity.badgeView.setText(String.valueOf(unreadCountThread.mainActivity.unreadCount));
        // A count of 0 hides the badge but keeps its space, because INVISIBLE still takes up
        // layout room.
        unreadCountThread.mainActivity.badgeView.setVisibility( unreadCountThread.mainActivity.unreadCount == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
