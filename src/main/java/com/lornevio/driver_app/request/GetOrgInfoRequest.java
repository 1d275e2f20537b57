/*
 * Looks up one organisation by numeric id, which is sent as a decimal string. load() runs the
 * request and returns orgInfo, which is set only when the GetOrgInfoDto reply code is "200" and
 * otherwise stays null or keeps an earlier value.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto.OrgInfo;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;

public class GetOrgInfoRequest extends BaseHttpRequest {
	
	private g params;
	private OrgInfo orgInfo;

	public GetOrgInfoRequest(int orgId){
		params = new g();
		params.c("orgId", String.valueOf(orgId));
	}

	public OrgInfo load(){
		requestSync("http://api.example:8080/DriversWS/ws/user/getOrgInfo", params);
		return orgInfo;
	}

	@Override
	protected void onSuccess(String response) {
		LogUtils.log("获取公司信息服务器返回数据：" + response);
		GetOrgInfoDto dto = JsonUtils.fromJson(response, GetOrgInfoDto.class);
		if("200".equals(dto.getCode())){
			orgInfo = dto.getData();
		}
	}
}
