/*
 * Countdown for the find-password screen's get-code button. Each tick shows the remaining whole
 * seconds. On finish, the button becomes clickable again with a resend label and its normal
 * background.
 */
package com.lornevio.driver_app.ui.activity;

import android.os.CountDownTimer;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.UiUtils;

class VerifyCodeTimer extends CountDownTimer {
    final FindPwdActivity activity;

    public VerifyCodeTimer(FindPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // 定时器失效后恢复状态
        this.activity.codeTimer.cancel();

        this.activity.getSmsCodeView.setClickable(true);
        this.activity.getSmsCodeView.setText(UiUtils.getString(R.string.get_verify_code_again));
        this.activity.getSmsCodeView.setBackgroundResource(R.drawable.bg_btn);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59 400 ms left shows "59秒后重试".
        this.activity.getSmsCodeView.setText(millisUntilFinished / 1000 + "秒后重试");
    }
}
