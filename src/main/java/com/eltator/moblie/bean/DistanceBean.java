/*
 * A single distance value; 0.0 when the key is absent.
 */
package com.eltator.moblie.bean;

public class DistanceBean {
    private double distance;

    public double getDistance() {
        return distance;
    }
}
