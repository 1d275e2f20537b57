/*
 * Receives forward and reverse geocoding results from the Baidu map search SDK and only logs them;
 * neither callback changes any state of SetUpActivity.
 */
package com.lornevio.driver_app.ui.activity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lornevio.driver_app.util.LogUtils;

class GeoCodeResultListener implements OnGetGeoCoderResultListener {

    final SetUpActivity activity;

    GeoCodeResultListener(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result and any error code other than NO_ERROR both take the "没有检索到结果" (no result
        // found) branch.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            LogUtils.log("检索到结果:" + result.getLocation());
        } else {
            LogUtils.log("没有检索到结果");
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Uses the same test as the forward lookup.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            LogUtils.log("检索到结果:" + result.getLocation());
        } else {
            LogUtils.log("没有检索到结果");
        }
    }
}
