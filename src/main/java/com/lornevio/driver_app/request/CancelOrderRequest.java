/*
 * Asks the server to cancel an order: the constructor sends goodsId, reason and capaId to
 * cancelOrder at once. A "200" reply shows the pending-cancel toast and then calls the subclass's
 * onCancelSuccess; any other code toasts the server message and no hook runs.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

/**
 * 申请解约
 */
public abstract class CancelOrderRequest extends BaseHttpRequest {

  private g params = new g();

  public CancelOrderRequest(int goodsId, String cancelReason, int capacityId) {
    // The int ids become strings by concatenation with an empty string, e.g. 42 is sent as "42".
    params.c("goodsId", "" + goodsId);
    params.c("reason", cancelReason);
    params.c("capaId", "" + capacityId);

    requestAsync("http://drivers.example:8080/DriversWS/ws/logistic/cancelOrder", params);
  }

  @Override protected void onSuccess(String json) {
    LogUtils.log("订单申请解约返回数据：" + json);
    BaseDto cb = JsonUtils.fromJson(json, BaseDto.class);
    if ("200".equals(cb.getCode())) {
      UiUtils.showToast("已进入待解约中...");
      onCancelSuccess();
    } else {
      UiUtils.showToast(cb.getMsg());
    }
  }

  protected abstract void onCancelSuccess();
}
