/*
 * Two-step password recovery on one screen. The user first enters a phone number and SMS code.
 * When CheckSmsCodeTask succeeds, it swaps resetPasswordLayout into contentLayout2 and sets
 * inResetStep, so the same submit button then sends a new password. SendCodeTask, CheckSmsCodeTask
 * and ResetPwdTask are built with this activity and read its package-visible fields. onDestroy
 * undoes the SmsCodeUtils registration and cancels codeTimer when it is set.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.SmsCodeUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;
import com.lornevio.driver_app.util.Validator;

/**
 * 找回密码：先验证手机号和短信验证码，再设置新密码
 */
public class FindPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set when a code is requested and again on the first-step submit. The reset step reuses this
     * value without reading the phone field again.
     */
    String phone;
    String newPassword;
    EditText smsCodeInput;
    Button getSmsCodeView;
    /**
     * May be null; onDestroy cancels it only when it has been set.
     */
    VerifyCodeTimer codeTimer;

    ImageView inputCodeIcon;
    ImageView resetPwdIcon;
    TextView codeStepText;
    TextView pwdStepText;
    Button submitButton;
    LinearLayout contentLayout2;
    View resetPasswordLayout;
    /**
     * Stays false until CheckSmsCodeTask succeeds, and decides which step btn_submit handles.
     */
    boolean inResetStep;

    private EditText phoneInput;
    private EditText newPasswordInput;

    @Override
    public void initTitle() {
        titleView.setText("找回密码");
        leftButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_pwd);
        inputCodeIcon = (ImageView) findViewById(R.id.iv_input_code);
        resetPwdIcon = (ImageView) findViewById(R.id.iv_reset_pwd);
        codeStepText = (TextView) findViewById(R.id.tv_code_step);
        pwdStepText = (TextView) findViewById(R.id.tv_pwd_step);
        contentLayout2 = (LinearLayout) findViewById(R.id.ll_content2);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        smsCodeInput = (EditText) findViewById(R.id.et_sms_code);
        getSmsCodeView = (Button) findViewById(R.id.btn_get_code);
        submitButton = (Button) findViewById(R.id.btn_submit);

        // 第二步的新密码布局，验证码通过后由 CheckSmsCodeTask 换入 contentLayout2
        resetPasswordLayout = UiUtils.inflateLayout(R.layout.find_pwd_reset);
        // Looked up in the inflated layout rather than the activity, because that layout is not
        // attached until the code step succeeds.
        newPasswordInput = (EditText) resetPasswordLayout.findViewById(R.id.et_new_pwd);

        // 收到短信时自动填入验证码
        SmsCodeUtils.register(this, new FindPwdTextCallback(this));
    }

    @Override
    protected void initListener() {
        getSmsCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_get_code:
                // An invalid number focuses the field and shows an error, and no code request is
                // made.
                phone = phoneInput.getText().toString().trim();
                if (!Validator.isMobile(phone)) {
                    phoneInput.requestFocus();
                    phoneInput.setError("请输入正确的手机号");
                } else {
                    new SendCodeTask(this, phone);
                }
                break;
            case R.id.btn_submit:
                // The code is read in both steps, and the reset step passes the same code again to
                // ResetPwdTask.
                String code = smsCodeInput.getText().toString().trim();
                if (!inResetStep) {
                    phone = phoneInput.getText().toString().trim();
                    if (!Validator.isMobile(phone)) {
                        phoneInput.requestFocus();
                        phoneInput.setError("请输入正确的手机号");
                    } else if (StringUtils.isEmpty(code)) {
                        smsCodeInput.requestFocus();
                        smsCodeInput.setError("请输入验证码");
                    } else {
                        new CheckSmsCodeTask(this, phone, code);
                    }
                } else {
                    newPassword = newPasswordInput.getText().toString().trim();
                    // Accepts lengths from 6 to 16 inclusive after trimming. For example, 5
                    // characters is rejected and 16 is accepted.
                    if (newPassword.length() < 6 || newPassword.length() > 16) {
                        newPasswordInput.requestFocus();
                        newPasswordInput.setError("密码长度应不小于6位且不大于16位");
                    } else {
                        new ResetPwdTask(this, phone, code, newPassword);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the SMS callback stops referring to this
        // activity.
        SmsCodeUtils.unregister(this);
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
