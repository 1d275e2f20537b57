package com.baidu.location;

/**
 * Part of the Baidu location/geocoder stand-ins: the small place table both answer from (lat, long, province, city,
 * district).
 */
public final class PlaceTable {

    private static final double[][] POINTS = {
            {23.13, 113.26}, {22.54, 114.06}, {31.23, 121.47}, {30.27, 120.15}, {29.87, 121.54}, {39.08, 117.20}};
    private static final String[][] NAMES = {
            {"广东省", "广州市", "天河区"}, {"广东省", "深圳市", "南山区"}, {"上海市", "上海市", "浦东新区"},
            {"浙江省", "杭州市", "西湖区"}, {"浙江省", "宁波市", "北仑区"}, {"天津市", "天津市", "滨海新区"}};

    private PlaceTable() {
    }

    /** province, city and district of the place nearest to the point */
    public static String[] nearest(double latitude, double longitude) {
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int k = 0; k < POINTS.length; k++) {
            double dLat = POINTS[k][0] - latitude;
            double dLong = POINTS[k][1] - longitude;
            if (dLat * dLat + dLong * dLong < bestDistance) {
                bestDistance = dLat * dLat + dLong * dLong;
                best = k;
            }
        }
        return NAMES[best];
    }

    /** lat and long of the place whose district the address names, else of the first place in the city; or null */
    public static double[] find(String city, String address) {
        for (int k = 0; k < NAMES.length; k++) {
            if (address != null && address.contains(NAMES[k][2])) {
                return POINTS[k];
            }
        }
        for (int k = 0; k < NAMES.length; k++) {
            if (NAMES[k][1].equals(city) || (address != null && address.contains(NAMES[k][1]))) {
                return POINTS[k];
            }
        }
        return null;
    }
}
