/*
 * Positive button listener: it captures the input text, runs the caller's listener, and dismisses
 * unless that listener turned dismissOnClick off.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final AlertDialogBuilder owner;
    final View.OnClickListener listener;

    PositiveClickListener(AlertDialogBuilder alertDialogBuilder, View.OnClickListener onClickListener) {
        this.owner = alertDialogBuilder;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            if (this.owner.hasInput) {
                this.owner.inputText = this.owner.inputField.getText().toString().trim();
            }
            this.listener.onClick(view);
            // A listener that called setDismissOnClick(false) keeps the dialog open this once, and
            // the flag returns to true. With a null listener the dialog always closes.
            if (!this.owner.dismissOnClick) {
                this.owner.dismissOnClick = true;
                return;
            }
        }
        this.owner.dialog.dismiss();
    }
}
