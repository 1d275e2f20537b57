/*
 * Shows the picked length and stores it as a float once the "米" suffix is removed, so "4.2米"
 * becomes 4.2f. A remainder that is not numeric throws NumberFormatException.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.ui.widget.IndexCallback;

class TruckLengthSelectListener implements IndexCallback {

	final TruckInfoActivity activity;

	TruckLengthSelectListener(TruckInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndex(int index) {
		activity.carLengthView.setText(activity.carLengths[index]);
		String length = activity.carLengths[index].replace("米", "");
		activity.truckParams.setLength(Float.parseFloat(length));
	}
}
