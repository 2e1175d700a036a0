/*
 * Read-only data of one branch: contact details, opening hours, pictures, map position, the user's
 * favourite flag and a nested Principal holding a nickname. No field has a setter, so only
 * reflective deserialization such as Gson's fills them. The class is Serializable, so a whole
 * branch can be put into an Intent or Bundle.
 */
package com.eltator.moblie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A branch with its details.
 */
public class BranchBean implements Serializable {
    private int id;
    private String name;
    private String address;
    private String mobile;
    private String businessStartTime;
    private String businessEndTime;
    private List<String> images;
    /**
     * Numbers as text; the longitude key is spelled "logitude".
     */
    private String latitude;
    /**
     * The latitude and longitude are text, so they need Double.parseDouble before map or distance
     * use, and null or non-numeric text makes that throw.
     */
    private String logitude;
    /**
     * 1 = collected by the user.
     */
    private int isCollection;
    private Principal principal;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public List<String> getImages() {
        return images;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLogitude() {
        return logitude;
    }

    /**
     * Any value other than 1 reads as not collected, including the 0 left when the key is absent.
     */
    public int getIsCollection() {
        return isCollection;
    }

    public Principal getPrincipal() {
        return principal;
    }

    /**
     * Must stay Serializable because BranchBean holds it as a field, or serializing a branch whose
     * principal is set throws NotSerializableException.
     */
    public static class Principal implements Serializable {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
