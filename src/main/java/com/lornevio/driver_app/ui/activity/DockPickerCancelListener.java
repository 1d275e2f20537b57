/*
 * Cancel button of the dock picker. It only dismisses the dialog and leaves the chosen province,
 * city and docks unchanged.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

class DockPickerCancelListener implements View.OnClickListener {

	final DockPickerRunnable picker;

	DockPickerCancelListener(DockPickerRunnable picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.activity.pickerDialog.dismiss();
	}
}
