/*
 * Shows the picked body type with ideographic spaces turned into ASCII spaces, and maps list
 * indexes 0 to 3 onto the type codes "1" to "4".
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.ui.widget.IndexCallback;

class TruckTypeSelectListener implements IndexCallback {

	final TruckInfoActivity activity;

	TruckTypeSelectListener(TruckInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndex(int index) {
		activity.carryBoxView.setText(activity.carryBoxTypes[index].replace("\u3000", " "));
		// Any other index leaves the stored truck type unchanged.
		if (index == 0) {
			activity.truckParams.setTruckType("1");
		} else if (index == 1) {
			activity.truckParams.setTruckType("2");
		} else if (index == 2) {
			activity.truckParams.setTruckType("3");
		} else if (index == 3) {
			activity.truckParams.setTruckType("4");
		}
	}
}
