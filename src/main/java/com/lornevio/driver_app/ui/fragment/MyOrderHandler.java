/*
 * Handler that, for a message whose what equals 1, first shows the list's refresh indicator and
 * then runs the fragment's refresh. Other messages are ignored.
 */
package com.lornevio.driver_app.ui.fragment;

import android.os.Handler;
import android.os.Message;

class MyOrderHandler extends Handler {
    final MyOrderFragment fragment;

    MyOrderHandler(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.listView.startRefresh();
                fragment.onRefresh();
                break;
            default:
                break;
        }
    }
}
