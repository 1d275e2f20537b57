/*
 * Checks the second container number when its field loses focus. A non-empty, trimmed value that
 * Validator.isContainerNo rejects brings up a non-cancelable dialog asking whether to keep it.
 * "确定" keeps the value because its listener is null, and "取消" goes to CabinetNo2CancelListener,
 * which refocuses the field.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;
import com.lornevio.driver_app.util.Validator;

class CabinetNo2FocusListener implements View.OnFocusChangeListener {

    final ReportCabinetActivity activity;

    CabinetNo2FocusListener(ReportCabinetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing, and any old error is cleared each time focus is lost.
        if (!hasFocus) {
            activity.containerNo2Input.setError(null);
            String no2 = activity.containerNo2Input.getText().toString().trim();
            if (!StringUtils.isEmpty(no2)) {
                if (!Validator.isContainerNo(no2)) {
                    new AlertDialogBuilder(activity).build()
                            .setCancelable(false).setTitle("柜号输入确认")
                            .setPositiveButton("确定", (View.OnClickListener) null)
                            .setNegativeButton("取消", new CabinetNo2CancelListener(CabinetNo2FocusListener.this))
                            .setMessage("柜号：<font color = '" + UiUtils.getColor(R.color.orange) + "'>" + no2 + "</font>不符合国际集装箱号规则，您确定继续使用吗？").show();
                }
            }
        }
    }
}
