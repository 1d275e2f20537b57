/*
 * Counts finished setup requests for LoginRequest, one per message. When the count reaches
 * totalSteps it caches the dock names for the stored dock number and starts InitCallback, which
 * fetches the capacity id and ends the login flow.
 */
package com.lornevio.driver_app.request;

import android.os.Handler;
import android.os.Message;

import com.lornevio.driver_app.dao.DockDao;
import com.lornevio.driver_app.util.PrefsUtils;

class InitHandler extends Handler {

  final LoginRequest request;

  InitHandler(LoginRequest request) {
    this.request = request;
  }

  @Override public void handleMessage(Message msg) {
    request.completedSteps++;
    // Equality rather than >= means this runs once: with totalSteps 5 only the fifth message gets
    // here.
    if (request.completedSteps == request.totalSteps) { // 所有初始化请求都执行完毕
      int dockNo = PrefsUtils.get("dock_no", -99);
      // -99 is the default returned when no dock number is stored, so names are cached only when
      // one exists.
      if (dockNo != -99) {
        PrefsUtils.put("dock_names", new DockDao().findAbbeName(dockNo));
      }
      new InitCallback(this).loadSilently(); // 获取capacityId
    }
  }
}
