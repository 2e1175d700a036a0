/*
 * Hands a route to an installed Gaode or Baidu map app, and formats the straight-line distance
 * between two points. Each open method first checks that its app's package is installed. If it is,
 * the method builds that app's route URI from the start and end points, sends an ACTION_VIEW
 * intent aimed at that package and returns true. Otherwise it shows a toast and returns false. A
 * start latitude of exactly 0 means no start point is sent, and the distance method needs no map
 * app.
 */
package com.eltator.moblie.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.view.ToastUtil;

import java.text.DecimalFormat;

public class NavigationUtil {

    /**
     * Each package name is used twice: for the install check, and as the intent's target package
     * so that only that app receives the URI.
     */
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";


    /**
     * @param fromName 可以为空
     * @param toName   可以为空
     */
    public static boolean openGaoDeNavi(double fromLat, double fromLon, String fromName,
                                        double toLat, double toLon, String toName, Context context) {
        if (SystemUtil.isAppInstalled(context, PN_GAODE_MAP)) {
            StringBuilder stringBuffer = new StringBuilder("amapuri://route/plan?sourceApplication=maxuslife");
            // A start latitude of exactly 0.0 leaves out the whole start part, name included, so
            // the URI then carries only the destination.
            if (0.0 != fromLat) {
                stringBuffer.append("&sname=")
                        .append(Uri.encode(fromName))
                        .append("&slat=")
                        .append(fromLat)
                        .append("&slon=")
                        .append(fromLon);
            }
            // The names are URI encoded. A null name becomes the text "null".
            String url = stringBuffer.append("&dlat=")
                    .append(toLat)
                    .append("&dlon=")
                    .append(toLon)
                    .append("&dname=")
                    .append(Uri.encode(toName))
                    .append("&dev=")
                    .append(0)
                    .append("&t=")
                    .append(0).toString();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(PN_GAODE_MAP);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            return true;
        } else {
            ToastUtil.showToast("未安装高德地图APP");
            return false;
        }
    }

    /**
     * @param fromName 可以为空
     * @param toName   可以为空
     */
    public static boolean openBaiDuNavi(double fromLat, double fromLon, String fromName,
                                        double toLat, double toLon, String toName, Context context) {
        if (SystemUtil.isAppInstalled(context, PN_BAIDU_MAP)) {
            // The app's points are Gaode's (GCJ-02). Baidu reads BD-09, so both ends are
            // converted with TransBaiduGaodePoint.gaode_to_baidu.
            LatLng toLatLng = TransBaiduGaodePoint.gaode_to_baidu(new LatLng(toLat, toLon));
            double toLatitude = toLatLng.latitude;
            double toLongtitude = toLatLng.longitude;
            StringBuilder stringBuffer = new StringBuilder("baidumap://map/direction?mode=driving&");
            // As in the Gaode method, a start latitude of 0 drops the origin and its name; when
            // present, the origin follows the "&" that already ends the prefix.
            if (fromLat != 0) {
                LatLng fromLatLng = TransBaiduGaodePoint.gaode_to_baidu(new LatLng(fromLat, fromLon));
                double fromLatitude = fromLatLng.latitude;
                double fromLongtitude = fromLatLng.longitude;
                stringBuffer.append("origin=latlng:")
                        .append(fromLatitude)
                        .append(",")
                        .append(fromLongtitude)
                        .append("|name:").append(Uri.encode(fromName));
            }
            String url = stringBuffer.append("&destination=latlng:")
                    .append(toLatitude)
                    .append(",")
                    .append(toLongtitude)
                    .append("|name:").append(Uri.encode(toName)).toString();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(PN_BAIDU_MAP);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            return true;
        } else {
            ToastUtil.showToast("未安装百度地图APP");
            return false;
        }
    }

    /**
     * 计算两个Location之间的大圆距离(返回单位为Km)
     *
     * @param startLongitude 起点经度
     * @param startLatitude  起点纬度
     * @param endLongitude   终点经度
     * @param endLatitude    终点纬度
     */
    public static String getDistances(double startLongitude, double startLatitude,
                                      double endLongitude, double endLatitude) {
        // Location.distanceBetween writes the distance in metres into distance[0]; the parameters
        // arrive longitude first but are passed on latitude first.
        float[] distance = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude,
                endLongitude, distance);
        // Keeps one decimal place of kilometres: 1234 m gives 1.234, shown as "1.2", while 500 m
        // gives ".5" because "#" allows no leading zero.
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        Logger.d(decimalFormat.format(distance[0] / 1000.0f) + ">>>>>>>>");
        return decimalFormat.format(distance[0] / 1000.0f);
    }
}
