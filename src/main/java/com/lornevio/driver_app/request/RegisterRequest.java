/*
 * Registers an account. The constructor sends the login name as both loginName and phone, plus the
 * password exactly as the caller gives it, to the register endpoint. A "200" reply calls
 * onRegisterSuccess; any other code toasts the server message.
 */
package com.lornevio.driver_app.request;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.RegisterDto;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

/**
 * 注册请求
 */
public class RegisterRequest extends BaseHttpRequest {

  private String loginName, password;
  private g params;

  public RegisterRequest(String loginName, String encryptedPassword) {
    this.loginName = loginName;
    this.password = encryptedPassword;

    params = new g();
    params.c("loginName", loginName);
    params.c("password", encryptedPassword);
    // phone reuses loginName, so the account name must be the phone number.
    params.c("phone", loginName);

    requestAsync("http://drivers.example:8080/DriversWS/ws/user/register", params);
  }

  @Override
  protected void onSuccess(String json) {
    LogUtils.log("注册服务器返回数据：" + json);

    RegisterDto cb = JsonUtils.fromJson(json, RegisterDto.class);
    if ("200".equals(cb.getCode())) {
      onRegisterSuccess();
    } else {
      UiUtils.showToast(cb.getMsg());
    }
  }

  /**
   * Empty hook, reached only on a "200" reply; override it to continue after registering.
   */
  public void onRegisterSuccess() {

  }
}
