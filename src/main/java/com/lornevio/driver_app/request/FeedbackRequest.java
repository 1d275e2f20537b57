/*
 * Uploads user feedback. The caller builds the HTTP entity; the constructor puts it into params,
 * logs its text and sends it to addUserReply. A "200" reply calls the subclass's
 * onFeedbackSuccess; other codes toast the server message and no hook runs.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

import org.apache.http.HttpEntity;

/**
 * 上传反馈信息
 */
public abstract class FeedbackRequest extends BaseHttpRequest {

  private g params = new g();

  public FeedbackRequest(HttpEntity requestEntity) {
    params.a(requestEntity);

    // Logged before sending, so the body is in the log even if the request then fails.
    LogUtils.log("意见反馈信息请求参数：" + JsonUtils.entityToString(requestEntity));

    requestAsync("http://drivers.example:8080/DriversWS/ws/user/addUserReply", params);
  }

  @Override protected void onSuccess(String json) {
    LogUtils.log("意见反馈服务器返回数据：" + json);
    BaseDto cb = JsonUtils.fromJson(json, BaseDto.class);
    if ("200".equals(cb.getCode())) {
      onFeedbackSuccess();
    } else {
      UiUtils.showToast(cb.getMsg());
    }
  }

  protected abstract void onFeedbackSuccess();
}
