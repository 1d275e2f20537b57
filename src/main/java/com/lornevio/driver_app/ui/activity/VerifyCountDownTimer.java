/*
 * Counts down on the register screen's SMS code button, showing the seconds left on each tick.
 * When time runs out, the button becomes clickable again with its retry text and normal
 * background.
 */
package com.lornevio.driver_app.ui.activity;

import android.os.CountDownTimer;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.UiUtils;

class VerifyCountDownTimer extends CountDownTimer {

    final  RegisterActivity registerActivity;

    public  VerifyCountDownTimer(  RegisterActivity registerActivity , long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.registerActivity   =    registerActivity;
    }

    @Override
    public void onFinish() {
        registerActivity.countDownTimer.cancel();
        registerActivity.smsCodeButton.setClickable(true);
        registerActivity.smsCodeButton.setText(UiUtils.getString(R.string.get_verify_code_again));
        registerActivity.smsCodeButton.setBackgroundResource(R.drawable.bg_btn);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59800 ms shows as 59.
        registerActivity.smsCodeButton.setText(millisUntilFinished / 1000 + "秒后重试");
    }
}
