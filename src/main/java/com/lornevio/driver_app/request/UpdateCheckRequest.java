/*
 * Asks the version service for the latest release and compares its version number with the
 * installed versionCode. The caller's UpdateCallback then receives onUpdateFound with the server's
 * data, or onUpdateFailed for an older version, another code or a network error.
 */
package com.lornevio.driver_app.request;

import com.a.a.c.b;
import com.a.a.d.g;
import com.lornevio.driver_app.bean.UpdateInfo;
import com.lornevio.driver_app.callback.UpdateCallback;
import com.lornevio.driver_app.util.AppUtils;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;

/**
 * 检查新版本: 服务器版本号大于当前versionCode时回调onUpdateFound, 否则(包括出错)回调onUpdateFailed
 */
public class UpdateCheckRequest extends BaseHttpRequest {

    /**
     * An empty parameter set; the version request sends no fields.
     */
    private g params = new g();
    final UpdateCallback callback;

    public UpdateCheckRequest(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing is sent until check() is called; the constructor only stores the callback.
     */
    public void check() {
        request("http://api.example:8080/DriversWS/ws/app/version", params, false);
    }

    @Override
    protected void onSuccess(String json) {
        LogUtils.log("版本信息服务器返回数据：" + json);
        UpdateInfo info = JsonUtils.fromJson(json, UpdateInfo.class);
        // getData() is read only after the code is "200". For example, server version 12 against
        // installed versionCode 11 reports an update, while 11 or lower calls onUpdateFailed.
        if ("200".equals(info.getCode())
                && info.getData().getVersion() > AppUtils.getPackageInfo(null).versionCode) {
            callback.onUpdateFound(info.getData());
        } else {
            callback.onUpdateFailed();
        }
    }

    @Override
    protected void handleError(b error, String msg) {
        // The base error handling runs first, then the callback, so callers hear about transport
        // failures as well as rejected responses.
        super.handleError(error, msg);
        callback.onUpdateFailed();
    }
}
