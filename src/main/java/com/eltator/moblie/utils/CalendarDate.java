package com.eltator.moblie.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static date helpers built on Calendar and SimpleDateFormat with the device's default time zone
 * and locale.
 */
public class CalendarDate {

    public static void main(String[] args) {


        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = df.parse("2019-12-18");
        } catch (ParseException e) {
            System.out.println("输入的日期格式不合理！");
        }

        System.out.println("2019-12-18是:" + getWeek(date));
        System.out.println("2019-12-18是一年的第:" + getWeekOfYear(date) + "周");
        System.out.println("2019-12-18是一年的" + (date.getMonth() + 1) + "月有:" + getDaysOfMonth(date.getYear(), date.getMonth() + 1) + "天");
        System.out.println("2019-12-18距离" + df.format(new Date()) + "还有" + getDaysBetween(date, new Date()) + "天");
    }

    //返回指定日期是星期几
    public static String getWeek2(Date date) {

        String[] weeks = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar c = Calendar.getInstance();
        //  DAY_OF_WEEK 范围 1~7，1=星期日  7=星期六，其他类推
        c.setTime(date);
        // DAY_OF_WEEK runs 1 to 7 with 1 as Sunday, so subtracting 1 gives an index 0 to 6 into
        // weeks; the clamp only catches values below 1.
        int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekday < 0)
            weekday = 0;
        return weeks[weekday];
    }

    public static String getWeek(Date date) {
        // EEEE prints the full weekday name in the default locale, so the text follows the device
        // language, unlike getWeek2's fixed Chinese names.
        SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
        return dateFm.format(date);
    }

    //返回指定日期是一年的第几周
    public static int getWeekOfYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Week numbering follows the default locale's first weekday and minimal days, so a
        // late-December date can report week 1.
        return c.get(Calendar.WEEK_OF_YEAR);
    }


    //根据年月返回天数
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based while month is 1-based, so 12 becomes 11. Day 1, so that
        // today's day of month (e.g. the 31st) cannot roll a shorter month over into the next.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    //返回两个日期之间的天数
    public static long getDaysBetween(Date d1, Date d2) {
        // Division truncates toward zero, and a d1 earlier than d2 gives a negative count; the
        // slack goes with the sign. Example: d1 one full day after d2 gives 87,400,000 /
        // 86,400,000 = 1, one full day before gives -1.
        long diff = d1.getTime() - d2.getTime();
        return (diff + Long.signum(diff) * 1000000) / (3600 * 24 * 1000);
    }

    //返回两个日期之间的时间差
    public static String getDatePoor(Date endDate, Date nowDate) {

        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;

        // Example: a diff of 90,000,000 ms gives 1天1小时0分钟; a negative diff makes every part zero
        // or negative.
        long diff = endDate.getTime() - nowDate.getTime();

        // 计算差多少天
        long day = diff / (1000 * 60 * 60 * 24);
        // 计算差多少小时
        long hour = diff % nd / nh;
        // 计算差多少分钟
        long min = diff % nd % nh / nm;

        return day + "天" + hour + "小时" + min + "分钟";
    }
}
