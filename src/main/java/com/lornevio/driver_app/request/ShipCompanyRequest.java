/*
 * Requests all shipping company records on construction and passes the parsed reply to a
 * ShipCompanySaveThread, so the database writes run on a new thread.
 */
package com.lornevio.driver_app.request;

import android.os.Handler;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.ShipCompanyDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;

public class ShipCompanyRequest extends BaseHttpRequest {

    /**
     * Package-visible so that the save thread can signal completion with message 1.
     */
    Handler handler;
    private g params;

    public ShipCompanyRequest(Handler handler) {
        this.handler = handler;
        params = new g();
        super.request("http://service.example:8080/DriversWS/ws/base/allShopOrgInfo", params, false);
    }

    @Override
    protected void onSuccess(String result) {
        LogUtils.log("船公司信息：" + result);
        ShipCompanyDto response = JsonUtils.fromJson(result, ShipCompanyDto.class);
        new ShipCompanySaveThread(this, response).start();
    }
}
