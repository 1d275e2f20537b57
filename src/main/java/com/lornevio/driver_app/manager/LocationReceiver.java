/*
 * Baidu location listener that logs each fix as one comma-separated line and forwards it to its
 * LocationHelper.
 */
package com.lornevio.driver_app.manager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lornevio.driver_app.util.LogUtils;

class LocationReceiver implements BDLocationListener {

    /**
     * LocationHelper passes itself here when it creates this listener.
     */
    final LocationHelper helper;

    LocationReceiver(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Line order is location type code, latitude, longitude, province, city, then address
        // string.
        StringBuilder sb = new StringBuilder();
        sb.append(location.getLocType());
        sb.append(", ");
        sb.append(location.getLatitude());
        sb.append(", ");
        sb.append(location.getLongitude());
        sb.append(", ");
        sb.append(location.getProvince());
        sb.append(", ");
        sb.append(location.getCity());
        sb.append(", ");
        sb.append(location.getAddrStr());
        LogUtils.log(sb.toString());
        // 返回码61表示GPS定位结果，161表示网络定位结果
        if (61 != location.getLocType() && 161 == location.getLocType()) {
            helper.handleLocation(location);
        } else {
            helper.handleLocation(location);
        }
    }
}
