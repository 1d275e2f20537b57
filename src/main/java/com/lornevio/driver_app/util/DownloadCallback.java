/*
 * Acts on the result for one target file: the override taking a response logs and opens that file
 * through DownloadUtils, the one taking an exception prints it and shows a toast, and the one
 * taking counts and a flag does nothing.
 */
package com.lornevio.driver_app.util;

import java.io.File;

/**
 * 下载文件的回调.
 *
 */

final class DownloadCallback extends com.a.a.d.a.d<File> {
    final File file;

    DownloadCallback(File file) {
        this.file = file;
    }

    @Override
    public void a(long total, long current, boolean isUploading) {

    }

    @Override
    public void a(com.a.a.d.i<File> fileResponseInfo) {
        LogUtils.debug("下载成功");
        DownloadUtils.openFile(file);
    }

    @Override
    public void a(com.a.a.c.b httpException, String msg) {
        httpException.printStackTrace();
        UiUtils.showToast("下载失败！");
    }
}
