/*
 * Publishes the driver's capacity. The caller's entity goes into params and is sent to setCapacity
 * through request(..., false) rather than requestAsync. A "200" reply passes the new capacity id
 * from the reply to onCapacitySaved; any other code toasts the server message and closes the
 * progress dialog.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.CapacityDto;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

import org.apache.http.HttpEntity;

/**
 * 发布运力
 */
public class SetCapacityRequest extends BaseHttpRequest {

  private g params = new g();

  public SetCapacityRequest(HttpEntity entity) {
    params.a(entity);

    request("http://drivers.example:8080/DriversWS/ws/logistic/setCapacity", params, false);
  }

  @Override protected void onSuccess(String json) {
    LogUtils.log("发布运力服务器返回数据：" + json);

    CapacityDto cb = JsonUtils.fromJson(json, CapacityDto.class);
    if ("200".equals(cb.getCode())) {
      onCapacitySaved(cb.getData());
    } else {
      UiUtils.showToast(cb.getMsg());
      DialogHelper.dismissProgress();
    }
  }

  /**
   * Empty hook that receives the id from the reply; override it to keep or use that id.
   */
  protected void onCapacitySaved(int capacityId) {

  }
}
