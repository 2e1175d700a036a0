/*
 * A city with a long id, where the other beans use int.
 */
package com.eltator.moblie.bean;

public class Citybean {
    private long id;
    private String city;

    public long getId() {
        return id;
    }

    public String getCity() {
        return city;
    }
}
