/*
 * Negative button of the no-grab-orders dialog; a click only builds a CancelCapacityCallback tied
 * to this listener.
 */
package com.lornevio.driver_app.ui.fragment;

import android.view.View;

class CancelPromptClickListener implements
        View.OnClickListener {
    final GrabOrderCallback orderCallback;

    CancelPromptClickListener(GrabOrderCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    @Override
    public void onClick(View v) {
        new CancelCapacityCallback(this);
    }
}
