package com.eltator.moblie.calendar;

import com.eltator.moblie.utils.CalendarDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date rules of the calendar view. Months run 1-12 (getCurentMonth aside), weeks start on
 * Sunday. The range checks compare year, month, then day; callers pass days and grid positions of
 * the same month alike, both grow with the date.
 */
public class CalendarUtils {

    public static int getCurentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Today's month counted from 0 (0-11), like Calendar.MONTH: SelectCalendar adds one to show
     * today's month first, the month whose prices SelectedTimeActivity asks for first.
     */
    public static int getCurentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * Weekday of the date, 0 = Sunday ... 6 = Saturday. For day 1 this is the number of blank
     * cells before the 1st in a grid that starts on Sunday.
     */
    public static int getWeek(SaveData data) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(data.getYear() + "-" + data.getMonth() + "-" + data.getDay()));
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getDayByMonth(int year, int month) {
        return CalendarDate.getDaysOfMonth(year, month);
    }

    /**
     * true when a is not after b (the pair is in order), false when the callers must swap them.
     */
    public static boolean specificSize(SaveData a, SaveData b) {
        return compare(a.getYear(), a.getMonth(), a.getDay(), b) <= 0;
    }

    public static boolean checkEqual(SaveData a, SaveData b) {
        return compare(a.getYear(), a.getMonth(), a.getDay(), b) == 0;
    }

    /**
     * true when the range from..to spans more than one month.
     */
    public static boolean checkMonth(SaveData from, SaveData to) {
        return from.getYear() != to.getYear() || from.getMonth() != to.getMonth();
    }

    /**
     * true when the cell at position of year/month lies within from..to, both ends included.
     */
    public static boolean checkStatus(int year, int month, int position, SaveData from, SaveData to) {
        return compare(year, month, position, from) >= 0 && compare(year, month, position, to) <= 0;
    }

    private static int compare(int year, int month, int day, SaveData other) {
        if (year != other.getYear()) {
            return year < other.getYear() ? -1 : 1;
        }
        if (month != other.getMonth()) {
            return month < other.getMonth() ? -1 : 1;
        }
        return Integer.compare(day, other.getDay());
    }
}
