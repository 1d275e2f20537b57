/*
 * Sends a phone number and SMS code from the constructor through request(..., true) rather than
 * requestAsync. A "200" reply calls the overridable onSuccess(), and other codes show the server
 * message. Unlike the other requests here, it logs nothing.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.UiUtils;

public class CheckSmsCodeRequest extends BaseHttpRequest {
	
	private g params;
	
	public CheckSmsCodeRequest(String phone, String code){
		params = new g();
		params.c("phone", phone);
		params.c("code", code);
		request("http://api.example:8080/DriversWS/ws/user/checkSMSCode", params, true);
	}

	@Override
	protected void onSuccess(String response) {
		BaseDto dto = JsonUtils.fromJson(response, BaseDto.class);
		if("200".equals(dto.getCode())){
			onSuccess();
		}else{
			UiUtils.showToast(dto.getMsg());
		}
	}

	public void onSuccess(){
	}
}
