/*
 * Read-only store entry with an id, a name, an address and a map position. The coordinates are
 * strings, so they have to be parsed to double before any map or distance use, and null or bad
 * text makes that throw.
 */
package com.eltator.moblie.bean;

/**
 * A store in a city.
 */
public class DotBean {
    private int id;
    private String name;
    private String address;
    /**
     * Numbers as text.
     */
    private String latitude;
    private String longitude;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
