/*
 * Handles a choice from the bind-type picker by showing the chosen label, locking the field, and
 * sending that index to the server through a SetBindTypeTask.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.ui.widget.IndexCallback;

class BindTeamTypeSelectListener implements IndexCallback {
    final BindTeamActivity activity;

    BindTeamTypeSelectListener(BindTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(int index) {
        activity.typeView.setText(activity.typeArray[index]);
        // Disabled so the type cannot be picked again while the request is out.
        activity.typeView.setEnabled(false);
        // The index is passed both as the driver type and as the position the task writes back.
        // The task keeps this listener so it can reach the activity.
        new SetBindTypeTask(this, null, null, null, null, index, -99, index);
    }
}
