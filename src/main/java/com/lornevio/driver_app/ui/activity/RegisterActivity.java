/*
 * Sign-up screen. The code button checks the phone number, locks itself behind a 60-second
 * VerifyCountDownTimer and asks SMSSDK to send a code. The register button checks phone, code and
 * password, then submits the code to SMSSDK. The verification result reaches
 * VerifyCodeEventHandler, registered in initView, and an incoming SMS can fill the code field
 * through RegisterCodeListener. onDestroy undoes both registrations and stops the timer.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.smssdk.SMSSDK;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.util.SmsCodeUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.Validator;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept on the activity rather than as locals, and set just before submitVerificationCode, so
     * they are still held when the asynchronous verification result arrives.
     */
    String phoneNumber;
    String password;
    EditText smsCodeInput;
    Button smsCodeButton;
    /**
     * Null until the first valid code request, which is why onDestroy checks it before cancelling.
     */
    VerifyCountDownTimer countDownTimer;

    private EditText phoneInput;
    private EditText passwordInput;
    private Button registerButton;
    private VerifyCodeEventHandler eventHandler;

    @Override
    public void initTitle() {
        titleView.setText("注册");
        leftButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        smsCodeInput = (EditText) findViewById(R.id.et_sms_code);
        smsCodeButton = (Button) findViewById(R.id.btn_get_code);
        passwordInput = (EditText) findViewById(R.id.et_password);
        registerButton = (Button) findViewById(R.id.btn_register);

        // 验证码校验结果由 VerifyCodeEventHandler 接收
        eventHandler = new VerifyCodeEventHandler(this);
        // This must stay paired with unregisterEventHandler in onDestroy. Each registration here
        // adds one handler.
        SMSSDK.registerEventHandler(eventHandler);
        // 收到短信时自动填入验证码
        SmsCodeUtils.register(this, new RegisterCodeListener(this));
    }

    @Override
    protected void initListener() {
        smsCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_get_code:
                // A number that fails Validator.isMobile breaks out before the button is locked,
                // so the user can correct it and retry at once.
                String phone = phoneInput.getText().toString().trim();
                if (!Validator.isMobile(phone)) {
                    phoneInput.requestFocus();
                    phoneInput.setError("请输入正确的手机号");
                    break;
                }
                // 60秒内不能重复获取
                smsCodeButton.setClickable(false);
                smsCodeButton.setBackgroundResource(R.drawable.bg_unusable);
                // 60 * 1000 ms in total with a tick every 1000 ms, which makes 60 ticks.
                countDownTimer = new VerifyCountDownTimer(this, 60 * 1000, 1000);
                countDownTimer.start();
                // "86" is the country code SMSSDK sends along with the number, here and in
                // submitVerificationCode.
                SMSSDK.getVerificationCode("86", phone);
                break;
            case R.id.btn_register:
                phoneNumber = phoneInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                String code = smsCodeInput.getText().toString().trim();
                // The checks run phone, then code, then password, and the first failure stops the
                // rest.
                if (!Validator.isMobile(phoneNumber)) {
                    phoneInput.requestFocus();
                    phoneInput.setError("请输入正确的手机号");
                } else if (StringUtils.isEmpty(code)) {
                    smsCodeInput.requestFocus();
                    smsCodeInput.setError("请输入验证码");
                } else if (password.length() < 6 || password.length() > 16) {
                    // Reached when the trimmed length is below 6 or above 16: "12345" lands here,
                    // while 6 to 16 characters inclusive pass.
                    passwordInput.requestFocus();
                    passwordInput.setError("密码长度应不小于6位且不大于16位");
                } else {
                    // 验证码通过后 VerifyCodeEventHandler 发起注册
                    DialogHelper.showProgress("正在验证...");
                    SMSSDK.submitVerificationCode("86", phoneNumber, code);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops SMSSDK and the SMS listener from calling back into this
        // destroyed activity.
        SMSSDK.unregisterEventHandler(eventHandler);
        SmsCodeUtils.unregister(this);
        // Cancelled only if a code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
