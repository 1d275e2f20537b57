/*
 * Wraps a Baidu LocationClient: initLocation stores the context, creates the client and starts it
 * with applyOptions and the shared LocationReceiver, which hands each fix to handleLocation.
 * stopLocation stops and discards the client, after which start does nothing until initLocation
 * runs again.
 */
package com.lornevio.driver_app.manager;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lornevio.driver_app.util.LogUtils;

public class LocationHelper {

    private LocationClient client = null;
    /**
     * One listener for the helper's lifetime, so the same object is registered on start and
     * removed on stop.
     */
    private BDLocationListener listener = new LocationReceiver(this);

    private Context context;

    public void startLocation() {
        if (client != null) {
            applyOptions();
            client.registerLocationListener(listener);// 注册监听函数
            client.start();// 开始定位
        }
    }


    public void start() {
        startLocation();
    }

    public void initLocation(Context context) {
        this.context = context;
        client = new LocationClient(context);
        startLocation();
    }

    public void handleLocation(BDLocation location) {
    }

    @SuppressWarnings("deprecation")
    public void stopLocation() {
        // Only a started client is torn down; a created but unstarted one is left in place.
        if (client != null && client.isStarted()) {
            client.stop();
            client.setLocOption(null);
            client.unRegisterLocationListener(listener);
            client = null;
            LogUtils.log("location stop");
        }
    }

    /**
     * 设置定位参数
     */
    @SuppressWarnings("deprecation")
    public void applyOptions() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02"); // 设置返回的定位结果坐标系
        // 5 * 60 * 1000 = 300000 milliseconds between requests.
        int span = 5 * 60 * 1000;
        option.setScanSpan(span);// 设置发起定位请求的间隔时间为5分钟
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        // Reads the context set by initLocation, so this must not run before it.
        option.setProdName(context.getPackageName());
        option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
        client.setLocOption(option);
    }
}
