/*
 * Forwards taps on the city picker's select-location text to the given listener. With null the tap
 * does nothing, and the dialog is not dismissed here.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

class SelectLocationWrapperListener implements View.OnClickListener {
    final CityPickerDialogBuilder owner;
    final View.OnClickListener listener;

    SelectLocationWrapperListener(CityPickerDialogBuilder cityPickerDialogBuilder,
            View.OnClickListener onClickListener) {
        this.owner = cityPickerDialogBuilder;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            listener.onClick(view);
        }
    }
}
