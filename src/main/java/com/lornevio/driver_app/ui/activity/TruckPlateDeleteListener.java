/*
 * Backspace key of the plate keyboard. It removes the last character of the plate being typed and
 * swaps the key grid when the plate drops back to zero or one character. It then redraws the title
 * with the plate so far.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.widget.ActionCallback;
import com.lornevio.driver_app.ui.widget.ActionSheet;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

class TruckPlateDeleteListener implements ActionCallback {

	final TruckInfoActivity activity;
	final ActionSheet plateKeyboard;
	final List firstCharOptions;
	final List secondCharOptions;

	TruckPlateDeleteListener(TruckInfoActivity activity, ActionSheet plateKeyboard, List firstCharOptions, List secondCharOptions) {
		this.activity = activity;
		this.plateKeyboard = plateKeyboard;
		this.firstCharOptions = firstCharOptions;
		this.secondCharOptions = secondCharOptions;
	}

	@Override
	public void run() {
		// Needs a non-empty plateNumber; on an empty one, substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		activity.plateNumber = activity.plateNumber.substring(0, activity.plateNumber.length() - 1);
		if (StringUtils.isEmpty(activity.plateNumber)) {
			activity.plateKeys.clear();
			plateKeyboard.setDeleteVisibility(View.INVISIBLE);
			activity.plateKeys.addAll(firstCharOptions);
			plateKeyboard.updateGridItems(activity.plateKeys);
		} else if (activity.plateNumber.length() == 1) {
			activity.plateKeys.clear();
			activity.plateKeys.addAll(secondCharOptions);
			plateKeyboard.updateGridItems(activity.plateKeys);
		}
		plateKeyboard.setTitle("您的车牌号为：<b><font color='"
				+ UiUtils.getColorHex(R.color.orange)
				+ "'><big>" + activity.plateNumber + "</big></font></b>");
	}
}
