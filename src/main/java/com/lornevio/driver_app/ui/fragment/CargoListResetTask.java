package com.lornevio.driver_app.ui.fragment;

import java.util.ArrayList;

class CargoListResetTask implements Runnable {
    final CapacityLoadThread owner;

    CargoListResetTask(CapacityLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the UI thread after CapacityLoadThread. Names are rebuilt into a fresh list
        // before the picker opens.
        owner.fragment.shipCompanyNames = new ArrayList<String>();
        owner.fragment.refreshShipCompanyNames();

        owner.fragment.showShipCompanyPicker();
    }
}
