/*
 * Shows the picked shipping company and saves its trimmed name per user; the index is read against
 * shipCompanyNames, the same list the search watcher pushes into the dialog.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.ui.widget.IndexCallback;
import com.lornevio.driver_app.util.PrefsUtils;

class ShipCompanySelectListener implements IndexCallback {
    final CargoMatchFragment fragment;

    ShipCompanySelectListener(CargoMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndex(int index) {
        fragment.shipCompanyText.setText(fragment.shipCompanyNames.get(index));
        PrefsUtils.put("shipcompany" + fragment.userId, fragment.shipCompanyText
                .getText().toString().trim());
    }
}
