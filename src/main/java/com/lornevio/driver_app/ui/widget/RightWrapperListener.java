/*
 * Passes clicks on the city picker's right radio button to the caller's listener, skipping a null
 * one. This wrapper never dismisses the dialog.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

class RightWrapperListener implements View.OnClickListener {
    final CityPickerDialogBuilder owner;
    final View.OnClickListener listener;

    RightWrapperListener(CityPickerDialogBuilder cityPickerDialogBuilder,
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
