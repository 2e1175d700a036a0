/*
 * Read-only customer record, Serializable so the whole object can be stored or passed on. No field
 * has a setter, so changing the user means replacing the stored object with a new one.
 */
package com.eltator.moblie.bean;

import java.io.Serializable;

/**
 * The logged-in customer, kept in the preferences under Constance.USER_KEY.
 */
public class UserBean implements Serializable {
    private int id;
    private String token;
    private String name;
    private String nickName;
    private String mobile;
    private String idCard;
    private String headImgUrl;
    private double balance;
    /**
     * 2 = real-name verified.
     */
    private int isNameAuth;
    /**
     * 2 = member, 3 = car owner (each with its own discount).
     */
    private int identity;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    /**
     * A double; format it before display so that rounding doesn't show.
     */
    public double getBalance() {
        return balance;
    }

    /**
     * An absent key leaves 0, which reads as not verified.
     */
    public int getIsNameAuth() {
        return isNameAuth;
    }

    /**
     * Values other than 2 and 3, including the 0 left by an absent key, fall outside the listed
     * kinds.
     */
    public int getIdentity() {
        return identity;
    }
}
