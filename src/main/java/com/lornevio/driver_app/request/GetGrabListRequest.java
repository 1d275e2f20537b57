/*
 * Fetches the grab-order list for a caller-built HTTP entity. load() returns the stored orders,
 * while the result of loadSilently() only reaches onOrderLoaded.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.GrabOrdersDto;
import com.lornevio.driver_app.bean.GrabOrdersDto.GrabOrder;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;

import org.apache.http.HttpEntity;

public class GetGrabListRequest extends BaseHttpRequest {
	
	private g params;
	private GrabOrder orders;

	public GetGrabListRequest(HttpEntity httpEntity){
		params = new g();
		params.a(httpEntity);
	}

	public GrabOrder load(){
		requestSync("http://api.example:8080/DriversWS/ws/logistic/requestList", params);
		return orders;
	}

	public void loadSilently(){
		request("http://api.example:8080/DriversWS/ws/logistic/requestList", params, false);
	}
	
	@Override
	protected void onSuccess(String response) {
		LogUtils.log("获取抢单列表服务器返回参数：" + response);
		GrabOrdersDto dto = JsonUtils.fromJson(response, GrabOrdersDto.class);
		// Both "400" and "200" are treated as carrying data. For any other code, orders keeps its
		// previous value (null on first use), and onOrderLoaded still runs with it.
		if("400".equals(dto.getCode()) || "200".equals(dto.getCode())){
			orders = dto.getData();
		}
		onOrderLoaded(orders);
	}

	public void onOrderLoaded(GrabOrder orders){
	}
}
