/*
 * Changes the user's password. Two checkboxes switch each field between plain and masked text. On
 * submit, validateInput checks the fields in a fixed order, and PasswordChangeCallback is
 * constructed with the trimmed old and new passwords only if every check passes. The old password
 * is checked on the device, against the hash that PersonalInfoDao returns.
 */
package com.lornevio.driver_app.ui.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.dao.PersonalInfoDao;
import com.lornevio.driver_app.util.Md5Utils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public class AlterUserPwdActivity extends BaseActivity implements
		View.OnClickListener {

	EditText oldPwdEdit;
	EditText newPwdEdit;
	private CheckBox showOldPwdBox;
	private CheckBox showNewPwdBox;
	private Button submitButton;

	private PersonalInfoDao userRepository;
	private String oldPassword;
	private String newPassword;

	/**
	 * HideReturnsTransformationMethod shows the characters as typed, which undoes the masking set
	 * by hidePassword.
	 */
	final void showPassword(EditText edit) {
		edit.setTransformationMethod(HideReturnsTransformationMethod
				.getInstance());
	}

	final void hidePassword(EditText edit) {
		edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	private void initTitleBar() {
		leftButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Stops at the first failure, which gets focus, an error message and the shake animation. For
	 * example, an empty old field reports only that error even when the new one is also invalid.
	 * Both inputs are trimmed first, so input of only spaces counts as empty. The trimmed values
	 * are kept in fields for the callback.
	 */
	private boolean validateInput() {
		boolean ret = false;

		oldPassword = oldPwdEdit.getText().toString().trim();
		newPassword = newPwdEdit.getText().toString().trim();

		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);

		if (StringUtils.isEmpty(oldPassword)) {
			oldPwdEdit.requestFocus();
			oldPwdEdit.setError("请输入旧密码");
			oldPwdEdit.startAnimation(shake);
		} else if (!StringUtils.isEqual(Md5Utils.md5(oldPassword),
				userRepository.getPassword())) {
			oldPwdEdit.requestFocus();
			oldPwdEdit.setError("旧密码输入有误，请重新输入");
			oldPwdEdit.setAnimation(shake);
		} else if (StringUtils.isEmpty(newPassword)) {
			newPwdEdit.requestFocus();
			newPwdEdit.setError("新密码不能为空");
			newPwdEdit.setAnimation(shake);
		}
		// 检查密码长度
		else if (newPassword.length() < 6 || newPassword.length() > 16) {
			newPwdEdit.requestFocus();
			newPwdEdit.setError("新密码长度应不小于6位且不大于16位数");
			newPwdEdit.startAnimation(shake);
		} else {
			ret = true;
		}

		return ret;
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_alter_person_info);

		titleView.setText(UiUtils.getString(R.string.person_pwd));
		submitButton = (Button) findViewById(R.id.btn_submit);
		oldPwdEdit = (EditText) findViewById(R.id.ed_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.ed_new_pwd);
		showOldPwdBox = (CheckBox) findViewById(R.id.cb_show_oldpwd);
		showNewPwdBox = (CheckBox) findViewById(R.id.cb_show_newpwd);
		userRepository = new PersonalInfoDao();
		initTitleBar();

		showOldPwdBox.setOnCheckedChangeListener(new PasswordVisibleOldListener(
				this));

		showNewPwdBox.setOnCheckedChangeListener(new PasswordVisibleNewListener(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			if (validateInput()) {
				// Only the constructor is called, and the object is not kept.
				new PasswordChangeCallback(this, oldPassword, newPassword);
			}
			break;

		case R.id.iv_left:
			finish();
			break;
		}
	}
}
