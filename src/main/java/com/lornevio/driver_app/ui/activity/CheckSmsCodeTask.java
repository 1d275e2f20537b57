/*
 * Checks a phone number and SMS code pair through the inherited request and, on success, moves the
 * find-password screen from its code step to its reset step.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.request.CheckSmsCodeRequest;
import com.lornevio.driver_app.util.UiUtils;

class CheckSmsCodeTask extends CheckSmsCodeRequest {

    final FindPwdActivity activity;

    CheckSmsCodeTask(FindPwdActivity activity, String phone, String smsCode) {
        super(phone, smsCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The step icons and step label colours are swapped so the code step looks done and the
        // password step looks active. The content area is then emptied and refilled with the reset
        // layout.
        this.activity.inputCodeIcon.setImageDrawable(UiUtils.getDrawable(R.drawable.ic_input_code_dark));
        this.activity.resetPwdIcon.setImageDrawable(UiUtils.getDrawable(R.drawable.ic_input_code));

        this.activity.codeStepText.setTextColor(UiUtils.getColor(R.color.font_light_gray));
        this.activity.pwdStepText.setTextColor(UiUtils.getColor(R.color.font_dark_gray));

        this.activity.submitButton.setText("确定");
        this.activity.contentLayout2.removeAllViews();
        this.activity.contentLayout2.addView(this.activity.resetPasswordLayout);

        // Records on the activity that the screen is now on its second step.
        this.activity.inResetStep = true;
    }
}
