/*
 * Lets the user pick a pickup date and a return date on a calendar, and a half-hour time for each
 * on two wheels, then collects all of them in one DateBean that is posted over EventBus on
 * confirm. onCreate binds the views, makes this activity the calendar's date callback (showData)
 * and slide handler, and asks the server for the month's prices with getData. It then fills the
 * time list that both wheels share. showData writes the dates, weekdays and day difference into
 * dateBean, and the wheel listeners write the times. The confirm button checks these values, posts
 * the bean and finishes the activity.
 */
package com.eltator.moblie.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.DateBean;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.bean.TimePriceBean;
import com.eltator.moblie.calendar.SaveData;
import com.eltator.moblie.calendar.SelectCalendar;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.CalendarDate;
import com.eltator.moblie.view.ToastUtil;
import com.eltator.moblie.view.wheel.NumericWheelAdapter;
import com.eltator.moblie.view.wheel.OnWheelChangedListener;
import com.eltator.moblie.view.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectedTimeActivity extends UBaseActivity implements SelectCalendar.CalendarTime {

    @BindView(R.id.qu_che_date_tv)
    TextView quCheDateTv;
    @BindView(R.id.qu_che_time_tv)
    TextView quCheTimeTv;
    @BindView(R.id.huan_che_date_tv)
    TextView huanCheDateTv;
    @BindView(R.id.huan_che_time_tv)
    TextView huanCheTimeTv;
    @BindView(R.id.calendar)
    SelectCalendar calendar;
    @BindView(R.id.time_confirm_btn)
    Button timeConfirmBtn;
    @BindView(R.id.wl_qu_time)
    WheelView wheelQuView;
    @BindView(R.id.wl_huan_time)
    WheelView wheelHuanView;

    /**
     * Backing list for both time wheels; a wheel's newValue is used directly as an index into it.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Built in showData from the dates chosen on the calendar.
     */
    private Date fromDate,tosDate;
    private DateBean dateBean;
    /**
     * Replaced by each successful price response and handed to the calendar.
     */
    private List<TimePriceBean> timePriceBeans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_time);
        ButterKnife.bind(this);

        dateBean = new DateBean();

        // The calendar reports each pickup and return selection through showData.
        calendar.setOnTimeLisenter(this);
        // Sliding the calendar left reloads prices with type 0 and sliding right with type 2; type
        // 1 is the first load.
        calendar.setOnSlide(new SelectCalendar.OnSlide() {
            @Override
            public void onLeftSlide() {
                getData(0);
            }

            @Override
            public void onRightSlide() {
                getData(2);
            }
        });
        getData(1);
        listener();

        // Default times match wheel index 0 ("09:00"), so confirming without moving a wheel still
        // gives valid times; "9:00" and "09:00" both parse to 9.0 in the confirm check.
        dateBean.setFromTime("9:00");
        dateBean.setToTime("9:00");

        // strings must be filled before the two setup methods build their adapters from it.
        initWheelData();
        settingWheelView();
        settingWheelHuanView();
    }

    /**
     * 添加WHeel数据
     */
    private void initWheelData() {
        // 27 entries in half-hour steps from 09:00 to 22:00, so index i is 9:00 plus 30·i minutes.
        strings.add("09:00");
        strings.add("09:30");
        strings.add("10:00");
        strings.add("10:30");
        strings.add("11:00");
        strings.add("11:30");
        strings.add("12:00");
        strings.add("12:30");
        strings.add("13:00");
        strings.add("13:30");
        strings.add("14:00");
        strings.add("14:30");
        strings.add("15:00");
        strings.add("15:30");
        strings.add("16:00");
        strings.add("16:30");
        strings.add("17:00");
        strings.add("17:30");
        strings.add("18:00");
        strings.add("18:30");
        strings.add("19:00");
        strings.add("19:30");
        strings.add("20:00");
        strings.add("20:30");
        strings.add("21:00");
        strings.add("21:30");
        strings.add("22:00");
    }

    /**
     * 取车
     */
    private void settingWheelView() {


        final NumericWheelAdapter mWheelAdapter;
        mWheelAdapter = new NumericWheelAdapter(this, strings, "%02d");
        wheelQuView.setViewAdapter(mWheelAdapter);
        wheelQuView.setCyclic(false);
        wheelQuView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Restyles the adapter's item views so the selected entry stands out, then copies
                // the chosen time to the label and to dateBean.
                String currentText = (String) mWheelAdapter.getItemText(wheelQuView.getCurrentItem());
                setTextViewSize(currentText, mWheelAdapter);

                quCheTimeTv.setText(strings.get(newValue));

                dateBean.setFromTime(strings.get(newValue));

            }
        });
        mWheelAdapter.setPosition(0);
    }

    /**
     * Same setup as the pickup wheel, but it writes the return label and dateBean's toTime.
     */
    private void settingWheelHuanView() {

        final NumericWheelAdapter mWheelAdapter;
        mWheelAdapter = new NumericWheelAdapter(this, strings, "%02d");
        wheelHuanView.setViewAdapter(mWheelAdapter);
        wheelHuanView.setCyclic(false);
        wheelHuanView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mWheelAdapter.getItemText(wheelHuanView.getCurrentItem());
                setTextViewSize(currentText, mWheelAdapter);
                huanCheTimeTv.setText(strings.get(newValue));
                dateBean.setToTime(strings.get(newValue));
            }
        });
        mWheelAdapter.setPosition(0);
    }

    /**
     * 设置字体属性
     */
    private void setTextViewSize(String currientText, NumericWheelAdapter mWheelAdapter) {


        // Only the item views the adapter currently holds are restyled: an exact match to the
        // selected text gets size 20 in black, and every other view gets 18 in grey.
        ArrayList<View> arrayList = mWheelAdapter.getItemViews();

        int size = arrayList.size();

        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString().trim();
            if (currientText.equals(currentText)) {
                textvew.setTextSize(20);
                textvew.setTextColor(Color.BLACK);
            } else {
                textvew.setTextSize(18);
                textvew.setTextColor(Color.parseColor("#FF585858"));
            }
        }
    }

    private void listener() {
        timeConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ignores a second tap that comes too soon after the first.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                System.out.println(formatter.format(System.currentTimeMillis()));
                Date date = new Date();
                String today = formatter1.format(date);
                // Takes the dd field of "yyyy-MM-dd HH:mm:ss", the text between the last '-' and
                // the space. It is zero-padded, e.g. "05", so it is compared as a number below.
                String day = today.substring((today.lastIndexOf("-") + 1), today.indexOf(" "));

                String now = formatter.format(System.currentTimeMillis());

                // The hour field of "yyyy-MM-dd HH:mm:ss", the text between the space and the
                // first ':', e.g. "14".
                String hour = now.substring((now.indexOf(" ") + 1), now.indexOf(":"));

                // Turns "9:30" into 9.3, so the minutes become a decimal fraction that is compared
                // with the whole current hour below.
                Double dateStart = Double.valueOf(dateBean.getFromTime().replace(":","."));

                Logger.d(dateStart + ">>>>");

                if (dateBean == null) {
                    ToastUtil.showToast("请选择取车时间");
                    return;
                }

                // fromDate is written in this file only by showData, so it shows whether a pickup
                // date was chosen.
                if (dateBean.getFromDate().equals("")) {
                    ToastUtil.showToast("请选择取车日期");
                    return;
                }

                // Takes the day out of the "M月D日 " text that showData builds, e.g. "3月5日 " gives
                // "5".
                String fromDay = dateBean.getFromDate().substring((dateBean.getFromDate().indexOf("月") + 1), dateBean.getFromDate().indexOf("日"));

                Logger.d(fromDay + ">>>>");

                if (dateBean.getToTime().equals("")) {
                    ToastUtil.showToast("请选择还车时间");
                    return;
                }

                // A toYeas of -1 or a negative day difference is treated as no return date chosen.
                if (dateBean.getToYeas() == -1 || dateBean.getDifference() < 0) {
                    ToastUtil.showToast("请选择还车日期");
                    return;
                }

                // Compares only the day of the month with today's. At 14:xx, pickup "13:30" (13.3
                // <= 14) is rejected and "14:30" (14.3) passes.
                if (Integer.parseInt(day) == Integer.parseInt(fromDay) && dateStart <= Integer.valueOf(hour)){
                    ToastUtil.showToast("取车时间不能在当前时间之前");
                    return;
                }

                // Once the checks above have passed, a return time at least 4 units after pickup
                // adds one day to difference. "13:30" against "9:00" gives 4.3, so one day is
                // added. "12:30" against "9:00" gives 3.3, so nothing is added.
                if (Double.valueOf(dateBean.getToTime().replace(":",".")) - Double.valueOf(dateBean.getFromTime().replace(":","."))>=4){
                    dateBean.setDifference(dateBean.getDifference() + 1);
                }

                // Hands the finished bean to subscribers, then closes the screen.
                EventBus.getDefault().post(new MessageEvent(dateBean));

                finish();

            }
        });

    }

    /**
     * Builds the price request from the "id" intent extra (0 if absent) and a month number m.
     */
    private void getData(int type) {

        Map<String, Object> map = new HashMap<>();
        map.put("branchId", getIntent().getIntExtra("id", 0));

        Date date = new Date();

        // Date.getMonth() is zero-based (0–11), so getMonth()+1 is the current month and +2 the
        // next one: in July (6), types 0 and 1 send 7 and type 2 sends 8; in December (11), type 2
        // gives 13, which wraps to 1.
        int m = 2;

        if (type == 1) {
            if (date.getMonth() == 12) {
                m = 1;
            } else {
                m = date.getMonth() + 1;
            }

        } else if (type == 2) {
            if (date.getMonth() != 12) {
                m = date.getMonth() + 2;
                // wrap past December back to January
                if (m > 12) {
                    m = 1;
                }
            }

        } else {

            if (date.getMonth() == 12) {
                m = 1;
            } else {
                m = date.getMonth() + 1;
            }
        }
        map.put("month", m);

        Logger.d(map.toString() + "????????" + ">>>>");

        // On success the list replaces timePriceBeans and goes to the calendar; a failure is
        // ignored and the old prices stay.
        RetrofitFactory.getInstence(this).API().selectCartTypePrice(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<TimePriceBean>>(this) {
                    @Override
                    public void onSuccess(List<TimePriceBean> list, String msg) {
                        timePriceBeans = list;
                        Logger.d(list + "");
                        calendar.setPriceData(timePriceBeans);
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });

    }

    /**
     * Called by the calendar with the chosen pickup and return days; SaveData holds the full year
     * and a month counted from 1.
     */
    @Override
    public void showData(SaveData fromData, SaveData toData) {

        // The deprecated Date constructor takes the year minus 1900 and a zero-based month, so
        // month 3 becomes 2.
        fromDate = new Date(fromData.getYear() - 1900, fromData.getMonth() - 1, fromData.getDay());
        tosDate = new Date(toData.getYear() - 1900, toData.getMonth() - 1, toData.getDay());


        Logger.d(tosDate.toString());

        String fromWeek = CalendarDate.getWeek2(fromDate);
        String toWeek = CalendarDate.getWeek2(tosDate);

        dateBean.setFromYeas(fromData.getYear());
        dateBean.setToYeas(toData.getYear());

        // The trailing space is kept in the stored text; the confirm check cuts the day out
        // between 月 and 日.
        dateBean.setFromDate(fromData.getMonth() + "月" + fromData.getDay() + "日 ");
        dateBean.setFromWeek(fromWeek);


        // The confirm check reads a negative result as no valid return date and may add one day to
        // it.
        dateBean.setDifference((int) CalendarDate.getDaysBetween(tosDate, fromDate));

        dateBean.setToWeek(toWeek);
        dateBean.setToDate(toData.getMonth() + "月" + toData.getDay() + "日");


        quCheDateTv.setText(fromData.getMonth() + "月" + fromData.getDay() + "日" + fromWeek);
        huanCheDateTv.setText(toData.getMonth() + "月" + toData.getDay() + "日" + toWeek);

        Logger.d(dateBean.toString());

        Logger.d(fromData.getYear() + "" + fromData.getMonth() + "" + fromData.getDay() + " : " + toData.getYear() + toData.getMonth() + toData.getDay());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the calendar's data when the screen is destroyed.
        calendar.clear();
        calendar = null;
    }
}
