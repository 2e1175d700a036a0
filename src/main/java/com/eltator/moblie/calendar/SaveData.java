package com.eltator.moblie.calendar;

/**
 * One calendar cell: year, month (1-12) and day. In SelectCalendar and CalendarAdapter the day is
 * usually the grid position (padding cells included), in what reaches CalendarTime.showData it is
 * the day of the month.
 */
public class SaveData {
    private int year;
    private int month;
    private int day;

    /**
     * No date: every field is -1 (SelectedTimeActivity reads year -1 as no return date).
     */
    public SaveData() {
        this(-1, -1, -1);
    }

    public SaveData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
