/*
 * Exercises the rent-car tab of TabBarActivity and the screens it starts under Robolectric:
 * banners, counters, the location-to-store step, the city, area and store pickers, the date
 * calendar and the patch check. A screen is opened by taking the next started intent through
 * expect and building that activity from it, so each open must follow the click that started it.
 * The backend helper posts JSON straight to the local server and reads its data field, so values
 * the app shows can be compared with what the server holds. Several tests move the default
 * TimeZone to get a chosen local hour or day, and put it back in finally blocks.
 */
package com.eltator.moblie.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.eltator.moblie.AppRun;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.bean.BannerBean;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.ui.activity.BannerDetailsActivity;
import com.eltator.moblie.ui.activity.ChoiceBuyCarActivity;
import com.eltator.moblie.ui.activity.ChoiceCarActivity;
import com.eltator.moblie.ui.activity.ChoiceCityActivity;
import com.eltator.moblie.ui.activity.ChoiceStoreActivity;
import com.eltator.moblie.ui.activity.FashionLifeActivity;
import com.eltator.moblie.ui.activity.SelectedTimeActivity;
import com.eltator.moblie.ui.activity.SubsidiaryActivity;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;
import com.eltator.moblie.ui.tab.fragment.RenCarFragment;
import com.eltator.moblie.utils.CalendarDate;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Scanner;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rent-car tab (RenCarFragment) and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRun.backend();
        AppRun.freshSingletons();
        // Kept so that tests can grant permissions and read started intents and services.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void bannersTurnAndOpenTheAdPage() {
        TabBarActivity home = home();
        Banner banner = home.findViewById(R.id.banner);
        // The banner fills only after the ad reply, so the test waits for its three ads.
        AppRun.waitUntil(() -> banner.getRealCount() == 3);
        int shown = banner.getCurrentItem();
        // Five seconds of main-looper time let the banner turn by itself without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotEquals(shown, banner.getCurrentItem());

        int item = banner.getCurrentItem();
        // The id of the ad on screen, used to read its click count from the server before and
        // after the tap.
        int id = ((BannerBean) banner.getAdapter().getRealData(item)).getId();
        int before = adClicks(id);
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, where the holder
        // of the shown page is found.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(item).itemView.performClick();
        // The click count reaches the server asynchronously, so the test polls until it has gone
        // up by one.
        AppRun.waitUntil(() -> adClicks(id) == before + 1);

        BannerDetailsActivity details = open(BannerDetailsActivity.class);
        WebView web = details.findViewById(R.id.camp_web_view);
        // The detail page loads a URL built from the ad's own id.
        assertEquals("http://www.site.example/ad/" + id, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void countersShowAndTheEntriesCountTheirClicks() {
        TabBarActivity home = home();
        JsonElement counts = backend("/product/modelClickCount/findAllCount", "{}");
        int clicks = counts.getAsJsonObject().get("clickCount").getAsInt();
        // Counts of 10000 and above are shown in tens of thousands with a w, through integer
        // division; 23456 shows as 2w, while 9999 shows as it is.
        String shownClicks = clicks < 10000 ? "" + clicks : clicks / 10000 + "w";
        assertEquals("点击量：" + shownClicks, text(home, R.id.click_count_btn));
        assertEquals("注册量：" + counts.getAsJsonObject().get("customerCount").getAsInt(), text(home, R.id.regist_count_btn));

        // Each pair maps an entry view to either the screen it starts or the toast it shows for a
        // feature that is not open yet.
        Object[][] entries = {{R.id.subsidiary_click_layout, SubsidiaryActivity.class}, {R.id.fishi_life_click_layout, FashionLifeActivity.class},
                {R.id.purchase_of_RV, ChoiceBuyCarActivity.class}, {R.id.live_cent_layout, "功能暂未开通"}, {R.id.gas_station_layout, "功能暂未开通"},
                {R.id.layout_member, "功能暂未开通"}};
        for (Object[] entry : entries) {
            // Reset, so a toast from an earlier entry cannot satisfy this entry's check.
            ShadowToast.reset();
            home.findViewById((Integer) entry[0]).performClick();
            if (entry[1] instanceof Class) {
                // next() takes the head of the started queue, and each entry starts at most one
                // screen, so the entries are checked one at a time.
                assertEquals(((Class<?>) entry[1]).getName(), next().getComponent().getClassName());
            } else {
                assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
            }
        }
        // counted: branches 1, fashion life 2, buy a car 3, life centre 8, gas station 6; the member entry is not
        AppRun.waitUntil(() -> backend("/product/modelClickCount/findAllCount", "{}").getAsJsonObject().get("clickCount").getAsInt() == clicks + 5);
    }

    @Test
    public void aLocationFixGivesTheNearestStore() {
        // Grants location and feeds a GPS fix near store 1, which the tab then picks as the
        // nearest store.
        TabBarActivity home = homeByTheFutianStore();
        assertEquals("深圳市", text(home, R.id.qu_city_tv));
        assertEquals("深圳福田店", text(home, R.id.qu_store_tv));
        assertEquals("深圳福田店", text(home, R.id.huan_store_tv));
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        // The id of the nearest store is saved as the pick-up store.
        assertEquals(1, prefs.getInt(Constance.TAKE_CAR_STORES));
        // AMap hands on the fix in its own (GCJ-02) coordinates, a few hundred metres off
        assertEquals(22.544, Double.parseDouble(prefs.getString(Constance.LOCATION_LATITUDE)), 0.01);

        // With a store chosen, the time and car buttons pass that store's id, 1, on to the next
        // screens.
        home.findViewById(R.id.qu_layout_time).performClick();
        assertEquals(1, expect(SelectedTimeActivity.class).getIntExtra("id", 0));
        home.findViewById(R.id.choice_car).performClick();
        assertEquals(1, expect(ChoiceCarActivity.class).getExtras().getInt("branchId"));
    }

    @Test
    public void withoutAStoreTheDateAndCarButtonsAskForOne() {
        TabBarActivity home = home();  // no location permission, so no fix and no store
        // At start the home tab asks for both location permissions together.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        for (int id : new int[]{R.id.qu_layout_time, R.id.huan_layout_time, R.id.choice_car}) {
            ShadowToast.reset();
            // Without a store, each of the three buttons only shows the toast asking for a store
            // first.
            home.findViewById(id).performClick();
            assertEquals("请先选择门店", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cityPickerSetsThePickupAndTheReturnCity() {
        TabBarActivity home = home();
        home.findViewById(R.id.quche_city_layout).performClick();
        ChoiceCityActivity city = open(ChoiceCityActivity.class);
        RecyclerView hot = city.findViewById(R.id.hot_recycler_view);
        RecyclerView list = city.findViewById(R.id.recycler_list);
        // Waits for both lists: three hot cities and four cities in the full list.
        AppRun.waitUntil(() -> hot.getChildCount() == 3 && list.getChildCount() == 4);
        assertEquals("深圳市\n成都市\n三亚市\n", AppRun.visibleTexts(hot));
        assertEquals("成都市\n广州市\n深圳市\n三亚市\n", AppRun.visibleTexts(list));  // A-Z by pinyin
        // The letter index bar shows beside the full list.
        assertEquals(View.VISIBLE, city.findViewById(R.id.bar_list).getVisibility());

        AppRun.tap(hot.getChildAt(1));  // 成都市, as the pick-up city
        assertEquals("成都市", text(home, R.id.qu_city_tv));
        // Picking a city finishes the city screen and starts the store screen for that city.
        assertTrue(city.isFinishing());
        Bundle store = expect(ChoiceStoreActivity.class).getExtras();
        // The type extra is 3 for the pick-up choice and 4 for the return choice below; id carries
        // the picked city's id.
        assertEquals(3, store.getInt("type"));
        assertEquals(3, store.getInt("id"));

        ((Switch) home.findViewById(R.id.switch_id)).setChecked(true);
        // The return city row only takes part once the switch for another return place is on.
        home.findViewById(R.id.huanche_city).performClick();
        ChoiceCityActivity returnCity = open(ChoiceCityActivity.class);
        RecyclerView returnList = returnCity.findViewById(R.id.recycler_list);
        AppRun.waitUntil(() -> returnList.getChildCount() == 4);
        AppRun.tap(returnList.getChildAt(1));  // 广州市, as the return city
        assertEquals("广州市", text(home, R.id.huan_city_tv));
        store = expect(ChoiceStoreActivity.class).getExtras();
        assertEquals(4, store.getInt("type"));
        assertEquals(2, store.getInt("id"));
    }

    @Test
    public void areaPickerOfTheBranchesNarrowsProvinceCityArea() {
        TabBarActivity home = home();
        home.findViewById(R.id.subsidiary_click_layout).performClick();
        SubsidiaryActivity branches = open(SubsidiaryActivity.class);
        RecyclerView provinces = branches.findViewById(R.id.custom_province_rv);
        RecyclerView cities = branches.findViewById(R.id.custom_city_rv);
        RecyclerView areas = branches.findViewById(R.id.custom_area_rv);
        RecyclerView shops = branches.findViewById(R.id.subsidiary_rv);

        branches.findViewById(R.id.custom_province_layout).performClick();
        AppRun.waitUntil(() -> provinces.getChildCount() > 0);
        // Province items carry a count in brackets, which is removed before comparing.
        assertEquals("广东省\n四川省\n海南省\n", AppRun.visibleTexts(provinces).replaceAll("\\(\\d+\\)", ""));
        provinces.getChildAt(0).performClick();
        AppRun.waitUntil(() -> cities.getChildCount() > 0);
        // Each lower level lists an all entry before its places.
        assertEquals("全部\n深圳市\n广州市\n", AppRun.visibleTexts(cities));
        cities.getChildAt(1).performClick();
        AppRun.waitUntil(() -> areas.getChildCount() > 0);
        assertTrue(AppRun.visibleTexts(areas).startsWith("全部\n福田区\n"));
        areas.getChildAt(1).performClick();
        // Lets the area pick settle before the three labels are read.
        AppRun.waitUntil(() -> true);
        assertEquals("广东省", text(branches, R.id.custom_province_tv));
        assertEquals("深圳市", text(branches, R.id.custom_city_tv));
        assertEquals("福田区", text(branches, R.id.custom_area_tv));
        // the area's reply replaces the city's list
        AppRun.waitUntil(() -> AppRun.visibleTexts(shops).contains("深圳福田店") && !AppRun.visibleTexts(shops).contains("深圳南山店"));
    }

    @Test
    public void storePickerSetsThePickupStoreAndTheSwitchShowsTheReturnRow() {
        TabBarActivity home = home();
        View returnRow = home.findViewById(R.id.huanche_city);
        Switch otherReturn = home.findViewById(R.id.switch_id);
        // The return row stays invisible until the switch is on, and the header then names only
        // the pick-up.
        assertEquals(View.INVISIBLE, returnRow.getVisibility());
        otherReturn.setChecked(true);
        assertEquals(View.VISIBLE, returnRow.getVisibility());
        assertEquals("取车城市 / 门店", text(home, R.id.city_store_tv));
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        prefs.putString(Constance.ALSO_CAR_STORES_NAME, "三亚吉阳店");  // a return store, as ChoiceStoreActivity leaves it
        // Posted while the switch is on, so the home tab holds a return store when the switch is
        // turned off.
        EventBus.getDefault().post(new MessageEvent(6, 6));
        otherReturn.setChecked(false);
        // Turning the switch off clears the saved return store name, hides the row, and makes the
        // header cover both pick-up and return.
        assertEquals("", prefs.getString(Constance.ALSO_CAR_STORES_NAME));
        assertEquals(View.INVISIBLE, returnRow.getVisibility());
        assertEquals("取还车城市 / 门店", text(home, R.id.city_store_tv));

        home.findViewById(R.id.quche_city_layout).performClick();
        ChoiceCityActivity city = open(ChoiceCityActivity.class);
        RecyclerView hot = city.findViewById(R.id.hot_recycler_view);
        AppRun.waitUntil(() -> hot.getChildCount() == 3);
        AppRun.tap(hot.getChildAt(0));  // 深圳市
        ChoiceStoreActivity store = open(ChoiceStoreActivity.class);
        RecyclerView list = store.findViewById(R.id.store_recy);
        // The two stores of the picked city, each listed with its address and a navigation button.
        AppRun.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("深圳福田店\n地址：深圳市福田区深南大道6008号\n导航\n深圳南山店\n地址：深圳市南山区科技园南路18号\n导航\n",
                AppRun.visibleTexts(list));
        // The first store's navigation button opens a dialog, which is answered below.
        list.getChildAt(0).findViewById(R.id.item_store_map_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dilog_conten_one_tv).performClick();  // no location yet: no navigation
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Selects the second store, then confirms it with the store button.
        list.getChildAt(1).performClick();
        AppRun.waitUntil(() -> true);
        AppRun.tap(store.findViewById(R.id.store_btn));
        assertTrue(store.isFinishing());
        assertEquals("深圳市", text(home, R.id.qu_city_tv));
        assertEquals("深圳南山店", text(home, R.id.qu_store_tv));
        assertEquals("深圳南山店", prefs.getString(Constance.TAKE_CAR_STORES_NAME));
        assertEquals(2, prefs.getInt(Constance.ALSO_CAR_STORES));  // returned where it is picked up
        home.findViewById(R.id.qu_layout_time).performClick();
        // The time screen then gets the id of the newly chosen store, 2.
        assertEquals(2, expect(SelectedTimeActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void datesPickedInTheCalendarShowOnTheHomeScreen() {
        TabBarActivity home = homeByTheFutianStore();
        home.findViewById(R.id.qu_layout_time).performClick();
        SelectedTimeActivity time = open(SelectedTimeActivity.class);
        GridView grid = time.findViewById(R.id.calendar_day);
        LocalDate today = LocalDate.now();
        // The calendar opens on the current month, titled year-month without zero padding.
        assertEquals(today.getYear() + "-" + today.getMonthValue(), text(time, R.id.calendar_time));
        checkPrices(grid, today);

        time.findViewById(R.id.calendar_down).performClick();  // next month
        LocalDate next = today.plusMonths(1);
        assertEquals(next.getYear() + "-" + next.getMonthValue(), text(time, R.id.calendar_time));
        // getDayOfWeek runs from Monday 1 to Sunday 7, and % 7 gives the blank cells before the
        // 1st in a grid whose weeks start on Sunday; a month that begins on a Wednesday has 3
        // blanks, so its 6th sits at position 3 + 5 = 8.
        int blanks = next.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        tap(grid, blanks + 5);  // the default range is cleared
        tap(grid, blanks + 5);  // the 6th
        tap(grid, blanks + 7);  // the 8th
        String m = next.getMonthValue() + "月";
        String from = week(next.withDayOfMonth(6)), to = week(next.withDayOfMonth(8));
        assertEquals(m + "6日" + from, text(time, R.id.qu_che_date_tv));
        assertEquals(m + "8日" + to, text(time, R.id.huan_che_date_tv));

        // Only the return time is moved, so the pick-up keeps its default of 9:00.
        wheelTo(time.findViewById(R.id.wl_huan_time), time.findViewById(R.id.huan_che_time_tv), "14:00");
        AppRun.tap(time.findViewById(R.id.time_confirm_btn));
        assertTrue(time.isFinishing());

        // On the home screen the pick-up date label ends with a space, while the return date label
        // does not.
        assertEquals(m + "6日 ", text(home, R.id.qu_che_date_tv));
        assertEquals(from, text(home, R.id.qu_che_week_tv));
        assertEquals("9:00", text(home, R.id.qu_che_time_tv));
        assertEquals(m + "8日", text(home, R.id.huan_che_date_tv));
        assertEquals(to, text(home, R.id.huan_che_week_tv));
        assertEquals("14:00", text(home, R.id.huan_che_time_tv));
        assertEquals("3天", text(home, R.id.diff_day_btn));  // two days, and one more for returning 5 hours later
        // The saved pick-up time joins the year, the month-day label and the time in one string.
        assertEquals(next.getYear() + "-" + m + "6日 9:00", SharedPreferenceUtil.getInstance(app).getString(Constance.TAKE_CAR_TIME));
    }

    @Test
    public void calendarRangesRefusePastDaysComeInOrderAndMayCrossMonths() {
        Intent intent = new Intent(app, SelectedTimeActivity.class).putExtra("id", 1);
        SelectedTimeActivity time = Robolectric.buildActivity(SelectedTimeActivity.class, intent).setup().get();
        GridView grid = time.findViewById(R.id.calendar_day);
        LocalDate today = LocalDate.now();
        time.findViewById(R.id.calendar_up).performClick();  // last month
        // Last month's 28th is always in the past, so tapping it must be refused.
        int blanks = today.minusMonths(1).withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        ShadowToast.reset();
        tap(grid, blanks + 27);
        assertEquals("请选择大于今天的日期", ShadowToast.getTextOfLatestToast());

        time.findViewById(R.id.calendar_down).performClick();
        // Two clicks forward: back to this month, then on to next month.
        time.findViewById(R.id.calendar_down).performClick();  // next month
        LocalDate next = today.plusMonths(1);
        blanks = next.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        String m = next.getMonthValue() + "月";
        tap(grid, blanks + 19);  // clears the default range
        tap(grid, blanks + 19);  // the 20th, then the 15th: the earlier day is the pick-up
        tap(grid, blanks + 14);
        assertEquals(m + "15日" + week(next.withDayOfMonth(15)), text(time, R.id.qu_che_date_tv));
        assertEquals(m + "20日" + week(next.withDayOfMonth(20)), text(time, R.id.huan_che_date_tv));
        // Days 15 to 20 are drawn in the range colour, while the two days on each side are not.
        for (int day = 13; day <= 22; day++) {
            assertEquals("day " + day, day >= 15 && day <= 20, chosen(grid, blanks + day - 1));
        }

        tap(grid, blanks + 27);  // clears; then the 28th to the 3rd of the month after
        tap(grid, blanks + 27);
        // The same grid now shows the following month, so its positions are counted again with
        // that month's blanks.
        time.findViewById(R.id.calendar_down).performClick();
        LocalDate after = next.plusMonths(1);
        int afterBlanks = after.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        tap(grid, afterBlanks + 2);
        assertEquals(m + "28日" + week(next.withDayOfMonth(28)), text(time, R.id.qu_che_date_tv));
        assertEquals(after.getMonthValue() + "月3日" + week(after.withDayOfMonth(3)), text(time, R.id.huan_che_date_tv));
        // In the following month, days 1 to 3 are drawn in the range and days 4 and 5 are not.
        for (int day = 1; day <= 5; day++) {
            assertEquals("day " + day, day <= 3, chosen(grid, afterBlanks + day - 1));
        }
    }

    @Test
    public void theDayCountNeedsAReturnDateAndCountsWholeDays() {
        TabBarActivity home = homeByTheFutianStore();
        home.findViewById(R.id.huan_layout_time).performClick();
        SelectedTimeActivity time = open(SelectedTimeActivity.class);
        GridView grid = time.findViewById(R.id.calendar_day);
        time.findViewById(R.id.calendar_down).performClick();
        LocalDate next = LocalDate.now().plusMonths(1);
        int blanks = next.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        tap(grid, blanks + 4);  // clears the default range
        tap(grid, blanks + 4);  // only a pick-up day, the 5th
        ShadowToast.reset();
        // Confirming with only a pick-up day shows a toast asking for a return date and keeps the
        // screen open.
        AppRun.tap(time.findViewById(R.id.time_confirm_btn));
        assertEquals("请选择还车日期", ShadowToast.getTextOfLatestToast());
        assertTrue(!time.isFinishing());

        tap(grid, blanks + 11);  // returned on the 12th at the same time: seven days
        wheelTo(time.findViewById(R.id.wl_qu_time), time.findViewById(R.id.qu_che_time_tv), "12:00");
        wheelTo(time.findViewById(R.id.wl_huan_time), time.findViewById(R.id.huan_che_time_tv), "15:30");
        AppRun.tap(time.findViewById(R.id.time_confirm_btn));  // 3.5 hours later: no day more
        assertTrue(time.isFinishing());
        // The 5th to the 12th make seven days; 3.5 extra hours add none here, while 4 or 5 extra
        // hours add one elsewhere in this class.
        assertEquals("7天", text(home, R.id.diff_day_btn));
        assertEquals("12:00", text(home, R.id.qu_che_time_tv));
        assertEquals(next.getMonthValue() + "月12日", text(home, R.id.huan_che_date_tv));
    }

    @Test
    public void aRefusedPickUpTimeAddsNoDay() {
        // The old zone is saved and restored in finally, so the change does not reach later tests;
        // if the UTC hour is 3 the offset is +8, and if it is 20 the offset is -9, giving 11 local
        // either way.
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is 11 o'clock now
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(11 - LocalTime.now(ZoneOffset.UTC).getHour())));
        try {
            TabBarActivity home = homeByTheFutianStore();
            home.findViewById(R.id.qu_layout_time).performClick();
            SelectedTimeActivity time = open(SelectedTimeActivity.class);
            GridView grid = time.findViewById(R.id.calendar_day);
            LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
            int blanks = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
            tap(grid, blanks + today.getDayOfMonth() - 1);  // clears the default range
            tap(grid, blanks + today.getDayOfMonth() - 1);  // today, at 9:00
            // When tomorrow falls in the next month, the grid is moved on before tomorrow's cell
            // is tapped.
            if (tomorrow.getMonthValue() != today.getMonthValue()) {
                time.findViewById(R.id.calendar_down).performClick();
            }
            tap(grid, tomorrow.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + tomorrow.getDayOfMonth() - 1);
            // Today at the default 9:00 is already past at 11 local time, so confirming is
            // refused.
            wheelTo(time.findViewById(R.id.wl_huan_time), time.findViewById(R.id.huan_che_time_tv), "17:00");
            AppRun.tap(time.findViewById(R.id.time_confirm_btn));
            assertEquals("取车时间不能在当前时间之前", ShadowToast.getTextOfLatestToast());

            // A pick-up at 13:00 today and a return at 17:00 tomorrow make one day and 4 hours,
            // which counts as 2 days.
            wheelTo(time.findViewById(R.id.wl_qu_time), time.findViewById(R.id.qu_che_time_tv), "13:00");
            AppRun.tap(time.findViewById(R.id.time_confirm_btn));  // 4 hours later: one day more
            assertTrue(time.isFinishing());
            assertEquals("2天", text(home, R.id.diff_day_btn));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void defaultDatesRunFromTomorrowForThreeDaysOverAMonthEnd() {
        LocalDate now = LocalDate.now(ZoneOffset.UTC);
        // Finds the month end nearest now: this month's last day after the 15th, otherwise last
        // month's last day.
        LocalDate last = now.getDayOfMonth() > 15 ? now.withDayOfMonth(now.lengthOfMonth()) : now.withDayOfMonth(1).minusDays(1);
        TimeZone zone = TimeZone.getDefault();
        // Runs once three days before the month end and once on the last day, so the default range
        // crosses into the next month.
        for (LocalDate today : new LocalDate[]{last.minusDays(3), last}) {  // the month's end near now
            // a zone where it is noon of that day now (a TimeZone's offset may run to days)
            long offset = Duration.between(Instant.now(), today.atTime(12, 0).toInstant(ZoneOffset.UTC)).toMillis();
            TimeZone.setDefault(new SimpleTimeZone((int) offset, "noon"));
            try {
                TabBarActivity home = Robolectric.buildActivity(TabBarActivity.class).setup().get();
                // The defaults are pick-up tomorrow and return three days later; with today the
                // 31st, the dates shown are the next month's 1st and 4th.
                LocalDate from = today.plusDays(1), to = today.plusDays(4);
                assertEquals(from.getMonthValue() + "月" + from.getDayOfMonth() + "日", text(home, R.id.qu_che_date_tv));
                assertEquals(to.getMonthValue() + "月" + to.getDayOfMonth() + "日", text(home, R.id.huan_che_date_tv));
                assertEquals("3天", text(home, R.id.diff_day_btn));
                // The saved return time pads the month to two digits, unlike the labels on screen.
                assertEquals(String.format("%d-%02d月%d日 9:00", to.getYear(), to.getMonthValue(), to.getDayOfMonth()),
                        SharedPreferenceUtil.getInstance(app).getString(Constance.ALSO_CAR_TIME));
            } finally {
                TimeZone.setDefault(zone);
            }
        }
    }

    @Test
    public void aFailedLocationKeepsNoPlace() {
        TabBarActivity home = home();  // the location client is not started here: its answer is handed in below
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);  // the client's answer with no GPS or network
        ((RenCarFragment) home.getSupportFragmentManager().findFragmentByTag("0")).onLocationChanged(failed);
        AppRun.waitUntil(() -> true);
        // After a failed fix, no latitude is saved and no store is shown.
        assertEquals("", SharedPreferenceUtil.getInstance(app).getString(Constance.LOCATION_LATITUDE));
        assertEquals("", text(home, R.id.qu_store_tv));
    }

    @Test
    public void aPatchFileIsHandedToTinkerAndNoneDoesNothing() throws Exception {
        // Storage permissions let the app look for a patch file when the home screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        home();
        // With no patch file present, starting home starts no patch service.
        assertTrue(!startedPatchService());

        File dir = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Tinker");
        // A small file with a zip header at the path the app checks; starting home again hands it
        // to Tinker's patch service.
        Files.write(new File(dir, "patch_signed_7zip.apk").toPath(), new byte[]{'P', 'K', 3, 4});
        home();
        assertTrue(startedPatchService());
    }

    // ---- helpers

    private TabBarActivity home() {
        TabBarActivity home = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        // The click-counter label filling in marks that the tab has loaded its data from the
        // server.
        AppRun.waitUntil(() -> text(home, R.id.click_count_btn).startsWith("点击量："));
        return home;
    }

    /**
     * The home tab on a device whose user allows the location and whose GPS then gives a fix by the
     * Futian store, once the app's location client listens.
     */
    private TabBarActivity homeByTheFutianStore() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TabBarActivity home = home();
        // Fixes can be fed only once the location client has registered a listener with the
        // LocationManager.
        AppRun.waitUntil(() -> shadowOf(manager).getLocationUpdateListeners().size() > 0);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5440);
        fix.setLongitude(114.0530);
        fix.setAltitude(20);
        fix.setAccuracy(8);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 9);  // AMap takes a GPS fix without satellites for a mock
        fix.setExtras(extras);
        // the GPS reports once a second until the client hands a fix on (after a delay of its own)
        AppRun.waitUntil(() -> {
            // Each round stamps the fix with the current times, so no report carries the times of
            // an earlier round.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            // One second of looper time per round, matching a GPS that reports once a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The pick-up store label filling in means the fix has reached the store lookup.
            return text(home, R.id.qu_store_tv).length() > 0;
        });
        return home;
    }

    private boolean startedPatchService() {
        Intent started;
        // Empties the queue of started services and reports whether any of them was Tinker's patch
        // service.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().startsWith("com.tencent.tinker.lib.service.TinkerPatchService")) {
                return true;
            }
        }
        return false;
    }

    private static void checkPrices(GridView grid, LocalDate month) {
        // Daily prices for store 1 in the shown month, asked from the server directly.
        JsonElement prices = backend("/product/carTypePrice/selectCartTypePrice",
                "{\"branchId\":1,\"month\":" + month.getMonthValue() + "}");
        int blanks = month.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        // The 1st's cell showing a price sign marks that the prices have arrived.
        AppRun.waitUntil(() -> AppRun.visibleTexts(grid.getChildAt(blanks)).contains("￥"));
        for (int day : new int[]{1, month.lengthOfMonth()}) {
            // The first and last days show the day, then the one-day price as Java prints a
            // double, such as 300.0, with a suffix.
            String price = prices.getAsJsonArray().get(day - 1).getAsJsonObject().get("oneDaysPrice").getAsDouble() + "";
            assertEquals(day + "\n￥" + price + "起\n", AppRun.visibleTexts(grid.getChildAt(blanks + day - 1)));
        }
    }

    /** Whether the calendar draws the day at this position as part of the chosen range. */
    private static boolean chosen(GridView grid, int position) {
        android.graphics.drawable.Drawable background = grid.getChildAt(position).getBackground();
        // Only a ColorDrawable of exactly this colour counts as chosen; any other background, or
        // none, counts as not chosen.
        return background instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) background).getColor() == 0xFF2F7FE0;
    }

    private static String week(LocalDate date) {
        // Uses the app's own week-name helper, so the expected labels match the app's format.
        return CalendarDate.getWeek2(java.sql.Date.valueOf(date));
    }

    private static void tap(GridView grid, int position) {  // the calendar's days take every tap
        // performItemClick calls the item listener directly, so no tap spacing is needed; the wait
        // lets the work that follows run.
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppRun.waitUntil(() -> true);
    }

    /** Drags the wheel up, slowly, until the screen shows the value, and lets go. */
    private static void wheelTo(View wheel, TextView shown, String value) {
        long t = SystemClock.uptimeMillis();
        // Starts the drag in the middle of the wheel.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each step moves 2 px further up, 50 ms after the previous one, and stops once the label
        // shows the value or after 999 steps.
        for (int i = 1; i < 1000 && !value.contentEquals(shown.getText()); i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - 2 * i, 0));
        }
        // The release comes a minute after the press, so it carries next to no speed and the wheel
        // stays near where it was dragged.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60000, MotionEvent.ACTION_UP, x, 0, 0));
        // One second of looper time lets the wheel settle on its item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Takes the next started activity and checks that it is the expected screen.
     */
    private Intent expect(Class<? extends Activity> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Builds the screen from the intent the app started, so its extras reach the activity just
        // as they would in the app.
        return Robolectric.buildActivity(screen, expect(screen)).setup().get();
    }

    private static int adClicks(int id) {
        // Finds the ad's click count among the ads for location 1, returning -1 when the id is not
        // among them.
        for (JsonElement ad : backend("/product/advertising/selectAllAdByLocation", "{\"adLocation\":1}").getAsJsonArray()) {
            if (ad.getAsJsonObject().get("id").getAsInt() == id) {
                return ad.getAsJsonObject().get("clickTimes").getAsInt();
            }
        }
        return -1;
    }

    /** The data the backend stand-in answers to a POST, read past the app. */
    private static JsonElement backend(String path, String json) {
        try {
            URL url = new URL("http://127.0.0.1:" + AppRun.backend().port() + path);
            // NO_PROXY sends the request straight to the local server, whatever proxy the JVM is
            // set to use.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                // The \A delimiter makes next() return the whole body in one token, and only its
                // data field is returned.
                return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject().get("data");
            }
        } catch (Exception e) {
            // Any I/O or parse failure fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aLaterMonthPickedFirstGivesTheDaysOfBothMonths() {
        Intent intent = new Intent(app, SelectedTimeActivity.class).putExtra("id", 1);
        SelectedTimeActivity time = Robolectric.buildActivity(SelectedTimeActivity.class, intent).setup().get();
        GridView grid = time.findViewById(R.id.calendar_day);
        LocalDate earlier = LocalDate.now().plusMonths(1), later = earlier.plusMonths(2);  // never the same blanks
        // Three clicks forward from the current month reach the later month.
        for (int i = 0; i < 3; i++) {
            time.findViewById(R.id.calendar_down).performClick();
        }
        int blanks = later.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        tap(grid, blanks + 2);  // clears the default range
        tap(grid, blanks + 2);  // the 3rd, then the 28th two months before: the earlier day is the pick-up
        // Two clicks back return to the earlier month, whose 28th is tapped second; the dates are
        // still ordered by time, not by the order of the taps.
        time.findViewById(R.id.calendar_up).performClick();
        time.findViewById(R.id.calendar_up).performClick();
        tap(grid, earlier.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + 27);
        assertEquals(earlier.getMonthValue() + "月28日" + week(earlier.withDayOfMonth(28)), text(time, R.id.qu_che_date_tv));
        assertEquals(later.getMonthValue() + "月3日" + week(later.withDayOfMonth(3)), text(time, R.id.huan_che_date_tv));
    }

    @Test
    public void aBlankCellBeforeTheFirstIsNoDay() {
        Intent intent = new Intent(app, SelectedTimeActivity.class).putExtra("id", 1);
        SelectedTimeActivity time = Robolectric.buildActivity(SelectedTimeActivity.class, intent).setup().get();
        GridView grid = time.findViewById(R.id.calendar_day);
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        do {  // a later month that starts after Sunday
            month = month.plusMonths(1);
            time.findViewById(R.id.calendar_down).performClick();
        } while (month.getDayOfWeek().getValue() == 7);
        // Here getValue is below 7, so it already equals the number of blank cells without % 7.
        int blanks = month.getDayOfWeek().getValue();
        tap(grid, blanks + 4);  // clears the default range
        tap(grid, 0);  // a blank cell, then the 5th to the 8th
        tap(grid, blanks + 4);
        tap(grid, blanks + 7);
        // The blank cell neither ends nor clears the selection, so the 5th and the 8th still form
        // the range.
        assertEquals(month.getMonthValue() + "月5日" + week(month.withDayOfMonth(5)), text(time, R.id.qu_che_date_tv));
        assertEquals(month.getMonthValue() + "月8日" + week(month.withDayOfMonth(8)), text(time, R.id.huan_che_date_tv));
    }
}
