/*
 * Carries one car type's attributes as a mutable Serializable bean: each private field is read and
 * written through a plain getter and setter with no checks or conversion, and toString prints
 * every field except carConfigList. Most numeric attributes, including the is-prefixed ones, are
 * doubles, while id and count are ints and several values, isUsed among them, are Strings. Fields
 * keep Java defaults, 0 for numbers and null for objects, until a setter runs.
 */
package com.eltator.moblie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the List stored in carConfigList is itself
 * serializable, since every other field is a String or a primitive.
 */
public class CarTypes implements Serializable {
    /**
     * page, rows and token are stored as Strings, so no numeric range or format is enforced here;
     * a caller parsing page or rows must handle null and non-numeric text.
     */
    private String page;
    private String rows;
    private String token;
    private int id;
    private String name;
    private double peopleNumber;
    private double size;
    private double engine;
    private double power;
    private double displacement;
    private double gear;
    private double capacity;
    /**
     * isKitchen and the other is-prefixed fields except isUsed are doubles rather than booleans,
     * so any number is accepted and toString prints a value of 1 as 1.0.
     */
    private double isKitchen;
    private double isBathroom;
    private double isBed;
    private double isDrivingCon;
    private double isStopCon;
    private double isLights;
    private double isReversing;
    private double isRadar;
    private double isMrg;
    private String remark;
    private double isAwnings;
    private double isRefriger;
    /**
     * isUsed is the only is-prefixed field held as a String, so it can be null, unlike the double
     * ones which default to 0.0.
     */
    private String isUsed;
    private String brand;
    private String color;
    private int count;
    /**
     * oneDaysPrice is a binary floating-point double, so decimals such as 0.1 are not stored
     * exactly and sums built from it can show rounding residue.
     */
    private double oneDaysPrice;
    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through getCarConfigList, which returns null until set.
     */
    private List<String> carConfigList;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Strings are wrapped in single quotes and null prints as null; count and oneDaysPrice are
     * quoted too although numeric, and doubles print via Double.toString, so a size of 7 appears
     * as size=7.0. carConfigList is left out, and token is printed in full.
     */
    @Override
    public String toString() {
        return "CarTypes{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", token='" + token + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", peopleNumber=" + peopleNumber +
                ", size=" + size +
                ", engine=" + engine +
                ", power=" + power +
                ", displacement=" + displacement +
                ", gear=" + gear +
                ", capacity=" + capacity +
                ", isKitchen=" + isKitchen +
                ", isBathroom=" + isBathroom +
                ", isBed=" + isBed +
                ", isDrivingCon=" + isDrivingCon +
                ", isStopCon=" + isStopCon +
                ", isLights=" + isLights +
                ", isReversing=" + isReversing +
                ", isRadar=" + isRadar +
                ", isMrg=" + isMrg +
                ", remark='" + remark + '\'' +
                ", isAwnings=" + isAwnings +
                ", isRefriger=" + isRefriger +
                ", isUsed='" + isUsed + '\'' +
                ", brand='" + brand + '\'' +
                ", color='" + color + '\'' +
                ", count='" + count + '\'' +
                ", oneDaysPrice='" + oneDaysPrice + '\'' +
                '}';
    }

    public double getOneDaysPrice() {
        return oneDaysPrice;
    }

    public void setOneDaysPrice(double oneDaysPrice) {
        this.oneDaysPrice = oneDaysPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored reference, so a caller that adds to the returned list changes this bean's
     * contents.
     */
    public List<String> getCarConfigList() {
        return carConfigList;
    }

    public void setCarConfigList(List<String> carConfigList) {
        this.carConfigList = carConfigList;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * id is a primitive int, so an unset id reads as 0 rather than null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(double peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public double getEngine() {
        return engine;
    }

    public void setEngine(double engine) {
        this.engine = engine;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public double getDisplacement() {
        return displacement;
    }

    public void setDisplacement(double displacement) {
        this.displacement = displacement;
    }

    public double getGear() {
        return gear;
    }

    public void setGear(double gear) {
        this.gear = gear;
    }

    public double getCapacity() {
        return capacity;
    }

    public void setCapacity(double capacity) {
        this.capacity = capacity;
    }

    public double getIsKitchen() {
        return isKitchen;
    }

    public void setIsKitchen(double isKitchen) {
        this.isKitchen = isKitchen;
    }

    public double getIsBathroom() {
        return isBathroom;
    }

    public void setIsBathroom(double isBathroom) {
        this.isBathroom = isBathroom;
    }

    public double getIsBed() {
        return isBed;
    }

    public void setIsBed(double isBed) {
        this.isBed = isBed;
    }

    public double getIsDrivingCon() {
        return isDrivingCon;
    }

    public void setIsDrivingCon(double isDrivingCon) {
        this.isDrivingCon = isDrivingCon;
    }

    public double getIsStopCon() {
        return isStopCon;
    }

    public void setIsStopCon(double isStopCon) {
        this.isStopCon = isStopCon;
    }

    public double getIsLights() {
        return isLights;
    }

    public void setIsLights(double isLights) {
        this.isLights = isLights;
    }

    public double getIsReversing() {
        return isReversing;
    }

    public void setIsReversing(double isReversing) {
        this.isReversing = isReversing;
    }

    public double getIsRadar() {
        return isRadar;
    }

    public void setIsRadar(double isRadar) {
        this.isRadar = isRadar;
    }

    public double getIsMrg() {
        return isMrg;
    }

    public void setIsMrg(double isMrg) {
        this.isMrg = isMrg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getIsAwnings() {
        return isAwnings;
    }

    public void setIsAwnings(double isAwnings) {
        this.isAwnings = isAwnings;
    }

    public double getIsRefriger() {
        return isRefriger;
    }

    public void setIsRefriger(double isRefriger) {
        this.isRefriger = isRefriger;
    }

    /**
     * Returns the raw String as set, with no trimming or mapping to a boolean.
     */
    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }
}
