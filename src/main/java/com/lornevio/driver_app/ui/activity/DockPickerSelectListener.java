/*
 * Handles a row tap in the dock picker and moves down one level per tap. The active level is read
 * from the province and city labels: an empty province means the row is a province, an empty city
 * means it is a city, and otherwise it is a dock.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.ui.widget.CitySelectListener;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

class DockPickerSelectListener implements CitySelectListener {

	final DockPickerRunnable picker;

	DockPickerSelectListener(DockPickerRunnable picker) {
		this.picker = picker;
	}

	@Override
	public void onCitySelected(int position) {
		picker.activity.pendingProvince = picker.activity.pickerDialog.provinceView.getText().toString().replace("省", "");
		picker.activity.pendingCity = picker.activity.pickerDialog.cityView.getText().toString().replace("市", "");
	
		if (StringUtils.isEmpty(picker.activity.pendingProvince)) {
			// Example: with nothing picked, tapping row 3 stores dockNames.get(3) as the province,
			// and mode 2 then replaces dockNames with that province's cities.
			picker.activity.province = picker.activity.dockNames.get(position);
			picker.activity.pickerDialog.provinceView.setText(picker.activity.province);
			picker.activity.pickerDialog.cityView.setChecked(true);
			DockLoadTask task = new DockLoadTask(picker.activity, 2);
			ThreadPools.getSecondaryPool().execute(task);
		} else if (StringUtils.isEmpty(picker.activity.pendingCity)) {
			picker.activity.city = picker.activity.dockNames.get(position);
			picker.activity.pickerDialog.cityView.setText(picker.activity.city);
			picker.activity.pickerDialog.dockView.setChecked(true);
			DockLoadTask task = new DockLoadTask(picker.activity, 4);
			ThreadPools.getSecondaryPool().execute(task);
		}else {
			picker.activity.pickerDialog.dockView.setText(picker.activity.dockNames.get(position));
			// This relies on dockNames and dockList being aligned by position. Integer.parseInt
			// throws NumberFormatException for a dock number that is not numeric.
			picker.activity.dockNo =  Integer.parseInt(picker.activity.dockList.get(position).getDockNo());
			picker.activity.pickerDialog.dismiss();
			picker.activity.messageView.setVisibility(View.GONE);
			picker.activity.gridView.setVisibility(View.VISIBLE);
			String dock = picker.activity.pickerDialog.dockView.getText().toString().replace("作业码头", "");
			// The duplicate check compares names, so a dock is added to selectedDockNames and
			// dockNumbers only once, which keeps the two lists in step.
			if(picker.activity.selectedDockNames.contains(dock)){
                UiUtils.showToast("您已经添加过这个作业码头了");
			}else{
				picker.activity.selectedDockNames.add(dock);
				picker.activity.dockNumbers.add(picker.activity.dockNo);
				// The grid is refreshed either way; past 14 docks the add button is hidden.
				if(picker.activity.selectedDockNames.size()<= 14){
					picker.activity.gridAdapter.notifyDataSetChanged();
					picker.activity.pickerDialog.dismiss();
				}else{
					picker.activity.gridAdapter.notifyDataSetChanged();
					picker.activity.addButton.setVisibility(View.GONE);
				}
			}
		}
	}
}
