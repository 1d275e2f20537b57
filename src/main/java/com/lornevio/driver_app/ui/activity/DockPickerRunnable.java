/*
 * Sets the dock picker's title, tab buttons and confirm and cancel buttons, each wired to a
 * listener holding this object. It then shows the dialog with the current dockNames, and the
 * dialog cannot be cancelled.
 */
package com.lornevio.driver_app.ui.activity;

class DockPickerRunnable implements Runnable {

	final AddDocksActivity activity;

	DockPickerRunnable(AddDocksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pickerDialog.setTitle("请选择作业码头").setCancelable(false)
				.setProvinceButton(activity.province, new DockPickerProvinceListener(this))
				.setCityButton(activity.city, new DockPickerCityListener(this))
				.setConfirmButton("作业码头", new DockPickerConfirmListener(this))
				.setCancelButton("取消", new DockPickerCancelListener(this));
		activity.pickerDialog.setListItems(activity.dockNames, new DockPickerSelectListener(this)).show();
	}
}
