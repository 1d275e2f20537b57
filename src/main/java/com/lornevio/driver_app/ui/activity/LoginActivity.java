/*
 * Login screen. initData loads the saved account list from preferences, and initView fills the
 * phone field with the newest entry or hides the history link. onClick checks the input before
 * handing account and password to LoginFinishTask. Picking from history goes through an
 * ActionSheet whose PhoneHistorySelectListener writes the chosen entry back into phoneInput.
 * Register and password recovery open for a result, and result code 100 from either one closes
 * this screen, either opening MainActivity or passing 100 back to the caller.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.widget.ActionSheet;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;

import java.util.Arrays;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    String account;
    /**
     * 登录过的账号，格式 "账号#账号#"，最新的在前
     */
    String savedPhones;
    /**
     * Stays null when nothing is saved. initView and the history click both depend on that.
     */
    String[] phoneHistory;

    EditText phoneInput;
    private EditText passwordInput;
    private TextView historyView;
    private Button loginButton;
    private TextView registerView;
    private TextView findPwdView;

    @Override
    public void initTitle() {
        titleView.setText("登录");
        leftButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        savedPhones = PrefsUtils.get("phone_nums", "");
        if (!StringUtils.isEmpty(savedPhones)) {
            // split drops trailing empty strings, so "a#b#" gives {"a", "b"}, with the newest
            // account at element 0.
            phoneHistory = savedPhones.split("#");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        passwordInput = (EditText) findViewById(R.id.et_password);
        historyView = (TextView) findViewById(R.id.tv_phone_history);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerView = (TextView) findViewById(R.id.tv_register);
        findPwdView = (TextView) findViewById(R.id.tv_find_pwd);

        if (phoneHistory != null) {
            // Element 0 is the most recent account.
            phoneInput.setText(phoneHistory[0]);
        } else {
            // Hiding the link keeps the tv_phone_history case from running while phoneHistory is
            // null.
            historyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        historyView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        findPwdView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_phone_history:
                // The sheet lists the same array, so the index passed to
                // PhoneHistorySelectListener points straight into phoneHistory.
                new ActionSheet(this).init().setTitle("请选择账号")
                        .setListItems(Arrays.asList(phoneHistory), new PhoneHistorySelectListener(this))
                        .show();
                break;
            case R.id.btn_login:
                account = phoneInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                // The phone is checked before the password, so only the first empty field gets
                // focus and an error.
                if (StringUtils.isEmpty(account)) {
                    phoneInput.requestFocus();
                    phoneInput.setError("请输入手机号");
                } else if (StringUtils.isEmpty(password)) {
                    passwordInput.requestFocus();
                    passwordInput.setError("请输入密码");
                } else {
                    // The task object is not kept. It receives the trimmed account and password.
                    new LoginFinishTask(this, account, password);
                }
                break;
            case R.id.tv_register:
                // Request codes 1 and 2 are not checked in onActivityResult. Only the result code
                // decides what happens.
                startActivityForResult(new Intent(this, RegisterActivity.class), 1);
                break;
            case R.id.tv_find_pwd:
                startActivityForResult(new Intent(this, FindPwdActivity.class), 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 注册或找回密码后已登录，与登录成功一样返回
        if (resultCode == 100) {
            // When "to_main_activity" is true, MainActivity is started before this screen
            // finishes. Otherwise 100 is set as this screen's result.
            if (getIntent().getBooleanExtra("to_main_activity", false)) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                setResult(100);
            }
            finish();
        }
    }
}
