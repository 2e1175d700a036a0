/*
 * Checks CalendarDate's whole-day count between two times, its weekday names and its month
 * lengths, building each time from minute-precision text through at.
 */
package com.eltator.moblie.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The rental's day count and weekday, which the time picker and the home tab show. */
public class CalendarDateTest {

    /**
     * Parses in the JVM's default time zone, so both times of a pair share one zone.
     */
    private static Date at(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
    }

    @Test
    public void daysBetweenCountsWholeDaysOfTheRental() throws Exception {
        assertEquals(3, CalendarDate.getDaysBetween(at("2026-12-21 10:00"), at("2026-12-18 10:00")));
        assertEquals(0, CalendarDate.getDaysBetween(at("2026-12-18 18:00"), at("2026-12-18 10:00")));
        // Partial days are dropped: two days and eight hours give 2, just as eight hours alone
        // gave 0.
        assertEquals(2, CalendarDate.getDaysBetween(at("2026-12-20 18:00"), at("2026-12-18 10:00")));
    }

    @Test
    public void daysBetweenAnEarlierFirstDateIsNegative() throws Exception {
        // The count is the first date minus the second, so a first date one day earlier gives -1.
        assertEquals(-1, CalendarDate.getDaysBetween(at("2026-12-17 10:00"), at("2026-12-18 10:00")));
        assertEquals(-3, CalendarDate.getDaysBetween(at("2026-12-15 10:00"), at("2026-12-18 10:00")));
    }

    @Test
    public void weekdayAndMonthLength() throws Exception {
        assertEquals("星期五", CalendarDate.getWeek2(at("2026-12-18 10:00")));
        assertEquals("星期日", CalendarDate.getWeek2(at("2026-12-20 10:00")));
        // 2024 is a leap year, so February has 29 days.
        assertEquals(29, CalendarDate.getDaysOfMonth(2024, 2));
        assertEquals(31, CalendarDate.getDaysOfMonth(2026, 12));
    }
}
