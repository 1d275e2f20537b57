/*
 * Runnable that shows the server-busy message through the shared network-error dialog, with a
 * ServerBusyClickListener on the click.
 */
package com.lornevio.driver_app.request;

import com.lornevio.driver_app.manager.DialogHelper;

class ServerBusyTask implements Runnable {

  final BaseHttpRequest request;

  ServerBusyTask(BaseHttpRequest request) {

    this.request = request;
  }

  @Override
  public void run() {
    DialogHelper.showNetworkError(new ServerBusyClickListener(this), "服务器走神了，请稍后重试！");
  }
}
