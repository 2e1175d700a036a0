/*
 * A camp as the server lists it, plus distanceData, the one field the app writes itself through
 * setDistanceData. Every other field is read-only once deserialized.
 */
package com.eltator.moblie.bean;

public class CampBean {
    private int id;
    private String name;
    private int browseCount;
    /**
     * Picture URLs separated by commas.
     */
    private String firstFigureList;
    private String mobile;
    private String longitude;
    private String latitude;
    /**
     * Set by the app: the distance from the user's location.
     */
    private String distanceData;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getFirstFigureList() {
        return firstFigureList;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Null until setDistanceData is called, since no initializer sets it, so a list that shows it
     * before the distance is worked out must allow for null.
     */
    public String getDistanceData() {
        return distanceData;
    }

    public void setDistanceData(String distanceData) {
        this.distanceData = distanceData;
    }
}
