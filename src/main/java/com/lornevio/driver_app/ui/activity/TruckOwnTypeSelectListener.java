/*
 * Shows the picked ownership label and stores its list index itself as the own type, so the order
 * of truckTypes fixes the stored codes.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.ui.widget.IndexCallback;

class TruckOwnTypeSelectListener implements IndexCallback {

	final TruckInfoActivity activity;

	TruckOwnTypeSelectListener(TruckInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndex(int index) {
		activity.truckTypeView.setText(activity.truckTypes[index]);
		activity.truckParams.setOwnType(index);
	}
}
