/*
 * Negative button listener: it runs the optional listener, clears any error on the input field,
 * resets dismissOnClick and always dismisses.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final AlertDialogBuilder owner;
    final View.OnClickListener listener;

    NegativeClickListener(AlertDialogBuilder alertDialogBuilder,
            View.OnClickListener onClickListener) {
        this.owner = alertDialogBuilder;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(view);
        }
        this.owner.inputField.setError(null);
        // This reset stops a false value set by a listener from keeping a later positive click
        // from dismissing.
        this.owner.dismissOnClick = true;
        this.owner.dialog.dismiss();
    }
}
