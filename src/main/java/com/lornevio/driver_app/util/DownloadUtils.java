/*
 * Runs the app update flow: checkUpdate asks the server for a new version through
 * UpdateCheckRequest, download saves the package in the download directory and passes that file to
 * DownloadCallback, and openFile hands a saved package to the system installer.
 */
package com.lornevio.driver_app.util;

import android.content.Intent;
import android.net.Uri;

import com.a.a.c_2;
import com.lornevio.driver_app.callback.UpdateCallback;
import com.lornevio.driver_app.request.UpdateCheckRequest;

import java.io.File;

/**
 * 版本更新: 检查新版本、后台下载安装包、打开安装界面.
 */
public class DownloadUtils {

    /**
     * 检查新版本, 结果回调到主线程. 没有网络时直接回调onUpdateFailed
     */
    public static void checkUpdate(UpdateCallback callback) {
        // Without a connection the callback fails at once on the calling thread, and no request is
        // made.
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            callback.onUpdateFailed();
            return;
        }
        new UpdateCheckRequest(callback).check();
    }

    /**
     * 后台下载安装包到下载目录, 下载完成后打开安装界面
     *
     * @return 下载的句柄, 可用来取消下载
     */
    public static com.a.a.d.c<File> download(String url) {
        File file = new File(FileUtils.getDownloadDir() + "集货令.apk");
        return new c_2().a(url, file.getAbsolutePath(), new DownloadCallback(file));
    }

    /**
     * 打开安装界面
     */
    public static void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        UiUtils.getContext().startActivity(intent);
    }
}
