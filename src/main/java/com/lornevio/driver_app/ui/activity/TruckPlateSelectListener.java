package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.widget.ActionSheet;
import com.lornevio.driver_app.ui.widget.IndexCallback;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

/**
 * Builds a plate number one tapped character at a time. After the first and second characters, the
 * keyboard grid switches to the next option set.
 */
class TruckPlateSelectListener implements IndexCallback {

	final TruckInfoActivity activity;
	final ActionSheet plateKeyboard;
	final List firstCharOptions;
	final List secondCharOptions;

	TruckPlateSelectListener(TruckInfoActivity activity, ActionSheet plateKeyboard, List firstCharOptions, List secondCharOptions) {
		this.activity = activity;
		this.plateKeyboard = plateKeyboard;
		this.firstCharOptions = firstCharOptions;
		this.secondCharOptions = secondCharOptions;
	}

	@Override
	public void onIndex(int index) {
		// index points into the grid currently shown from plateProvinces, so it must be read
		// before the list is swapped below.
		activity.plateProvince += activity.plateProvinces.get(index);
		plateKeyboard.setTitle("您的车牌号为：<b><font color='"
				+ UiUtils.getColorHex(R.color.orange)
				+ "'><big>" + activity.plateProvince + "</big></font></b>");
		if (activity.plateProvince.length() == 1) {
			activity.plateProvinces.clear();
			activity.plateProvinces.addAll(firstCharOptions);
			plateKeyboard.setDeleteVisibility(View.VISIBLE);
			plateKeyboard.updateGridItems(activity.plateProvinces);
		} else if (activity.plateProvince.length() == 2) {
			activity.plateProvinces.clear();
			activity.plateProvinces.addAll(secondCharOptions);
			plateKeyboard.updateGridItems(activity.plateProvinces);
		}
		// At seven characters the plate is complete. It is shown, stored in truckParams, the
		// buffer is reset for the next entry, and the keyboard closes.
		if (activity.plateProvince.length() == 7) {
			activity.truckNumView.setText(activity.plateProvince);
			activity.truckParams.setTruckNo(activity.plateProvince);
			activity.plateProvince = "";
			plateKeyboard.dismiss();
		}
	}
}
