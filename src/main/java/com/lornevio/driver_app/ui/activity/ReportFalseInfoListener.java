/*
 * Asks the driver to confirm a report that a goods listing is false. It shows a dialog on the
 * foreground activity whose message names the saved truck number and user name.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.PrefsUtils;

class ReportFalseInfoListener implements View.OnClickListener {

    final BussinessInfoActivity activity;

    ReportFalseInfoListener(BussinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Confirm hands off to ExposeClickListener, and Cancel has no listener, so it only closes
        // the dialog.
        new AlertDialogBuilder(BaseActivity.getForegroundActivity())
                .build()
                .setPositiveButton("确定", // button text
                        new ExposeClickListener(this))
                .setNegativeButton("取消", null)
                .setTitle("举报确认")
                .setMessageGravity(
                        "车牌号为<font color='#FF7769'><big>"
                                + PrefsUtils.getString("truck_no", "")
                                + "</big></font>的<font color='#FF7769'><big>"
                                + PrefsUtils.getString("user_name", "")
                                + "</big></font>司机实名举报此条货源信息为虚假信息。",
                        Gravity.CENTER).show();
    }

}
