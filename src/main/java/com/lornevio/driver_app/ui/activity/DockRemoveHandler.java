/*
 * Removes a selected dock whose position arrives as msg.what. It drops the same index from both
 * the name list and the number list so the two stay aligned.
 */
package com.lornevio.driver_app.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DockRemoveHandler extends Handler {

	final AddDocksActivity activity;

	DockRemoveHandler(AddDocksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int position = msg.what;
		activity.selectedDockNames.remove(position);
		activity.dockNumbers.remove(position);
		activity.gridAdapter.notifyDataSetChanged();
		// Example: going from 15 docks to 14 shows the add button again.
		if (activity.selectedDockNames.size() <= 14) {
			activity.addButton.setVisibility(View.VISIBLE);
		}
		if (activity.selectedDockNames.size() == 0) {
			activity.messageView.setVisibility(View.VISIBLE);
			activity.gridView.setVisibility(View.GONE);
		}
	}
}
