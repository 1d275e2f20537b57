/*
 * Runnable that shows the network-error dialog, with a NetworkErrorClickListener handling its
 * click.
 */
package com.lornevio.driver_app.request;

import com.lornevio.driver_app.manager.DialogHelper;

class NetworkErrorTask implements Runnable {

  final BaseHttpRequest request;

  NetworkErrorTask(BaseHttpRequest request) {

    this.request = request;
  }

  @Override
  public void run() {
    DialogHelper.showNetworkError(new NetworkErrorClickListener(this), "您当前的网络状态真的很不给力哟！");
  }
}
