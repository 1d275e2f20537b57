/*
 * Dialog that hides the keyboard on dismiss whenever the owning builder's input field is in use.
 * Every dismiss() call from the button listeners passes through this override.
 */
package com.lornevio.driver_app.ui.widget;

import android.app.Dialog;
import android.content.Context;

import com.lornevio.driver_app.util.UiUtils;

class AlertDialogImpl extends Dialog {
    final AlertDialogBuilder owner;

    AlertDialogImpl(AlertDialogBuilder alertDialogBuilder, Context context, int themeResId) {
        super(context, themeResId);
        this.owner = alertDialogBuilder;
    }

    @Override
    public void dismiss() {
        if (this.owner.hasInput) {
            UiUtils.hideKeyboard(this.owner.inputField, this.owner.context);
        }
        super.dismiss();
    }
}
