/*
 * Default button listener for AlertDialogBuilder: it dismisses the dialog and does nothing else.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AlertDialogBuilder owner;

    CancelClickListener(AlertDialogBuilder alertDialogBuilder) {
        this.owner=alertDialogBuilder;
    }

    @Override
    public void onClick(View view) {
        this.owner.dialog.dismiss();
    }
}
