/*
 * Drives AutoUploadService's uploads from Wi-Fi broadcasts. It resets the shared queue state
 * together before any upload begins: queueString, queueEntries, entryIndex and uploadQueue. It
 * sets the uploading flag first.
 */
package com.lornevio.driver_app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.lornevio.driver_app.bean.params.UploadQueue;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;

import java.util.ArrayList;

/**
 * On Wi-Fi CONNECTED, unless an earlier connection's uploads still run, rebuilds the in-memory
 * upload queue from preferences and starts the first upload; other states do nothing.
 */
class WifiStateReceiver extends BroadcastReceiver {
    final AutoUploadService service;

    WifiStateReceiver(AutoUploadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // The extra holds a NetworkInfo; when it is missing, the broadcast is ignored.
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                // Only CONNECTED counts; CONNECTING, DISCONNECTED and every other state do
                // nothing.
                boolean isConnected = (state == NetworkInfo.State.CONNECTED);
                LogUtils.debug("WIFI isConnected:" + isConnected);
                // The flag is read here on the main thread but cleared by pool threads, which is
                // why the service declares it volatile.
                if (isConnected && !service.uploading) {
                    service.queueString = PrefsUtils.getString("user_id" + "upload_queue", "");
                    // An empty stored queue means there is nothing to upload, and uploading stays
                    // false.
                    if (StringUtils.isEmpty(service.queueString)) {
                        return;
                    }
                    // Example: "#{a}#{b}" splits into ["", "{a}", "{b}"]. Index 0 is skipped and
                    // two entries are parsed.
                    service.queueEntries = service.queueString.split("#");
                    // 队列重新读取后，下标从第一个条目重新开始
                    service.entryIndex = 1;
                    service.uploadQueue = new ArrayList<>();
                    for (int i = 1; i < service.queueEntries.length; i++) {
                        // Entries are added in stored order, so uploadQueue.get(0) pairs with
                        // queueEntries[entryIndex] as both advance.
                        UploadQueue uploadQueue = JsonUtils.fromJson(service.queueEntries[i], UploadQueue.class);
                        service.uploadQueue.add(uploadQueue);
                    }
                    service.queueSize = service.uploadQueue.size();
                    // Set before the first upload starts, so a Wi-Fi broadcast arriving during the
                    // chain is skipped.
                    service.uploading = true;
                    service.uploadNext();
                }
            }
        }
    }
}
