/*
 * Receives the result of the push alias set at login and only logs it: code 0 as success, any
 * other code as a failure together with its number.
 */
package com.lornevio.driver_app.request;

import cn.jpush.android.api.TagAliasCallback;

import com.lornevio.driver_app.util.LogUtils;

import java.util.Set;

class AliasCallback implements TagAliasCallback {

  final LoginRequest request;

  AliasCallback(LoginRequest request) {

    this.request = request;
  }

  @Override public void gotResult(int code, String alias, Set<String> tags) {
    if (code == 0) {
      LogUtils.log("别名设置成功！");
    } else {
      LogUtils.log("别名设置失败！错误码为：" + code);
    }
  }
}
