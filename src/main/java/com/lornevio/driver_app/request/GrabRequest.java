/*
 * Submits a grab with a caller-built HTTP entity, starting the asynchronous call from the
 * constructor. A "200" BaseDto reply triggers onSuccess(), which is empty until overridden, and
 * any other code shows dto.getMsg() as a toast.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

import org.apache.http.HttpEntity;

public class GrabRequest extends BaseHttpRequest {
	
	private g params;
	
	public GrabRequest(HttpEntity httpEntity){
		params = new g();
		params.a(httpEntity);
		requestAsync("http://api.example:8080/DriversWS/ws/logistic/capacityRequest", params);
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("司机抢单服务器返回数据：" + response);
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
