/*
 * Pushes the current dockNames into the open picker dialog's list.
 */
package com.lornevio.driver_app.ui.activity;

class DockRefreshRunnable implements Runnable {

	final AddDocksActivity activity;

	DockRefreshRunnable(AddDocksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pickerDialog.updateListItems(activity.dockNames);
	}
}
