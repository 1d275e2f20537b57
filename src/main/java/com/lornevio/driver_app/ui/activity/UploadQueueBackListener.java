package com.lornevio.driver_app.ui.activity;

import android.view.View;

/**
 * OK button of the empty-queue dialog. It only closes the activity.
 */
class UploadQueueBackListener implements View.OnClickListener {

	final UploadQueueActivity activity;

	UploadQueueBackListener(UploadQueueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
