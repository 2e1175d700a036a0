/*
 * Shows one month as a grid of day cells and lets the user pick a check-in date and then a
 * check-out date, reporting the range to a CalendarTime listener. The cell list starts with one
 * "0" placeholder per blank cell before day 1, followed by the day numbers, so a tapped grid
 * position becomes a day by subtracting that padding and adding one. The status field steers taps:
 * 0 records the check-in, 1 the check-out, and a tap in status 2 clears both. The arrows move
 * currentYear and currentMonth, notify OnSlide and rebuild the grid through reFreshView, which can
 * reselect a default range through defaultDate. Registering a CalendarTime listener also runs
 * defaultDate, which, when the shown month is not after today's, preselects check-in tomorrow and
 * check-out three nights later.
 */
package com.eltator.moblie.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.TimePriceBean;
import com.eltator.moblie.utils.SV;
import com.eltator.moblie.view.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历view 此类成为日历view的主体框架
 */
public class SelectCalendar extends RelativeLayout {

    /**
     * Draws the grid and the selection; created in initView and set to null by clear, so every
     * path that uses it has to run before clear.
     */
    private CalendarAdapter calendarAdapter;

    /**
     * Grid cells as strings: the "0" padding cells, then "1" up to the month's length. It is
     * cleared and refilled in place on each month change, and is the same list object handed to
     * CalendarAdapter.
     */
    private List<String> list;
    /**
     * Because inflate is given this layout as root, it attaches the layout and returns the root,
     * so view is this view itself and carries the ViewHolder as its tag.
     */
    private View view;

    private int status = 0;// 0：请选择入住时间 1：请选择离店时间

    private int week = -1;// 当月第一天之前的空格数

    /**
     * Kept separately for each end, so a range spanning two months converts each position with its
     * own month's padding; -1 until set, and treated as 0 when shown.
     */
    private int fromweek = -1;// 记录开始日期的星期
    private int toweek = -1;// 记录结束日期的星期

    /**
     * The shown month, 1 to 12, and its year; the arrows change these and reFreshView redraws from
     * them.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Set from grid positions on taps; defaultDate leaves real day numbers in them when it
     * finishes.
     */
    private SaveData fromData;
    private SaveData toData;
    private OnSlide onSlide;
    private int toDay = 0;// 如果跨月选择，结束日期的月发生变化，需要存储天数，便于利用adpter进行默认选择操作
    private CalendarTime calendarTime;

    public SelectCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public SelectCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SelectCalendar(Context context) {
        super(context);
    }

    /**
     * Fills the grid for the starting month, wires the day taps and both arrows; only the two- and
     * three-argument constructors call it, and every other method relies on what it creates.
     */
    private void initView(final Context context, AttributeSet attrs) {
        list = new ArrayList<String>();
        currentYear = CalendarUtils.getCurentYear();
        year = CalendarUtils.getCurentYear();
        // The starting month is one more than CalendarUtils.getCurentMonth(), and wraps 12 to 1.
        if (CalendarUtils.getCurentMonth() == 12) {
            currentMonth = 1;
            moth = 1;
        } else {
            currentMonth = CalendarUtils.getCurentMonth() + 1;
            moth = CalendarUtils.getCurentMonth() + 1;
        }

        final ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.layout_calendar, this);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // 初始化表头的年月
        SV.show(viewHolder.calendarTime, currentYear + "-" + (currentMonth));

