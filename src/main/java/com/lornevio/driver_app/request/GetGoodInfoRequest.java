/*
 * Loads one goods record for a given id, together with the stored capacity id. load() runs the
 * request and returns whatever onSuccess(String) stored in goodInfo, which is set only on a "200"
 * reply.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetGoodInfoDto.GoodInfo;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;

public class GetGoodInfoRequest extends BaseHttpRequest {
	
	private g params;
	private GoodInfo goodInfo;

	public GetGoodInfoRequest(int goodsId){
		params = new g();
		params.c("goodsId", String.valueOf(goodsId));
		// When no capacity id is saved, the preference default -99 is sent as the string "-99".
		params.c("capId", PrefsUtils.getInt("capacity_id", -99) + "");
	}

	public GoodInfo load(){
		requestSync("http://api.example:8080/DriversWS/ws/logistic/getGoodInfo", params);
		// goodInfo stays null until a "200" reply sets it, and otherwise it keeps an earlier
		// value.
		return goodInfo;
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("获取货源详情服务器返回数据：" + response);
		GetGoodInfoDto dto = JsonUtils.fromJson(response, GetGoodInfoDto.class);
		if("200".equals(dto.getCode())){
			goodInfo = dto.getData();
		}
	}
}
