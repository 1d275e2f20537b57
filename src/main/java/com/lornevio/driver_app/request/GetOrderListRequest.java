/*
 * Fetches the current order list with empty parameters. load() returns the stored list, while
 * loadSilently() reports only through onGoodInfos.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.GetGoodInfoDto.GoodInfo;
import com.lornevio.driver_app.bean.GetMatchGoodsDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;

import java.util.List;

public class GetOrderListRequest extends BaseHttpRequest {

	private g params;
	private List<GoodInfo> goodInfos;

	public GetOrderListRequest() {
		params = new g();
	}

	public List<GoodInfo> load() {
		requestSync("http://api.example:8080/DriversWS/ws/logistic/orderList", params);
		return goodInfos;
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("获取当前订单列表服务器返回参数：" + response);
		GetMatchGoodsDto dto = JsonUtils.fromJson(response, GetMatchGoodsDto.class);
		if("200".equals(dto.getCode())){
			goodInfos = dto.getData();
		}
		// This runs for every parsed reply, so overrides must handle a null or previous list when
		// the code is not "200".
		onGoodInfos(goodInfos);
	}

	public void onGoodInfos(List<GoodInfo> infos){
	}

	public void loadSilently() {
		request("http://api.example:8080/DriversWS/ws/logistic/orderList", params, false);
	}
}
