/*
 * Ends first-login setup once the capacity lookup returns: it marks this user as initialized,
 * records the capacity id, closes the progress dialog and hands control back to the LoginRequest
 * reached through the InitHandler.
 */
package com.lornevio.driver_app.request;

import com.lornevio.driver_app.bean.GetCapacityDto.CapacityInfo;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.util.PrefsUtils;

class InitCallback extends GetCapacityRequest {

  final InitHandler handler;

  InitCallback(InitHandler handler) {
    this.handler = handler;
  }

  @Override protected void onResult(Object result) {
    // The key ends with the user id, so the flag is per user; LoginRequest reads it to choose
    // between 2 and 5 setup steps.
    PrefsUtils.put("has_been_initialized" + handler.request.userId, true); // 会员初始化完成
    // A result that is neither a CapacityInfo nor the string "400" leaves the stored capacity_id
    // unchanged.
    if (result instanceof CapacityInfo) {
      PrefsUtils.put("capacity_id", ((CapacityInfo) result).getCapId());
    } else if (result instanceof String && "400".equals(result)) {
      PrefsUtils.put("capacity_id", -99);
    }
    DialogHelper.dismissProgress();
    handler.request.onInitFinished();
  }
}
