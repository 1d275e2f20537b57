/*
 * Uploads container data built by the caller. sendUploadContainer runs requestSync and returns the
 * code, while send and resendUploadContainer go through requestAsync to the same endpoint. Both a
 * parsed reply and a failed request end in onUploadResult, which passes the code to onResult for
 * subclasses.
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
 * 上传柜号信息
 */
public class UploadContainerRequest extends BaseHttpRequest {

  private g params = new g();
  /**
   * Set only by onSuccess. If no reply has been parsed yet, handleError passes null and
   * sendUploadContainer returns null.
   */
  private String resultCode;

  public UploadContainerRequest(HttpEntity requestEntity) {
    params.a(requestEntity);

    LogUtils.log("上传柜号信息请求参数：" + JsonUtils.entityToString(requestEntity));
  }

  public String sendUploadContainer() {
    requestSync("http://drivers.example:8080/DriversWS/ws/logistic/uploadContainerInfo", params);

    return resultCode;
  }

  @Override protected void handleError(b error, String msg) {
    super.handleError(error, msg);

    onUploadResult(resultCode);
  }

  @Override protected void onSuccess(String json) {
    LogUtils.log("上传柜号服务器返回数据：" + json);

    BaseDto cb = JsonUtils.fromJson(json, BaseDto.class);
    resultCode = cb.getCode();
    // The toast does not stop the flow: onUploadResult still gets the failing code.
    if (!"200".equals(cb.getCode())) {
      UiUtils.showToast(cb.getMsg());
    }

    onUploadResult(resultCode);
  }

  public void resendUploadContainer() {
    requestAsync("http://drivers.example:8080/DriversWS/ws/logistic/uploadContainerInfo", params);
  }

  public void send() {
    resendUploadContainer();
  }

  protected void onUploadResult(String resultCode) {
    onResult(resultCode);
  }

  protected void onResult(String resultCode) {
  }
}
