package com.lornevio.driver_app.ui.activity;

import cn.smssdk.SMSSDK;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.request.CheckPhoneRequest;

class SendCodeTask extends CheckPhoneRequest {

    final FindPwdActivity activity;

    SendCodeTask(FindPwdActivity activity, String phone) {
        super(phone);
        this.activity = activity;
    }

    @Override
    protected void onSuccess() {
        // The button is disabled and greyed, then a 60 s countdown starts with 1 s ticks (60 000
        // ms, 1 000 ms). It is kept in codeTimer so onFinish can reach it.
        this.activity.getSmsCodeView.setClickable(false);
        this.activity.getSmsCodeView.setBackgroundResource(R.drawable.bg_unusable);
        this.activity.codeTimer = new VerifyCodeTimer(this.activity, 1 * 60 * 1000, 1 * 1000);
        this.activity.codeTimer.start();

        // 请求向该手机号发送验证码
        SMSSDK.getVerificationCode("86", this.activity.phone);
    }
}
