/*
 * Click handler for the dialog's quick-grab button. Each click starts a new silent capacity
 * request, answered by MatchLoadCallback.
 */
package com.lornevio.driver_app.ui.fragment;

import android.view.View;

class QuickGrabClickListener implements View.OnClickListener {
    final CapacityCheckCallback parent;

    QuickGrabClickListener(CapacityCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        MatchLoadCallback callback = new MatchLoadCallback(this);
        callback.loadSilently();
    }
}
