/*
 * Request callback for saving the chosen bind type. On success it records in prefs that a type is
 * set, switches the bind-team activity to typePage2, and stores the chosen position.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.SetUserInfoRequest;
import com.lornevio.driver_app.util.PrefsUtils;

class SetBindTypeTask extends SetUserInfoRequest {
    final BindTeamTypeSelectListener selector;
    final int position;

    SetBindTypeTask(BindTeamTypeSelectListener selector, String licensePhoto, String phone, String photo, String userName, int driverType,
            int cityNo, int position) {
        // Only the driver type and city number come from the picker; the photo, phone and name
        // arguments are passed through as the caller gives them.
        super(licensePhoto, phone, photo, userName, driverType, cityNo);
        this.selector = selector;
        this.position = position;
    }

    @Override
    protected void onSetInfoSuccess() {
        // Once this flag is set, BindTeamLoadCallback skips typePage1 on later loads.
        PrefsUtils.putBoolean("is_set_type", true);
        selector.activity.contentFrame.removeAllViews();
        selector.activity.contentFrame.addView(selector.activity.typePage2);
        selector.activity.bindType = position;
        // Marks that the activity's outcome changed.
        selector.activity.resultChanged = true;
    }
}
