/*
 * Validates the work time picked for the cargo-match form, then shows it and saves it per user.
 */
package com.lornevio.driver_app.ui.fragment;

import android.app.Dialog;

import com.lornevio.driver_app.ui.widget.TimeSelectListener;
import com.lornevio.driver_app.util.DateUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

class WorkTimePickListener implements TimeSelectListener {
    final CargoMatchFragment fragment;

    WorkTimePickListener(CargoMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelected(Dialog dialog, long when) {
        String format;

        // Business type 2 takes dates only and skips the past check; other types reject a time
        // before now and leave the dialog open so the user can pick again.
        if (fragment.bizType != 2 && when < DateUtils.now()) {
            UiUtils.showToast("您输入的作业时间已经过了！");
        } else {
            if (fragment.bizType == 2) {
                format = "yyyy-MM-dd";
            } else {
                format = "yyyy-MM-dd HH:mm";
            }
            String working = DateUtils.format(when, format);
            fragment.workingTimeText.setText(working);
            PrefsUtils.put(
                    "working_time" + fragment.userId,
                    fragment.workingTimeText.getText().toString().trim());
            dialog.dismiss();
        }
    }
}
