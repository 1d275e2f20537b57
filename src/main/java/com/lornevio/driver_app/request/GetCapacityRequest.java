/*
 * Fetches capacity data through load(), request() or loadSilently(), and all three use the same
 * endpoint and the same empty parameters. Every parsed reply ends in onResult: the data object on
 * "200" and the code string on any other reply. On an error, onResult gets whatever result already
 * holds.
 */
package com.lornevio.driver_app.request;

import com.a.a.c.b;
import com.a.a.d.g;
import com.lornevio.driver_app.bean.GetCapacityDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;

public class GetCapacityRequest extends BaseHttpRequest {
	
	private g params;
	private Object result;

	public GetCapacityRequest(){
		params = new g();
	}

	public void load(){
		requestSync("http://api.example:8080/DriversWS/ws/logistic/getCapacity", params);
	}
	
	public void request() {
		requestAsync("http://api.example:8080/DriversWS/ws/logistic/getCapacity", params);
	}

	public void loadSilently() {
		request("http://api.example:8080/DriversWS/ws/logistic/getCapacity", params, false);
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("获取运力服务器返回数据："+response);
		GetCapacityDto dto = JsonUtils.fromJson(response, GetCapacityDto.class);
		if("200".equals(dto.getCode())){
			result = dto.getData();
			onResult(result);
		}else{
			result = dto.getCode();
			onResult(result);
		}
	}

	@Override
	protected void handleError(b error, String msg) {
		super.handleError(error, msg);
		// result still holds the last reply, or null if none arrived. For example, after an
		// earlier "500" reply, an error passes the string "500".
		onResult(result);
	}

	protected void onResult(Object result){
	}
}
