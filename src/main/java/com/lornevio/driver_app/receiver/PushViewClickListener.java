/*
 * Handles the dialog's view button. It marks the message read by digest, then opens
 * CurrentOrderActivity for types 200, 203 and 204, or BussinessInfoActivity for 201.
 */
package com.lornevio.driver_app.receiver;

import android.view.View;

import com.lornevio.driver_app.ui.activity.BussinessInfoActivity;
import com.lornevio.driver_app.ui.activity.CurrentOrderActivity;

class PushViewClickListener implements View.OnClickListener {
    final JPushReceiver receiver;

    PushViewClickListener(JPushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        // The message is marked read before the type check, so types 202, 205 and any others are
        // marked read but open nothing.
        receiver.messageDao.markRead(receiver.msgDigest);
        if ("200".equals(receiver.msgType)) {
            receiver.startTargetActivity(CurrentOrderActivity.class);
        } else if ("201".equals(receiver.msgType)) {
            receiver.startTargetActivity(BussinessInfoActivity.class);
        } else if ("203".equals(receiver.msgType)) {
            receiver.startTargetActivity(CurrentOrderActivity.class);
        } else if ("204".equals(receiver.msgType)) {
            receiver.startTargetActivity(CurrentOrderActivity.class);
        }
    }
}
