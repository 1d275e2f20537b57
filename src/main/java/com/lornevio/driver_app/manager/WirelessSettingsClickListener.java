package com.lornevio.driver_app.manager;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lornevio.driver_app.util.UiUtils;

/**
 * Opens the system wireless settings screen through UiUtils and closes the progress dialog.
 */
final class WirelessSettingsClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        UiUtils.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        DialogHelper.dismissProgress();
    }
}
