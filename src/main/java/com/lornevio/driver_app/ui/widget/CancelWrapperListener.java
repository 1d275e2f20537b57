/*
 * Forwards clicks on the city picker's cancel text to the caller's listener. A null listener turns
 * the click into a no-op, and nothing here dismisses the dialog.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

class CancelWrapperListener implements View.OnClickListener {
    final CityPickerDialogBuilder owner;
    final View.OnClickListener listener;

    CancelWrapperListener(CityPickerDialogBuilder cityPickerDialogBuilder,
            View.OnClickListener onClickListener) {
        this.owner = cityPickerDialogBuilder;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(view);
        }
    }
}
