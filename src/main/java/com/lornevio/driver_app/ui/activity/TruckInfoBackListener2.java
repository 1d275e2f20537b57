package com.lornevio.driver_app.ui.activity;

import android.view.View;

/**
 * Back button on the truck info screen. It only closes the activity.
 */
class TruckInfoBackListener2 implements View.OnClickListener {

	final TruckInfoActivity activity;

	TruckInfoBackListener2(TruckInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
