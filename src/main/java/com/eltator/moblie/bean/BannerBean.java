/*
 * Banner entry with an id, a name, an image and a link address; no field has a setter, so only
 * deserialization fills them.
 */
package com.eltator.moblie.bean;

public class BannerBean {
    private int id;
    private String name;
    private String adUrl;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getImage() {
        return image;
    }
}
