/*
 * Confirm button of the phone edit dialog. A number that Validator.isPhoneNumber accepts goes into
 * truckPhoneView and truckParams; otherwise the input field shows an error and
 * setDismissOnClick(false) is applied.
 */
package com.lornevio.driver_app.ui.activity;

import android.text.Html;
import android.view.View;

import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.Validator;

class PhoneEditConfirmListener implements View.OnClickListener {

    final TruckInfoActivity activity;
    final AlertDialogBuilder dialog;

    PhoneEditConfirmListener(TruckInfoActivity activity, AlertDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (Validator.isPhoneNumber(dialog.inputText)) {
            activity.truckPhoneView.setText(dialog.inputText);
            activity.truckParams.setPhone(dialog.inputText);
        } else {
            String hint;
            // Empty input gets "请输入手机号" (enter a phone number), and anything else gets
            // "您输入的手机号码不正确" (the number is wrong).
            if (StringUtils.isEmpty(dialog.inputText)) {
                hint = "<font color='#000000'>请输入手机号</font>";
            } else {
                hint = "<font color='#000000'>您输入的手机号码不正确</font>";
            }
            dialog.inputField.setError(Html.fromHtml(hint));
            dialog.setDismissOnClick(false);
        }
    }
}
