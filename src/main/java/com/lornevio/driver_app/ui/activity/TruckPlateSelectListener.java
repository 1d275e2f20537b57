/*
 * Key handler of the plate keyboard. It appends the chosen key to plateNumber, redraws the title,
 * and changes the key grid after the first and second characters. At seven characters, the plate
 * is written to the view and to truckParams, plateNumber is reset and the keyboard closes.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.widget.ActionSheet;
import com.lornevio.driver_app.ui.widget.IndexCallback;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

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
		// index points into the grid currently shown from plateKeys, so it must be read
		// before the list is swapped below.
		activity.plateNumber += activity.plateKeys.get(index);
		plateKeyboard.setTitle("您的车牌号为：<b><font color='"
				+ UiUtils.getColorHex(R.color.orange)
				+ "'><big>" + activity.plateNumber + "</big></font></b>");
		// Both grid swaps rewrite the shared plateKeys list in place, the same list that the
		// delete key rewrites.
		if (activity.plateNumber.length() == 1) {
			activity.plateKeys.clear();
			activity.plateKeys.addAll(firstCharOptions);
			plateKeyboard.setDeleteVisibility(View.VISIBLE);
			plateKeyboard.updateGridItems(activity.plateKeys);
		} else if (activity.plateNumber.length() == 2) {
			activity.plateKeys.clear();
			activity.plateKeys.addAll(secondCharOptions);
			plateKeyboard.updateGridItems(activity.plateKeys);
		}
		if (activity.plateNumber.length() == 7) {
			activity.truckNumView.setText(activity.plateNumber);
			activity.truckParams.setTruckNo(activity.plateNumber);
			// Because plateNumber is cleared after the commit, the next key press starts a new
			// plate at length one.
			activity.plateNumber = "";
			plateKeyboard.dismiss();
		}
	}
}
