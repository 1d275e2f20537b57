/*
 * Resets a password by sending the phone, code and new password asynchronously from the
 * constructor. On a "200" reply it first updates the locally stored password with its MD5 hash and
 * then calls the overridable onSuccess(). Other codes only show the server message.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.dao.PersonalInfoDao;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.Md5Utils;
import com.lornevio.driver_app.util.UiUtils;

public class FindPasswordRequest extends BaseHttpRequest {
	
	private g params;
	private String phone;
	private String code;
	private String password;

	public FindPasswordRequest(String phone, String code, String password){
		// The password is kept in a field before the call starts, because onSuccess(String) needs
		// it later to hash and store locally.
		this.phone = phone;
		this.code = code;
		this.password = password;
		params = new g();
		params.c("password", password);
		params.c("code", code);
		params.c("phone", phone);
		requestAsync("http://api.example:8080/DriversWS/ws/user/findPassword", params);
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("服务器返回数据：" + response);
		BaseDto dto = JsonUtils.fromJson(response, BaseDto.class);
		if("200".equals(dto.getCode())){
			new PersonalInfoDao().updatePassword(Md5Utils.md5(password));
			onSuccess();
		}else{
			UiUtils.showToast(dto.getMsg());
		}
	}

	public void onSuccess(){
	}
}
