package com.lornevio.driver_app.ui.fragment;

import java.util.ArrayList;

class ShipCompanyPickerTask implements Runnable {
    final ShipCompanyLoadThread owner;

    ShipCompanyPickerTask(ShipCompanyLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the UI thread after ShipCompanyLoadThread. Names are rebuilt into a fresh list
        // before the picker opens.
        owner.fragment.shipCompanyNames = new ArrayList<String>();
        owner.fragment.refreshShipCompanyNames();

        owner.fragment.showShipCompanyPicker();
    }
}
