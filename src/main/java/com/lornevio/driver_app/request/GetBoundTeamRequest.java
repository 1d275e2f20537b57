/*
 * Fetches bound-team entries asynchronously as soon as it is constructed and parses the reply as
 * GetBindTypeDto. Only a "200" reply reaches onBoundTeams, which gets the data list as parsed.
 * Other codes are dropped silently, with no toast and no callback.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.GetBindTypeDto;
import com.lornevio.driver_app.bean.GetBindTypeDto.GetBindTypeInfo;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;

import java.util.List;

public class GetBoundTeamRequest extends BaseHttpRequest{
	
	private g params;

	public GetBoundTeamRequest(){
		params = new g();
		requestAsync("http://api.example:8080/DriversWS/ws/user/getBoundTeam", params);
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("车辆绑定信息：" + response);
		GetBindTypeDto dto = JsonUtils.fromJson(response, GetBindTypeDto.class);
		if("200".equals(dto.getCode())){
			onBoundTeams(dto.getData());
		}
	}

	protected void onBoundTeams(List<GetBindTypeInfo> list){
	}
}
