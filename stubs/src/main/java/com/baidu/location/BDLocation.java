package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix: type 61 (GPS) or 161 (network) with province and city from the place
 * table, or 62 (no fix) with no address.
 */
public class BDLocation {

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String[] place;

    BDLocation(int locType, double latitude, double longitude, String[] place) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.place = place;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return place == null ? null : place[0];
    }

    public String getCity() {
        return place == null ? null : place[1];
    }

    public String getAddrStr() {
        return place == null ? null : place[0] + place[1] + place[2];
    }
}
