/*
 * Base for POST requests. Subclasses call request, requestAsync or requestSync, and each of these
 * leads to send. send checks connectivity, adds signing fields for a logged-in user, then posts
 * either on the calling thread or with a RequestCallback. The synchronous and showProgress fields
 * are instance state that the entry methods set before send reads them. On the synchronous path, a
 * status of 200 reaches the subclass through onSuccess, and caught exceptions of type b go to
 * handleError, which turns the error's code into a toast or a UI-thread task.
 */
package com.lornevio.driver_app.request;

import com.a.a.c.b;
import com.a.a.c_2;
import com.a.a.d.b.d;
import com.a.a.d.g;
import com.a.a.d.j;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.util.DateUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.Md5Utils;
import com.lornevio.driver_app.util.NetworkUtil;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.io.IOException;

public abstract class BaseHttpRequest {

    private boolean synchronous = false;
    boolean showProgress = true;

    /**
     * Returns without sending when no network is available, and posts a NoNetworkTask to the UI
     * thread instead.
     */
    private void send(String url, g requestParams) {
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            UiUtils.runOnUiThread(new NoNetworkTask(this));
            return;
        }
        boolean isLogin = PrefsUtils.getBoolean("login_state", false);
        if (isLogin) {
            // Logged-in requests carry the user id, a timestamp, a signature of the path and the app version
            String userID = PrefsUtils.getString("user_id", "");
            String time = DateUtils.getCurrentTime();
            String mainHost = "http://service.example:8080";
            if (!url.contains(mainHost)) {
                mainHost = "http://files.example";
            }
            String path = url.substring(mainHost.length(), url.length());
            String sign = Md5Utils.sign(path, time);
            String version = PrefsUtils.getString("version_name", "");
            requestParams.a("u", userID);
            requestParams.a("t", time);
            requestParams.a("s", sign);
            requestParams.a("v", version);
            LogUtils.log("请求头信息：userID=" + userID + "，time=" + time +
                    "，sign=" + sign + "，version=" + version + ", url=" + url.substring(mainHost.length(), url.length()));
        }
        c_2 http = new c_2(10000);
        if (synchronous) {
            try {
                j response = http.a(d.POST, url, requestParams);
                int statusCode = response.b();
                // Only a status of 200 reaches onSuccess; any other status returns quietly without
                // calling handleError.
                if (statusCode == 200) {
                    onSuccess(response.c());
                }
            } catch (b e) {
                handleError(e, e.getMessage());
            } catch (IOException e) {
                // IOExceptions are only logged, so neither onSuccess nor handleError runs.
                LogUtils.log(e.getMessage());
            }
        } else {
            http.a(d.POST, url, requestParams, new RequestCallback(this));
        }
    }

    /**
     * Dismisses any progress dialog first, then picks the message by the code from error.a(): 400,
     * 403, 404 and 500 get their own toasts, and any other nonzero code gets a generic one.
     */
    protected void handleError(b error, String msg) {
        DialogHelper.dismissProgress();
        error.printStackTrace();
        String errorMsgs = error.getMessage() + "||" + msg;
        LogUtils.log("错误信息：" + errorMsgs + "， 错误代码：" + error.a());
        switch (error.a()) {
            case 400:
                UiUtils.showToast("参数错误");
                break;
            case 403:
                UiUtils.showToast("访问被拒绝");
                break;
            case 404:
                UiUtils.showToast("访问的地址不存在");
                break;
            case 500:
                UiUtils.showToast("服务器异常");
                break;
            // Code 0 is decided by the text of msg, e.g. a msg containing SocketTimeoutException
            // posts a ServerBusyTask; msg must not be null here.
            case 0:
                if (msg.contains("SocketTimeoutException")) {
                    UiUtils.runOnUiThread(new ServerBusyTask(this));
                } else if (msg.contains("ConnectTimeoutException")) {
                    UiUtils.runOnUiThread(new NetworkErrorTask(this));
                } else {
                    UiUtils.showToast("服务器异常");
                }
                break;
            default:
                UiUtils.showToast("未知异常");
                break;
        }
    }

    protected abstract void onSuccess(String result);

    /**
     * Switches this instance to the blocking path for this send and any later one, so onSuccess
     * runs on the calling thread.
     */
    public void requestSync(String url, g requestParams) {
        this.synchronous = true;
        send(url, requestParams);
    }

    /**
     * Only this entry sets showProgress; requestAsync keeps the current value, which starts as
     * true.
     */
    public void request(String url, g requestParams, boolean showProgress) {
        this.showProgress = showProgress;
        send(url, requestParams);
    }

    public void requestAsync(String url, g requestParams) {
        send(url, requestParams);
    }
}
