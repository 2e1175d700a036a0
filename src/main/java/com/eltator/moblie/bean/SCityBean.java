/*
 * City record with two distinct ids, id and cityId; only the city name has a setter.
 */
package com.eltator.moblie.bean;

public class SCityBean {
    private int id;
    private int cityId;
    private String city;

    public int getId() {
        return id;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
