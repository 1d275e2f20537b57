/*
 * Click listener that passes each click on to its ActionCallback's run(); the clicked view is not
 * used.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

class DeleteIconClickListener implements View.OnClickListener {
    final ActionSheet owner;
    final ActionCallback callback;

    DeleteIconClickListener(ActionSheet actionSheet, ActionCallback actionCallback) {
        this.owner = actionSheet;
        this.callback = actionCallback;
    }

    @Override
    public void onClick(View view) {
        this.callback.run();
    }
}
