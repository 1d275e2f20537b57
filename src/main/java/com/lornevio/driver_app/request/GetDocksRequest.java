/*
 * Downloads the dock list from either constructor and hands the parsed PortsDto to a
 * SaveDocksThread, which stores the docks away from this callback's thread. The optional Handler
 * is how callers learn that the saving is finished.
 */
package com.lornevio.driver_app.request;

import android.os.Handler;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.PortsDto;
import com.lornevio.driver_app.database.model.DockEntity;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;

public class GetDocksRequest extends BaseHttpRequest {
	
	private g params;
	/**
	 * These fields are package-private so that SaveDocksThread can read ports and handler and can
	 * fill dockEntity.
	 */
	DockEntity dockEntity;
	PortsDto ports;
	Handler handler;

	public GetDocksRequest(){
		params = new g();
		request("http://api.example:8080/DriversWS/ws/base/allDocks", params, false);
	}
	
	public GetDocksRequest(Handler handler){
		this.handler = handler;
		params = new g();
		request("http://api.example:8080/DriversWS/ws/base/allDocks", params, false);
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("获取码头信息返回数据："+response);
		ports = JsonUtils.fromJson(response, PortsDto.class);
		new SaveDocksThread(this).start();
	}
}
