/*
 * Handles a tap on the city tab of the dock picker. With no province picked, it asks for one and
 * checks the province tab. With a city already shown, it clears the city and dock labels and
 * reloads that province's city list.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

class DockPickerCityListener implements View.OnClickListener {

	final DockPickerRunnable picker;

	DockPickerCityListener(DockPickerRunnable picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		// Stripping the placeholder labels leaves an empty string whenever nothing has been
		// picked.
		picker.activity.pendingProvince = picker.activity.pickerDialog.provinceView.getText().toString().replace("省", "");
		picker.activity.pendingCity = picker.activity.pickerDialog.cityView.getText().toString().replace("市", "");
		if (StringUtils.isEmpty(picker.activity.pendingProvince)) {
			UiUtils.showToast("请先选择省份");
			picker.activity.pickerDialog.provinceView.setChecked(true);
		} else if (!StringUtils.isEmpty(picker.activity.pendingCity)) {
			picker.activity.pickerDialog.cityView.setText("市");
			picker.activity.pickerDialog.dockView.setText("作业码头");
			picker.activity.requestTask = new DockLoadTask(picker.activity, 2);
			ThreadPools.getSecondaryPool().execute(picker.activity.requestTask);
		}
		
	}
}
