/*
 * Loads one level of the province, city and dock hierarchy from dockRepository into the activity,
 * then opens or refreshes the picker. The mode picks the level, and mode 3 falls back to mode 1
 * when the saved city has no docks.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.util.PrefsUtils;

class DockLoadTask implements Runnable {

	final AddDocksActivity activity;
	// 1: provinces, 2: cities of the province, 3: docks of the saved city, 4: docks of the chosen city
	private int mode;

	public DockLoadTask(AddDocksActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		activity.dockNames.clear();
		switch (mode) {
		case 1:
			// The picker listeners strip these placeholder labels, so after this reset both the
			// pending province and the pending city read as empty.
			activity.province = "省";
			activity.city = "市";
			activity.dockNames = activity.dockRepository.findProvinceNames();
			activity.showPicker(false);
			break;
		case 2:
			activity.dockNames = activity.dockRepository.findCityNamesByProvince(activity.province);
			activity.refreshPickerList();
			break;
		case 3:
			String cityNo = PrefsUtils.getString("user_idcityNo","");
			activity.dockList = activity.dockRepository.findDocksByCityNo(cityNo);
			if (activity.dockList.size() ==0) {
				activity.requestTask = new DockLoadTask(activity, 1);
				ThreadPools.getSecondaryPool().execute(activity.requestTask);
			} else {
				activity.addDockNames();
				activity.showPicker(true);
			}
			break;
		case 4:
			activity.dockList = activity.dockRepository.findDocksByCityName(activity.city);
			activity.addDockNames();
			activity.refreshPickerList();
			break;
		}
	}
}
