/*
 * Marks the tapped message as read in storage, off the UI thread.
 */
package com.lornevio.driver_app.ui.adapter;

class MessageReadThread extends Thread {
    final MessageAdapter owner;

    MessageReadThread(MessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reads the adapter's current message when the thread runs, not when the thread was
        // created.
        owner.repository.markRead(owner.currentMessage.getMsgDigest());
    }
}