        try {
            week = CalendarUtils.getWeek(
                    new SaveData(currentYear, currentMonth, 1));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Example: if getWeek gives 3 for a 30-day month, the list holds 33 entries, three "0"
        // cells then "1" to "30"; if getWeek throws, week keeps its previous value.
        if (week != -1) {
            for (int i = 0; i < week; i++) {
                list.add("0");
            }
        }
        for (int i = 0; i < CalendarUtils.getDayByMonth(currentYear,
                currentMonth); i++) {
            list.add("" + (i + 1));
        }
        calendarAdapter = new CalendarAdapter(context, list);

        viewHolder.calendarDay.setAdapter(calendarAdapter);

        viewHolder.calendarDay
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // a padding cell ("0") is no day
                        if (list.get(position).equals("0")) {
                            return;
                        }
                        try {
                            // Recomputed on each tap so fromweek or toweek captures the padding of
                            // the month shown when that end is picked.
                            week = CalendarUtils
                                    .getWeek(new SaveData(currentYear,
                                            currentMonth, 1));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (status == 1) {
                            toweek = week;
                        } else {
                            fromweek = week;
                        }
                        Date date = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String todayText = dateFormat.format(date);
                        todayText = todayText.replace("-", "");
                        // Both dates are compared as yyyyMMdd integers. Month and day are
                        // zero-padded so that month 3, day 5 become "0305" and numeric order
                        // matches date order.
                        int todayNumber = Integer.parseInt(todayText);
                        String month = currentMonth < 10 ? "0" + currentMonth : String.valueOf(currentMonth);
                        String day = Integer.valueOf(list.get(position)) < 10 ? "0" + list.get(position) : list.get(position);
                        String pickedText = currentYear + month + day;
                        int pickedNumber = Integer.parseInt(pickedText);
                        // 不能选择今天之前的日期
                        if (todayNumber > pickedNumber) {
                            Logger.d("day>>>" + currentMonth + "月" + position);
                            Logger.d("day2>>>" + pickedText);
                            Logger.d("strstr>>>" + todayText);
                            ToastUtil.showToast("请选择大于今天的日期");
                        } else {
                            // First tap: stores the check-in by position, drops any check-out and
                            // waits for the check-out.
                            if (status == 0) {
                                fromData = new SaveData(currentYear,
                                        currentMonth, position);
                                toData = null;
                                calendarAdapter.updata(status, fromData,
                                        currentYear, currentMonth);
                                status = 1;
                                if (calendarTime != null) {
                                    if (fromweek == -1) {
                                        fromweek = 0;
                                    }
                                    // The position is turned into a day here; with fromweek 2,
                                    // position 5 gives day 4. The check-out is null at this point,
                                    // so it arrives as an empty SaveData.
                                    calendarTime.showData(fromData == null ? new SaveData() : new SaveData(fromData.getYear(), fromData.getMonth(), fromData.getDay() - fromweek + 1),
                                            toData == null ? new SaveData() : new SaveData(toData.getYear(), toData.getMonth(), toData.getDay()));
                                }
                            } else if (status == 1) {
                                // Second tap: stores the check-out by position and moves to status
                                // 2, where the next tap resets.
                                toData = new SaveData(currentYear, currentMonth,
                                        position);
                                calendarAdapter.updata(status, toData,
                                        currentYear, currentMonth);
                                status = 2;
                                if (calendarTime != null) {
                                    if (toweek == -1) {
                                        toweek = 0;
                                    }
                                    SaveData start = fromData;
                                    SaveData end = toData;
                                    int startWeek = fromweek, endWeek = toweek;
                                    // The two clicks can come in either order. The pair is swapped
                                    // when specificSize returns false for it, so showData gets
                                    // them in the order specificSize accepts; each end keeps the
                                    // padding of its own month.
                                    if (!CalendarUtils.specificSize(start, end)) {
                                        SaveData earlier = end;
                                        end = start;
                                        start = earlier;
                                        startWeek = toweek;
                                        endWeek = fromweek;
                                    }
                                    calendarTime.showData(start == null ? new SaveData() : new SaveData(start.getYear(), start.getMonth(), start.getDay() - startWeek + 1), end == null ? new SaveData() : new SaveData(end.getYear(), end.getMonth(), end.getDay() - endWeek + 1));
                                }
                            } else {
                                // A tap in status 2 only clears both ends and returns to choosing
                                // a check-in; the tapped day is not selected.
                                fromData = null;
                                toData = null;
                                calendarAdapter.updata(status, toData,
                                        currentYear, currentMonth);
                                status = 0;
                            }
                        }
                    }
                });

        // 上一个月
        // 日历的左切换
        viewHolder.calendarUp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The OnSlide listener is called without a null check, so setOnSlide has to be
                // called before either arrow is tapped.
                onSlide.onLeftSlide();
                if (currentMonth != 1) {
                    currentMonth--;
                } else {
                    currentYear--;
                    currentMonth = 12;
                }
                reFreshView(viewHolder, 0);
            }
        });

        // 下一个月
        // 日历切换的右
        viewHolder.calendarDown.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onSlide.onRightSlide();
                if (currentMonth != 12) {
                    currentMonth++;
                } else {
                    currentYear++;
                    currentMonth = 1;
                }
                reFreshView(viewHolder, 1);

            }
        });

    }

    // 刷新View
    public void reFreshView(ViewHolder viewHolder, int showMonth) {
        // Rebuilds the cell list for the new month the same way initView does, then restores any
        // selection that belongs in that month.
        SV.show(viewHolder.calendarTime, currentYear + "-" + (currentMonth));

        list.clear();

        try {
            week = CalendarUtils
                    .getWeek(new SaveData(currentYear, currentMonth, 1));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        if (week != -1) {
            for (int i = 0; i < week; i++) {
                list.add("0");
            }
        }
        for (int i = 0; i < CalendarUtils.getDayByMonth(currentYear,
                currentMonth); i++) {
            list.add("" + (i + 1));
        }
        // Stores the padding under whichever end is being picked, as the tap handler does.
        if (status == 1) {
            toweek = week;
        } else {
            fromweek = week;
        }
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String todayText = dateFormat.format(date);
        // Today's month, 1 to 12, read from the MM part of the yyyy-MM-dd text.
        int todayMonth = Integer.parseInt(todayText.substring(5, 7));
        calendarAdapter.updata(currentYear, currentMonth);
        if (currentMonth != todayMonth) {
            // Away from today's month, the method only goes on when defaultDate left a pending
            // check-out day and the shown month is the one right after today's.
            if (toDay == 0 || currentMonth != todayMonth + 1) {
                return;
            }
            // Converts that day back into a grid position; with week 3 and toDay 2, position 4 is
            // the cell for day 2.
            toData = new SaveData(currentYear, currentMonth, toDay - 1 + week);
            calendarAdapter.updata(1, toData, currentYear, currentMonth);
        }
        defaultDate();

    }

    /**
     * 设置默认选中的日期范围
     */
    private void defaultDate() {
        // Picks a default range by grid position, marks it in the adapter, then converts to real
        // days and reports them to the listener.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayText = dateFormat.format(date);
        int day = Integer.parseInt(todayText.substring(8, 10));
        // Date.getMonth() is zero-based, so nMonth is today's month as 1 to 12.
        int month = date.getMonth();
        int nMonth = month + 1;
        int maxDay;
        Calendar today = Calendar.getInstance();
        // the shown month, whose length maxDay takes
        today.set(currentYear, currentMonth - 1, 1);
        // 闰年处理
        if (currentMonth == 2) {
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                // getLeastMaximum(DATE) is the shortest month length, 28 for the Gregorian
                // calendar, so a leap February gets 29.
                maxDay = today.getLeastMaximum(Calendar.DATE) + 1;
            } else {
                maxDay = today.getLeastMaximum(Calendar.DATE);
            }
        } else {
            maxDay = today.getActualMaximum(Calendar.DATE);
        }
        // Shifts today's day onto its grid position by adding the cells beyond maxDay; with 33
        // cells in a 30-day month, day 10 becomes position 13.
        if (calendarAdapter.getDataSize() > maxDay) {
            day += calendarAdapter.getDataSize() - maxDay;
        }
        // c >= 30 时结束日期与开始日期相同
        int c = 31;
        // For a shown month later than today's, the method goes on only when the shifted day
        // equals maxDay. A 30-day month then uses position 2 with c 0, a 31-day month uses
        // position 3 with c 31, and any other length keeps the day with c 0.
        if (currentMonth > nMonth) {

            if (maxDay != day) {
                return;
            }
            if (maxDay == 30) {
                day = 2;
                c = 0;
            } else if (maxDay == 31) {
                day = 3;
            } else {
                c = 0;
            }
        } else {
            c = 0;
        }

        fromData = new SaveData(currentYear, currentMonth, day);
        // c stays 31 only on the 31-day branch above, which gives a single-cell selection.
        if (c >= 30) {
            toData = new SaveData(currentYear, currentMonth, day);
        } else {
            toData = new SaveData(currentYear, currentMonth, day + 3);
        }
        // Positions day and day+3 are the cells for tomorrow and four days from today; in the
        // example above, positions 13 and 16 are days 11 and 14.
        calendarAdapter.updata(0, fromData, currentYear, currentMonth);
        calendarAdapter.updata(1, toData, currentYear, currentMonth);
        status = 2;
        // Subtracts the same cell excess again, so day is back to today's day number, 10 in the
        // example.
        day = day - (calendarAdapter.getDataSize() - maxDay);
        SaveData start = null;
        SaveData end = null;
        if (c >= 30) {
            toData = new SaveData(currentYear, currentMonth, day);
        } else {
            // When today is in February and the default check-out falls in the next month, toDay
            // holds that day. In a 29-day February, day 26 gives check-in on 27 and check-out on
            // day 1; the last day gives 4. reFreshView reads toDay to reselect the check-out after
            // moving forward one month.
            if (nMonth == 2 && day + 4 > maxDay) {
                if (maxDay == 29) {
                    if (day == 26) {
                        toDay = 1;
                    } else if (day == 27) {
                        toDay = 2;
                    } else if (day == 28) {
                        toDay = 3;
                    } else {
                        toDay = 4;
                    }
                } else {
                    if (day == 25) {
                        toDay = 1;
                    } else if (day == 26) {
                        toDay = 2;
                    } else if (day == 27) {
                        toDay = 3;
                    } else {
                        toDay = 4;
                    }
                }
                toData = new SaveData(currentYear, currentMonth + 1, toDay);
            } else {
                toData = new SaveData(currentYear, currentMonth, day + 4);
            }
        }
        // Check-in is tomorrow as a real day number, so the listener gets 11 and 14 in the
        // example.
        fromData = new SaveData(currentYear, currentMonth, day + 1);
        start = fromData;
        end = toData;
        // Orders the pair the way specificSize accepts it, as the tap handler does; here both are
        // already real days, so no padding is subtracted.
        if (!CalendarUtils.specificSize(start, end)) {
            SaveData earlier = end;
            end = start;
            start = earlier;
        }
        if (calendarTime != null) {
            calendarTime.showData(start == null ? new SaveData() : new SaveData(start.getYear(), start.getMonth(), start.getDay()), end == null ? new SaveData() : new SaveData(end.getYear(), end.getMonth(), end.getDay()));
        }
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * 设置日期的接口
     */
    public interface CalendarTime {
        /**
         * Receives check-in and check-out as real day numbers; an end that is not set arrives as
         * new SaveData().
         */
        public void showData(SaveData fdate, SaveData todate);
    }

    /**
     * Calls defaultDate at once, so the new listener receives the default range straight away;
     * this needs the adapter made in initView.
     */
    public void setOnTimeLisenter(CalendarTime calenderTime) {
        this.calendarTime = calenderTime;
        defaultDate();
    }

    /**
     * 初始化日历价格
     */
    private List<TimePriceBean> timePriceBeans;

    /**
     * Hands the prices to the adapter and redraws; it has to be called before clear.
     */
    public void setPriceData(List<TimePriceBean> list) {
        this.timePriceBeans = list;
        calendarAdapter.setPriceBeans(timePriceBeans);
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * The year and month captured in initView; year feeds the leap test in defaultDate.
     */
    private int year, moth;

    /**
     * Drops the cell list and the adapter, after which taps, month changes, setPriceData and
     * setOnTimeLisenter can no longer be used.
     */
    public void clear() {
        CalendarUtils.getDayByMonth(year, moth);
        list.clear();
        list = null;
        calendarAdapter = null;
    }

    public interface OnSlide {
        void onLeftSlide();

        void onRightSlide();
    }

    public void setOnSlide(OnSlide onSlide) {
        this.onSlide = onSlide;
    }

    /**
     * Caches the arrow buttons, the month title and the day grid found in the inflated layout, so
     * initView and reFreshView reach them without fresh lookups.
     */
    static class ViewHolder {
        ImageView calendarUp;
        ImageView calendarDown;
        TextView calendarTime;
        GridView calendarDay;

        ViewHolder(View v) {
            calendarUp = (ImageView) v.findViewById(R.id.calendar_up);
            calendarTime = (TextView) v.findViewById(R.id.calendar_time);
            calendarDown = (ImageView) v.findViewById(R.id.calendar_down);
            calendarDay = (GridView) v.findViewById(R.id.calendar_day);
        }
    }
}
