/*
 * Click listener for the server-busy dialog. It matches the foreground activity by simple class
 * name and finishes it only when that name is SplashActivity.
 */
package com.lornevio.driver_app.request;

import android.view.View;

import com.lornevio.driver_app.ui.activity.BaseActivity;

class ServerBusyClickListener implements View.OnClickListener {

  final ServerBusyTask task;

  ServerBusyClickListener(ServerBusyTask task) {
    this.task = task;
  }

  @Override public void onClick(View v) {
    // 若当前活动为SplashActivity，则将其销毁
    if ("SplashActivity".equals(BaseActivity.getForegroundActivity().getClass().getSimpleName())) {
      BaseActivity.getForegroundActivity().finish();
    }
  }
}
