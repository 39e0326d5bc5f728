/*
 * Great-circle distance by the haversine formula on a sphere whose radius is the equatorial value
 * below.
 */
package com.velsanix.foundation.utils;

public class MathUtils {
    /**
     * A single radius is used, so the Earth is treated as a perfect sphere with no flattening.
     */
    private static final double EARTH_RADIUS = 6378137.0;// 米

    /**
     * 两个经纬度点之间的大圆距离(米)
     */
    public static double getGeodeticCircleDegree(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Math.min keeps rounding from pushing sqrt(a) above 1 and out of asin's domain for nearly
        // opposite points; two identical points give 0.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
