/*
 * Looks up a name for every number in dockNumbers, collects the names in dockNameCache, and then
 * posts DockListUpdater to apply them to the grid.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.dao.DockDao;
import com.lornevio.driver_app.util.UiUtils;

class DockLoadThread extends Thread {

	final AddDocksActivity activity;

	DockLoadThread(AddDocksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DockDao dockDao = new DockDao();
		for (Integer dockno : activity.dockNumbers) {
			String abbeName = dockDao.findAbbeName(dockno);
			activity.dockNameCache.add(abbeName);
		}
		UiUtils.post(new DockListUpdater(this));
	}
}
