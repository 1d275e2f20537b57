/*
 * Appends the dock names gathered by DockLoadThread to the selected list and refreshes the grid
 * once the lookup has finished.
 */
package com.lornevio.driver_app.ui.activity;

class DockListUpdater implements Runnable {

	final DockLoadThread task;

	DockListUpdater(DockLoadThread task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.selectedDockNames.addAll(task.activity.dockNameCache);
		task.activity.gridAdapter.notifyDataSetChanged();
	}
}
