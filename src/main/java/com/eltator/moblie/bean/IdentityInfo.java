/*
 * Read-only result of reading one document, Serializable so that it can be put into an Intent or
 * Bundle. One class holds the fields of both documents, so fields of the group that wasn't read
 * can be null. Code that reads it has to null-check them. No field has a setter.
 */
package com.eltator.moblie.bean;

import java.io.Serializable;

/**
 * What the server read from an ID card (idcard* fields) or a driving licence (driver and car*
 * fields). Dates are yyyyMMdd.
 */
public class IdentityInfo implements Serializable {
    private String name;
    private String idCard;
    private String failureTime;
    private String idGender;
    /**
     * The P and N suffixes pair the two picture URLs of each document; the driving licence has its
     * own pair, carUrlP and carUrlN.
     */
    private String idcardUrlP;
    private String idcardUrlN;
    private String driverCard;
    private String vehicleType;
    private String carIssueDate;
    private String driverGender;
    private String carUrlP;
    private String carUrlN;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public String getIdGender() {
        return idGender;
    }

    public String getIdcardUrlP() {
        return idcardUrlP;
    }

    public String getIdcardUrlN() {
        return idcardUrlN;
    }

    public String getDriverCard() {
        return driverCard;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getCarIssueDate() {
        return carIssueDate;
    }

    public String getDriverGender() {
        return driverGender;
    }

    public String getCarUrlP() {
        return carUrlP;
    }

    public String getCarUrlN() {
        return carUrlN;
    }
}
