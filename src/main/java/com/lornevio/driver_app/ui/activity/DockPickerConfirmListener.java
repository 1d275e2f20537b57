/*
 * Handles the confirm button of the dock picker. It checks that a province and then a city have
 * been picked, and shows a toast and checks the missing tab if not. Once both exist, a dock label
 * that is already set is reset to its placeholder.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

class DockPickerConfirmListener implements View.OnClickListener {

	final DockPickerRunnable picker;

	DockPickerConfirmListener(DockPickerRunnable picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.activity.pendingProvince = picker.activity.pickerDialog.provinceView.getText().toString().replace("省", "");
		picker.activity.pendingCity = picker.activity.pickerDialog.cityView.getText().toString().replace("市", "");
		// An unset dock label strips to an empty string.
		String dock = picker.activity.pickerDialog.dockView.getText().toString().replace("作业码头", "");
		if (StringUtils.isEmpty(picker.activity.pendingProvince)) {
			UiUtils.showToast("请先选择省份");
			picker.activity.pickerDialog.provinceView.setChecked(true);
		} else if (StringUtils.isEmpty(picker.activity.pendingCity)) {
			UiUtils.showToast("请先选择城市");
			picker.activity.pickerDialog.cityView.setChecked(true);
		} else if(!StringUtils.isEmpty(dock)){
			picker.activity.pickerDialog.dockView.setText("作业码头");
		}
	}
}
