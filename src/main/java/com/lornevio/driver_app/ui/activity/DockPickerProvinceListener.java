/*
 * Handles a tap on the province tab. When a province was already picked, it resets the city and
 * dock labels and reloads the province list through mode 1. The province label is then reset to
 * its placeholder in every case.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.util.StringUtils;

class DockPickerProvinceListener implements View.OnClickListener {

	final DockPickerRunnable picker;

	DockPickerProvinceListener(DockPickerRunnable picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.activity.pendingProvince = picker.activity.pickerDialog.provinceView.getText().toString().replace("省", "");
		if(!StringUtils.isEmpty(picker.activity.pendingProvince)){
			picker.activity.pickerDialog.cityView.setText("市");
			picker.activity.pickerDialog.dockView.setText("作业码头");
			picker.activity.requestTask = new DockLoadTask(picker.activity, 1);
			ThreadPools.getSecondaryPool().execute(picker.activity.requestTask);
		}
		picker.activity.pickerDialog.provinceView.setText("省");	
	}
}
