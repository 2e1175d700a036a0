package com.eltator.moblie.bean;

/**
 * The lowest price of one day of the month.
 */
public class TimePriceBean {
    private double oneDaysPrice;

    public double getOneDaysPrice() {
        return oneDaysPrice;
    }
}
