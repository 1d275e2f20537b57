package com.lornevio.driver_app.ui.activity;

import android.view.View;

/**
 * Discard button of the unsaved-changes dialog. It only closes the activity.
 */
class TruckInfoDiscardListener implements View.OnClickListener {

	final TruckInfoActivity activity;

	TruckInfoDiscardListener(TruckInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
