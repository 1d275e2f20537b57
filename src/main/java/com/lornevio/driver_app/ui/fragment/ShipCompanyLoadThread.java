/*
 * Loads all shipping companies into the fragment off the UI thread, then posts
 * ShipCompanyPickerTask to build the names and open the picker.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.dao.ShipCompanyDao;
import com.lornevio.driver_app.util.UiUtils;

class ShipCompanyLoadThread extends Thread {
    final CargoMatchFragment fragment;

    ShipCompanyLoadThread(CargoMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Replaces the repository that ShipCompanySearchWatcher later queries.
        fragment.shipCompanyRepository = new ShipCompanyDao();
        fragment.shipCompanies = fragment.shipCompanyRepository.findAll();
        UiUtils.runOnUiThread(new ShipCompanyPickerTask(this));
    }
}
