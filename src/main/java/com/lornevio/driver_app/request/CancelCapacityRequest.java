/*
 * Fires an asynchronous cancel call with an empty parameter set as soon as the object is built.
 * Because the class is abstract, every instance supplies onSuccess(), which runs only after a
 * "200" reply and after a confirmation toast has been shown.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

public abstract class CancelCapacityRequest extends BaseHttpRequest {
	
	private g params;

	public CancelCapacityRequest(){
		params = new g();
		requestAsync("http://api.example:8080/DriversWS/ws/logistic/cancelCapacity", params);
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("取消运力服务器返回数据：" + response);
		BaseDto dto = JsonUtils.fromJson(response, BaseDto.class);
		if("200".equals(dto.getCode())){
			UiUtils.showToast("运力取消成功");
			onSuccess();
		}else{
			UiUtils.showToast(dto.getMsg());
		}
	}

	protected abstract void onSuccess();
}
