/*
 * Fetches history orders for a caller-built HTTP entity when load() is called, then returns the
 * list stored by onSuccess(String). The reply is parsed with GetMatchGoodsDto. Only a "200" code
 * sets goodInfos, so other codes leave it null or at the previous list.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.GetGoodInfoDto.GoodInfo;
import com.lornevio.driver_app.bean.GetMatchGoodsDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;

import java.util.List;

import org.apache.http.HttpEntity;

public class GetHisOrderRequest extends BaseHttpRequest{
	
	private g params;
	private List<GoodInfo> goodInfos;

	public GetHisOrderRequest(HttpEntity httpEntity){
		params = new g();
		params.a(httpEntity);
	}

	public List<GoodInfo> load(){
		requestSync("http://api.example:8080/DriversWS/ws/logistic/getHisOrder", params);
		return goodInfos;
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("获取历史订单列表服务器返回参数：" + response);
		GetMatchGoodsDto dto = JsonUtils.fromJson(response, GetMatchGoodsDto.class);
		if("200".equals(dto.getCode())){
			goodInfos = dto.getData();
		}
	}
}
