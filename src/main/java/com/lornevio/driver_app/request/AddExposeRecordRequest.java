/*
 * Starts an asynchronous call from the constructor with a caller-built HTTP entity, then checks
 * the BaseDto reply code. A "200" code runs the no-argument onSuccess() hook, and any other code
 * shows the server's message as a toast.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

import org.apache.http.HttpEntity;

public class AddExposeRecordRequest extends BaseHttpRequest {
	
	private g params;

	public AddExposeRecordRequest(HttpEntity httpEntity){
		params = new g();
		params.a(httpEntity);
		requestAsync("http://api.example:8080/DriversWS/ws/logistic/addExposeReocrd", params);
	}

	/**
	 * This is empty by default, and it is called only on a "200" reply.
	 */
	public void onSuccess(){
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("举报虚假货源" + response);
		BaseDto dto = JsonUtils.fromJson(response, BaseDto.class);
		if("200".equals(dto.getCode())){
			onSuccess();
		}else{
			UiUtils.showToast(dto.getMsg());
		}
	}
}
