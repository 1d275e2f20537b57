package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.PlaceTable;
import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu geocoder: geocode answers from the place table of the location stand-in (the place whose
 * district the address names, else the city's place; not found otherwise), on the main thread.
 */
public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        double[] point = PlaceTable.find(option.city, option.address);
        GeoCodeResult result = new GeoCodeResult(point == null ? null : new LatLng(point[0], point[1]));
        OnGetGeoCoderResultListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onGetGeoCodeResult(result));
        }
        return true;
    }
}
