package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.util.UiUtils;

/**
 * Reads the unread count off the UI thread and hands the badge update to the UI thread.
 */
class UnreadCountThread extends Thread {

    final  MainActivity mainActivity;

    UnreadCountThread(  MainActivity mainActivity ){
         this.mainActivity  =   mainActivity;
    }

    @Override
    public void run() {
        // unreadCount is written here and read later by UnreadCountUpdater; a second thread
        // finishing first can overwrite it before the badge reads it.
        mainActivity.unreadCount = mainActivity.messageDao.getUnreadCount();
        UiUtils.runOnUiThread( new UnreadCountUpdater(  this ));
    }
}
