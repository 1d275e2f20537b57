/*
 * Pauses banner auto-scroll while a finger is down and resumes it on release or cancel.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {

    final ScrollImageHolder holder;

    BannerTouchListener(ScrollImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder.autoScroller.stop();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            holder.autoScroller.start();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles the
        // gesture itself.
        return false;
    }
}
