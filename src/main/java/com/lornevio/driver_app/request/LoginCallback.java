/*
 * Ends a repeat login by the same user. Once the capacity lookup returns, it stores the id if a
 * CapacityInfo came back, closes the progress dialog and calls onInitFinished; other results leave
 * capacity_id as it was.
 */
package com.lornevio.driver_app.request;

import com.lornevio.driver_app.bean.GetCapacityDto.CapacityInfo;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.util.PrefsUtils;

class LoginCallback extends GetCapacityRequest {

  final LoginRequest request;

  LoginCallback(LoginRequest request) {

    this.request = request;
  }

  @Override protected void onResult(Object result) {
    if (result instanceof CapacityInfo) {
      PrefsUtils.put("capacity_id", ((CapacityInfo) result).getCapId());
    }
    DialogHelper.dismissProgress();
    request.onInitFinished();
  }
}
