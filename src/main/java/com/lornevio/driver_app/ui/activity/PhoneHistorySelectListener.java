package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.ui.widget.IndexCallback;

/**
 * Puts the account picked from the saved list into the phone field.
 */
class PhoneHistorySelectListener implements IndexCallback {

    final LoginActivity activity;

    PhoneHistorySelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(int index) {
        activity.phoneInput.setText(activity.phoneHistory[index]);
    }
}
