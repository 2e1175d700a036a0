/*
 * Mutable holder filled through its setters. The strings start as "" rather than null, so they can
 * be shown or joined before anything is chosen. fromYeas starts at 0 and toYeas at -1.
 */
package com.eltator.moblie.bean;

/**
 * The chosen pick-up (from) and return (to) date, time and weekday, and the days between them.
 * toYeas stays -1 until a return date is chosen.
 */
public class DateBean {
    private String fromTime = "";
    private String toTime = "";
    private String fromDate = "";
    private String toDate = "";
    private String fromWeek = "";
    private String toWeek = "";
    private int fromYeas;
    /**
     * Comparing toYeas with -1 is the test for a missing return date, so clearing the return date
     * has to set it back to -1, not to 0.
     */
    private int toYeas = -1;
    /**
     * Stays 0 until setDifference is called; nothing here works it out from the dates, so whoever
     * sets the dates has to set it too.
     */
    private int difference;

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getFromWeek() {
        return fromWeek;
    }

    public void setFromWeek(String fromWeek) {
        this.fromWeek = fromWeek;
    }

    public String getToWeek() {
        return toWeek;
    }

    public void setToWeek(String toWeek) {
        this.toWeek = toWeek;
    }

    public int getFromYeas() {
        return fromYeas;
    }

    public void setFromYeas(int fromYeas) {
        this.fromYeas = fromYeas;
    }

    public int getToYeas() {
        return toYeas;
    }

    public void setToYeas(int toYeas) {
        this.toYeas = toYeas;
    }

    public int getDifference() {
        return difference;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }
}
