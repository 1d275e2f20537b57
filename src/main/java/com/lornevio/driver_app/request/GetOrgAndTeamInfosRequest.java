/*
 * Starts the organisation and team download as soon as it is constructed. It then hands the parsed
 * response to OrgAndTeamSaveThread, so the database writes run off the calling thread. That thread
 * later sends message what = 1 to the stored handler.
 */
package com.lornevio.driver_app.request;

import android.os.Handler;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.GetOrgAndTeamInfosDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;

/**
 * 获取所有公司和车队信息, 保存到OrgAndTeam表(绑定车队时按名称或拼音首字母查询)
 */
public class GetOrgAndTeamInfosRequest extends BaseHttpRequest {

    Handler handler;
    private g params;

    /**
     * handler is assigned before request() runs, so it is in place whenever onSuccess starts the
     * save thread.
     */
    public GetOrgAndTeamInfosRequest(Handler handler) {
        this.handler = handler;
        params = new g();
        request("http://api.example:8080/DriversWS/ws/user/getOrgAndTeamInfos", params, false);
    }

    @Override
    protected void onSuccess(String result) {
        LogUtils.log("公司和车队信息：" + result);
        GetOrgAndTeamInfosDto response = JsonUtils.fromJson(result, GetOrgAndTeamInfosDto.class);
        // Passes this request so the thread can reach its handler once saving ends.
        new OrgAndTeamSaveThread(this, response).start();
    }
}
