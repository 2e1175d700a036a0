/*
 * Area id and name; only the name can change after deserialization.
 */
package com.eltator.moblie.bean;

public class SAreaBean {
    private int id;
    private String area;

    public int getId() {
        return id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
