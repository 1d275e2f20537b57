/*
 * Runnable that shows the no-network dialog when run, so the call can be posted to whichever
 * thread the poster chooses.
 */
package com.lornevio.driver_app.request;

import com.lornevio.driver_app.manager.DialogHelper;

class NoNetworkTask implements Runnable {

  final BaseHttpRequest request;

  NoNetworkTask(BaseHttpRequest request) {

    this.request = request;
  }

  @Override
  public void run() {
    DialogHelper.showNoNetwork();
  }
}
