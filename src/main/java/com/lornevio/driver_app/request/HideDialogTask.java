package com.lornevio.driver_app.request;

import com.lornevio.driver_app.manager.DialogHelper;

class HideDialogTask implements Runnable {

  final BaseHttpRequest request;

  HideDialogTask(BaseHttpRequest request) {

    this.request = request;
  }

  @Override
  public void run() {
    DialogHelper.showNoNetwork();
  }
}
