package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.dao.ShipCompanyDao;
import com.lornevio.driver_app.util.UiUtils;

/**
 * Loads every ship company from the local DAO on this thread, then opens the picker from the UI
 * thread.
 */
class CapacityLoadThread extends Thread {
    final CargoMatchFragment fragment;

    CapacityLoadThread(CargoMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Replaces the repository that CargoSearchWatcher later queries.
        fragment.shipCompanyRepository = new ShipCompanyDao();
        fragment.shipCompanies = fragment.shipCompanyRepository.findAll();
        UiUtils.runOnUiThread(new CargoListResetTask(this));
    }
}
