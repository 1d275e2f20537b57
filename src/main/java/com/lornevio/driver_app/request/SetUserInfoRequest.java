/*
 * Updates the driver's profile on the server. userId always comes from the stored user_id, and
 * every other field is sent only when supplied, so callers pass null or -99 for fields they leave
 * alone. A "200" reply toasts success and calls onSetInfoSuccess; other codes show a fixed failure
 * toast.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.BaseDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

/**
 * 设置个人信息
 */
public class SetUserInfoRequest extends BaseHttpRequest {

  private g params = new g();

  public SetUserInfoRequest(String licensePhoto, String phone, String photo, String userName,
      int driverType, int cityNo) {
    params.c("userId", PrefsUtils.get("user_id", ""));
    if (licensePhoto != null) {
      params.c("licensePhoto", licensePhoto);
    }
    if (phone != null) {
      params.c("phone", phone);
    }
    if (photo != null) {
      params.c("photo", photo);
    }
    if (userName != null) {
      params.c("userName", userName);
    }
    // -99 marks an int field as not supplied. UploadImageRequest, for example, passes -99 for both
    // driverType and cityNo, so only userId and the image field go out.
    if (driverType != -99) {
      params.c("driverType", "" + driverType);
    }
    if (cityNo != -99) {
      params.c("cityNo", "" + cityNo);
    }

    requestAsync("http://drivers.example:8080/DriversWS/ws/user/setInfo", params);
  }

  @Override protected void onSuccess(String json) {
    LogUtils.log("设置个人信息服务器返回数据：" + json);

    BaseDto cb = JsonUtils.fromJson(json, BaseDto.class);
    if ("200".equals(cb.getCode())) {
      UiUtils.showToast("设置成功");
      onSetInfoSuccess();
    } else {
      UiUtils.showToast("设置失败");
    }
  }

  protected void onSetInfoSuccess() {

  }
}
