/*
 * Builds the parameters for a password change and sends them asynchronously in the constructor, so
 * creating the object starts the call. The user id comes from stored preferences and is an empty
 * string when none is saved. Subclasses must implement onSuccess(), which runs only on a "200"
 * reply; other codes show the server message.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.Md5Utils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

public abstract class ChangePasswordRequest extends BaseHttpRequest {
	
	private g params;

	public ChangePasswordRequest(String oldPassword, String newPassword){
		params = new g();
		params.c("userId", PrefsUtils.getString("user_id", ""));
		params.c("oldPasswordMD5", Md5Utils.md5(oldPassword));
		params.c("newPassword", newPassword);
		requestAsync("http://api.example:8080/DriversWS/ws/user/changePassword", params);
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("修改密码服务器返回数据：" + response);
		BaseDto dto = JsonUtils.fromJson(response, BaseDto.class);
		if("200".equals(dto.getCode())){
			onSuccess();
		}else{
			UiUtils.showToast(dto.getMsg());
		}
	}

	protected abstract void onSuccess();
}
