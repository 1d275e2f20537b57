/*
 * Forwards outcomes to the BaseHttpRequest it wraps. a(b, String) hands errors to handleError.
 * a(i) closes the progress dialog when showProgress is set and passes responseInfo.a to onSuccess.
 * b() opens the dialog when showProgress is set and none is already showing.
 */
package com.lornevio.driver_app.request;

import com.a.a.c.b;
import com.a.a.d.a.d;
import com.a.a.d.i;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

class RequestCallback extends d<String> {

  final BaseHttpRequest request;

  RequestCallback(BaseHttpRequest request) {
    this.request = request;
  }

  @Override
  public void a(b error, String msg) {
    request.handleError(error, msg);
  }

  @Override
  public void a(i<String> responseInfo) {
    if (request.showProgress) {
      DialogHelper.dismissProgress();
    }
    request.onSuccess(responseInfo.a);
  }

  @Override
  public void b() { // 请求开始
    LogUtils.log("请求开始");
    if (request.showProgress && (DialogHelper.progressDialog == null
        || !DialogHelper.progressDialog.isShowing()) // 进度对话框尚未显示时才显示
    ) {
      DialogHelper.showProgress(UiUtils.getString(R.string.request_hint));
    }
  }
}
