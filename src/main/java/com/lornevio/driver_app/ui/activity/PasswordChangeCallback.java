/*
 * Logs the user out after a successful password change. It clears the login state and user id,
 * drops the cached database references, stops push delivery, closes every open activity and opens
 * LoginActivity with the to_main_activity extra.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.lornevio.driver_app.database.DatabaseHelper;
import com.lornevio.driver_app.request.ChangePasswordRequest;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

class PasswordChangeCallback extends ChangePasswordRequest {

	final AlterUserPwdActivity activity;
	
	PasswordChangeCallback(AlterUserPwdActivity activity, String oldPassword, String newPassword) {
		super(oldPassword, newPassword);
		this.activity = activity;
	}

	@Override
	protected void onSuccess() {
		PrefsUtils.put("login_state", false);
		// The empty user id also empties the suffix that GuideClickListener appends to its flag
		// keys.
		PrefsUtils.put("user_id","");
		UiUtils.showToast("修改密码成功!");
		DatabaseHelper.instance = null;
		DatabaseHelper.database = null;
		JPushInterface.stopPush(UiUtils.getContext());
		BaseActivity.finishAll();
		Intent intent =new Intent().setClass(activity, LoginActivity.class);
		intent.putExtra("to_main_activity", true);
		activity.startActivity(intent);
	}
}
