/*
 * Sends a phone number for checking asynchronously from the constructor. A "200" reply triggers
 * the protected onSuccess() hook, which is empty until overridden, while any other code shows the
 * server message as a toast.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

public class CheckPhoneRequest extends BaseHttpRequest {

	public CheckPhoneRequest(String phone){
		g params = new g();
		params.c("phone", phone);
		requestAsync("http://api.example:8080/DriversWS/ws/user/checkPhoneExist", params);
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("验证手机服务器返回值" + response);
		BaseDto dto = JsonUtils.fromJson(response, BaseDto.class);
		if("200".equals(dto.getCode())){
			onSuccess();
		}else{
			UiUtils.showToast(dto.getMsg());
		}
	}

	protected void onSuccess(){
	}
}
