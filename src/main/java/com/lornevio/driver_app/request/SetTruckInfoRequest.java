/*
 * Saves truck details. The constructor logs the caller's entity and sends it to truck/setInfo at
 * once. A "200" reply shows a success toast and then calls onSetTruckSuccess; any other code shows
 * a fixed failure toast rather than the server message.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

import org.apache.http.HttpEntity;

/**
 * 设置车辆信息
 */
public class SetTruckInfoRequest extends BaseHttpRequest {

  private g params = new g();

  public SetTruckInfoRequest(HttpEntity entity) {
    params.a(entity);

    LogUtils.log("设置车辆信息请求参数：" + JsonUtils.entityToString(entity));

    requestAsync("http://drivers.example:8080/DriversWS/ws/truck/setInfo", params);
  }

  @Override protected void onSuccess(String json) {
    LogUtils.log("设置车辆信息服务器返回数据：" + json);

    BaseDto cb = JsonUtils.fromJson(json, BaseDto.class);
    if ("200".equals(cb.getCode())) {
      UiUtils.showToast("设置车辆信息成功");
      onSetTruckSuccess();
    } else {
      UiUtils.showToast("设置车辆信息失败");
    }
  }

  protected void onSetTruckSuccess() {

  }
}
