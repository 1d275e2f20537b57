/*
 * Sends unloading container data built by the caller, in two ways. sendSignContainer calls
 * requestSync and returns the code; send and resendSignContainer call requestAsync on the same
 * endpoint. A parsed reply and a failed request both reach onSignResult, which forwards to the
 * overridable onResult.
 */
package com.lornevio.driver_app.request;

import com.a.a.c.b;
import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

import org.apache.http.HttpEntity;

/**
 * 上传卸货柜号信息
 */
public class SignContainerRequest extends BaseHttpRequest {

  private g params = new g();
  /**
   * Written only in onSuccess, so it stays null until a reply is parsed; handleError then passes
   * null on, and sendSignContainer returns whatever is set when requestSync returns.
   */
  private String resultCode;

  public SignContainerRequest(HttpEntity requestEntity) {
    params.a(requestEntity);

    LogUtils.log("上传卸货柜号信息请求参数：" + JsonUtils.entityToString(requestEntity));
  }

  public String sendSignContainer() {
    requestSync("http://drivers.example:8080/DriversWS/ws/logistic/signContainerInfo", params);

    return resultCode;
  }

  @Override protected void handleError(b error, String msg) {
    super.handleError(error, msg);

    onSignResult(resultCode);
  }

  @Override protected void onSuccess(String json) {
    LogUtils.log("柜号签收接口服务器返回数据：" + json);

    BaseDto cb = JsonUtils.fromJson(json, BaseDto.class);
    resultCode = cb.getCode();
    // A non-"200" code still reaches onSignResult after the toast, so subclasses see failures as
    // well.
    if (!"200".equals(cb.getCode())) {
      UiUtils.showToast(cb.getMsg());
    }

    onSignResult(resultCode);
  }

  public void resendSignContainer() {
    requestAsync("http://drivers.example:8080/DriversWS/ws/logistic/signContainerInfo", params);
  }

  public void send() {
    resendSignContainer();
  }

  protected void onSignResult(String resultCode) {
    onResult(resultCode);
  }

  protected void onResult(String resultCode) {
  }
}
