/*
 * Logs a driver in and then runs the setup that follows. The constructor runs the password through
 * Md5Utils.md5 unless told it already was, saves the result and sends the login at once. On a
 * "200" reply, a user id that differs from the stored one triggers pref updates, the push alias, a
 * new profile row and two or five setup requests that report to InitHandler. The same user instead
 * goes straight to LoginCallback. Both paths end in onInitFinished.
 */
package com.lornevio.driver_app.request;

import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.a.a.c.b;
import com.a.a.d.g;
import com.lornevio.driver_app.bean.RegisterDto;
import com.lornevio.driver_app.dao.PersonalInfoDao;
import com.lornevio.driver_app.database.DatabaseHelper;
import com.lornevio.driver_app.database.model.PersonalInfoEntity;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.Md5Utils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

/**
 * 登录请求
 */
public class LoginRequest extends BaseHttpRequest {

  String userId;
  /**
   * Number of setup replies InitHandler waits for. It is set in onSuccess, while completedSteps is
   * advanced only by InitHandler.
   */
  int totalSteps;
  int completedSteps;
  private PersonalInfoDao profileStore;
  private PersonalInfoEntity driverProfile;
  private Handler initHandler = new InitHandler(this);
  private String loginName;
  private String encryptedPassword; // 加密后的密码
  private g params;

  public LoginRequest(String loginName, String password) {
    this(loginName, password, false);
  }

  /**
   * encrypted：password 已是加密后的密码（用保存的密码自动登录）
   */
  protected LoginRequest(String loginName, String password, boolean encrypted) {
    this.loginName = loginName;
    this.encryptedPassword = encrypted ? password : Md5Utils.md5(password);
    PrefsUtils.put("last_login_user_token", encryptedPassword); // 只保存加密后的密码
    params = new g();
    params.c("loginName", loginName);
    params.c("password", encryptedPassword);

    LogUtils.log("登录请求参数：loginName=" + loginName + "，password=******");

    requestAsync("http://drivers.example:8080/DriversWS/ws/user/login", params);
  }

  @Override
  protected void handleError(b error, String msg) {
    // The base handling runs first; then String.valueOf(error.a()) is passed to onLoginError.
    super.handleError(error, msg);
    onLoginError(String.valueOf(error.a()));
  }

  @Override
  protected void onSuccess(String json) {
    LogUtils.log("登录服务器返回数据：" + json);

    RegisterDto cb = JsonUtils.fromJson(json, RegisterDto.class);
    if ("200".equals(cb.getCode())) {
      PrefsUtils.put("login_state", true);
      userId = cb.getData();
      // Only a user id that differs from the stored one runs the setup below; the same user goes
      // to the else branch.
      if (!PrefsUtils.get("user_id", "").equals(userId)) { // 非同一用户成功登录
        PrefsUtils.put("user_id", userId);
        PrefsUtils.put("last_login_user_account", loginName);

        if (JPushInterface.isPushStopped(UiUtils.getContext())) { // 当前极光推送被停止
          JPushInterface.resumePush(UiUtils.getContext()); // 恢复极光推送
        }
        JPushInterface.setAlias(UiUtils.getContext(), cb.getData(), new AliasCallback(this)); // 设置极光推送别名

        DatabaseHelper.instance = null;
        DatabaseHelper.database = null; // 清空原来的数据库引用

        profileStore = new PersonalInfoDao();
        driverProfile = new PersonalInfoEntity();
        driverProfile.setPassword(encryptedPassword);
        driverProfile.setUserID(cb.getData());
        driverProfile.setPhone(loginName);
        profileStore.save(driverProfile); // 将用户ID、手机号、密码保存至数据库

        boolean hasInitialized =
            PrefsUtils.get("has_been_initialized" + userId, false); // 该用户是否已经初始化过
        // For example, an initialized user waits only for PersonalInfo and TruckInfo (2), while a
        // new user also waits for ShipCompany, GetDocks and GetOrgAndTeamInfos (5). This must
        // equal the number of messages sent to initHandler, or its equality check never passes.
        totalSteps = hasInitialized ? 2 : 5; // 已初始化的用户等待2个请求，否则等待5个

        new PersonalInfoRequest(initHandler);
        new TruckInfoRequest(initHandler);

        if (!hasInitialized) {
          // Only the five-step path shows progress; InitCallback dismisses it.
          DialogHelper.showProgress("正在初始化数据...");
          new ShipCompanyRequest(initHandler);
          new GetDocksRequest(initHandler);
          new GetOrgAndTeamInfosRequest(initHandler);
        }
      } else {
        if (JPushInterface.isPushStopped(UiUtils.getContext())) { // 当前极光推送被停止
          JPushInterface.resumePush(UiUtils.getContext()); // 恢复极光推送
        }
        new LoginCallback(this).loadSilently(); // 若为同一用户，则获取该用户的capacityId，再执行回调
      }
    } else {
      // error_count is read here but not changed. The -99 default falls into the first branch,
      // while a count of 5, for example, shows the longer hint with the count.
      int errorCount = PrefsUtils.get("error_count", -99);
      if (errorCount <= 3) {
        UiUtils.showToast(cb.getMsg());
      } else {
        UiUtils.showToast("您输入的账号或密码错误了" + errorCount + "次，您可以使用下方的“忘记密码”功能找回密码。");
      }

      // Only "500" clears login_state and calls onLoginError; other failure codes end after the
      // toast.
      if ("500".equals(cb.getCode())) {
        PrefsUtils.put("login_state", false);
        onLoginError(cb.getCode());
      }
    }
  }

  /**
   * Hook called by InitCallback or LoginCallback when post-login setup ends; override it to
   * continue.
   */
  public void onInitFinished() {
  }

  public void onLoginSuccess() {

  }

  /**
   * Receives "500" from onSuccess or the error value from handleError.
   */
  public void onLoginError(String code) {

  }
}
