/*
 * Binds the driver to a team by sending orgId and type to the bindTeam endpoint as soon as it is
 * constructed. When the reply's code is "200" it calls onBindSuccess, which subclasses override;
 * any other code shows the server's message as a toast.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

public class BindTeamRequest extends BaseHttpRequest {

  private g params = new g();

  public BindTeamRequest(String orgId, String type) {
    params.c("orgId", orgId);
    params.c("type", type);

    LogUtils.log("绑定类型请求参数：orgId = " + orgId + ", type = " + type);

    requestAsync("http://drivers.example:8080/DriversWS/ws/user/bindTeam", params);
  }

  /**
   * Empty hook that runs only on a "200" reply; override it to react to a successful bind.
   */
  public void onBindSuccess() {

  }

  @Override protected void onSuccess(String json) {
    LogUtils.log("绑定车队服务器返回数据：" + json);

    BaseDto cb = JsonUtils.fromJson(json, BaseDto.class);
    if ("200".equals(cb.getCode())) {
      onBindSuccess();
    } else {
      UiUtils.showToast(cb.getMsg());
    }
  }
}
