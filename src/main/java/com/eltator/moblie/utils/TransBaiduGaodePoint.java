/*
 * Converts map coordinates from the Gaode system to the Baidu system with a fixed trigonometric
 * formula.
 */
package com.eltator.moblie.utils;

import com.google.android.gms.maps.model.LatLng;

public class TransBaiduGaodePoint {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Converts a Gaode (GCJ-02) point to a Baidu (BD-09) point.
     */
    public static LatLng gaode_to_baidu(LatLng gdLatLng) {
        double x = gdLatLng.longitude;
        double y = gdLatLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // LatLng takes latitude first, so the sin term plus 0.006 becomes the latitude and the cos
        // term plus 0.0065 becomes the longitude.
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
