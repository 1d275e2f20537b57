/*
 * A service that, while it exists, watches Wi-Fi state and uploads a queue of container records
 * saved in preferences. WifiStateReceiver rebuilds the queue fields and calls uploadNext.
 * uploadNext takes the head entry and hands its four picture paths to a PictureUploadTask on the
 * default thread pool. That task fills in params, sends the record and, on success, removes the
 * head and calls uploadNext again. The queue fields are shared across these classes and threads.
 */
package com.lornevio.driver_app.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.lornevio.driver_app.bean.params.UploadContainerInfoParams;
import com.lornevio.driver_app.bean.params.UploadQueue;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.util.LogUtils;

import java.util.List;

public class AutoUploadService extends Service {
    private String pic1;
    private String pic2;
    private String pic3;
    private String pic4;
    private WifiStateReceiver wifiReceiver;
    /**
     * The stored queue text, in which each entry is prefixed by '#'. It is trimmed and written
     * back as entries succeed.
     */
    String queueString;
    String[] queueEntries;
    /**
     * Entries parsed in stored order. Index 0 is the entry being uploaded, and it corresponds to
     * queueEntries[entryIndex].
     */
    List<UploadQueue> uploadQueue;
    /**
     * The head entry's parameters. Its picture paths are overwritten with uploaded URLs before the
     * record is sent.
     */
    UploadContainerInfoParams params;
    int queueSize;
    /**
     * Starts at 1 because queueEntries[0] is the empty text before the first '#'.
     */
    int entryIndex = 1;
    /**
     * True from a Wi-Fi connection's first upload until its chain of uploads ends, so a reconnect
     * meanwhile starts no second chain.
     */
    volatile boolean uploading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        LogUtils.debug("开启自动上传柜号信息的服务");
        wifiReceiver = new WifiStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // The receiver is registered here and unregistered in onDestroy, so uploads start only
        // while the service exists.
        registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        LogUtils.debug("停止自动上传柜号信息的服务");
        unregisterReceiver(wifiReceiver);
        wifiReceiver = null;
    }

    /**
     * Requires a non-empty uploadQueue. The head's bizType becomes PictureUploadTask's actionType:
     * 0 sends an update and 1 a sign request.
     */
    final void uploadNext() {
        params = uploadQueue.get(0).getParams();
        pic1 = params.getPic1();
        pic2 = params.getPic2();
        pic3 = params.getPic3();
        pic4 = params.getPic4();

        int bizType = uploadQueue.get(0).getGoodInfo().getBizType();
        String[] pictures = new String[]{pic1, pic2, pic3, pic4};
        PictureUploadTask uploadTask = new PictureUploadTask(this, pictures, bizType);
        ThreadPools.getDefaultPool().execute(uploadTask);
    }
}
