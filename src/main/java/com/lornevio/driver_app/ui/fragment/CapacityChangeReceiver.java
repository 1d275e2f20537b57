/*
 * Reloads the driver's stored profile on each broadcast and re-derives the truck-dependent parts
 * of the cargo-match fragment. It refreshes user state, sets the container type label for business
 * type 2, rebuilds the container options and updates the carpool checkbox. The repository is
 * created lazily on the first broadcast and kept on the fragment.
 */
package com.lornevio.driver_app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lornevio.driver_app.dao.PersonalInfoDao;
import com.lornevio.driver_app.util.PrefsUtils;

class CapacityChangeReceiver extends BroadcastReceiver {
    final CargoMatchFragment fragment;

    CapacityChangeReceiver(CargoMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.driverInfoRepository == null) {
            fragment.driverInfoRepository = new PersonalInfoDao();
        }
        fragment.driverInfo = fragment.driverInfoRepository.find();

        fragment.truckType = fragment.driverInfo.getTruckType();
        // A null truck type becomes an empty string so the equals checks and the string switch
        // below cannot throw.
        fragment.truckType = fragment.truckType == null ? ""
                : fragment.truckType;

        fragment.checkUserState();

        // Type 1 picks entry 0, type 3 entry 2, and anything else, including an empty type, entry
        // 1 of containerTypes.
        if (fragment.bizType == 2) {
            if ("1".equals(fragment.truckType)) {
                fragment.containerTypeText.setText(fragment.containerTypes[0]);
            } else if ("3".equals(fragment.truckType)) {
                fragment.containerTypeText.setText(fragment.containerTypes[2]);
            } else {
                fragment.containerTypeText.setText(fragment.containerTypes[1]);
            }
        }
        fragment.updateContainerTypeOptions();

        if (fragment.carpoolCheckBox != null) {
            // Types 2 and 4 show carpool only when the params hold exactly one container,
            // otherwise leaving the box and saved flag as they were; types 1 and 3 hide it and
            // save false; other types change nothing.
            switch (fragment.truckType) {
                case "4":
                case "2":
                    if (fragment.capacityParams != null
                            && fragment.capacityParams.getContainedNum() == 1) {

                        fragment.carpoolCheckBox.setVisibility(View.VISIBLE);

                        PrefsUtils
                                .put("is_show_combine"
                                        + fragment.userId, true);
                    }
                    break;
                case "1":
                case "3":
                    fragment.carpoolCheckBox.setVisibility(View.INVISIBLE);

                    PrefsUtils
                            .put("is_show_combine"
                                    + fragment.userId, false);
                    break;
            }
        }
    }
}
