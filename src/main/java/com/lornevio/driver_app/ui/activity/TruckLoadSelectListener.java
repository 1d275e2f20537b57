/*
 * Shows the picked load and stores it as a float once the "吨" suffix is removed, so "10吨" becomes
 * 10.0f. A remainder that is not numeric throws NumberFormatException.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.ui.widget.IndexCallback;

class TruckLoadSelectListener implements IndexCallback {

	final TruckInfoActivity activity;

	TruckLoadSelectListener(TruckInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndex(int index) {
		activity.loadView.setText(activity.loadWeights[index]);
		String load = activity.loadWeights[index].replace("吨", "");
		activity.truckParams.setLoad(Float.parseFloat(load));
	}
}
