/*
 * Drives the order screens under Robolectric. Most tests reach OrderAll2Activity the way a user
 * does, through the tab host's fourth bottom entry and its order entry, and one builds
 * OrderAllActivity directly. Each test then selects status tabs by index and reads the rows of
 * that page's RecyclerView as visible text. setUp resets the backend, singletons and preferences
 * before every test, and page() finds a tab's page by its horizontal offset in the ViewPager. One
 * test books an order and follows it into its details, dialling and map navigation; the others
 * check the empty state on all five tabs and that the status tabs divide up the orders.
 */
package com.eltator.moblie;

import static com.eltator.moblie.BookingSteps.chosen;
import static com.eltator.moblie.AppRun.logIn;
import static com.eltator.moblie.BookingSteps.next;
import static com.eltator.moblie.BookingSteps.prefs;
import static com.eltator.moblie.BookingSteps.signUp;
import static com.eltator.moblie.BookingSteps.submit;
import static com.eltator.moblie.AppRun.tap;
import static com.eltator.moblie.BookingSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltator.moblie.base.Constance;
import com.eltator.moblie.ui.activity.OrderAll2Activity;
import com.eltator.moblie.ui.activity.OrderAllActivity;
import com.eltator.moblie.ui.activity.OrderDetailsActivity;
import com.eltator.moblie.ui.activity.PreviewOrderActivity;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** My orders: the five status tabs of OrderAll2Activity (and of OrderAllActivity's fragments), their rows, and the order details. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Runs before every test, in this order; prefs() is called here only for its side effect, and
     * its return value is dropped.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.backend();
        AppRun.freshSingletons();
        prefs();
    }

    /** Selects tab i and returns its page (pages lie side by side in the pager). */
    private static View page(Activity orders, int i) {
        ((TabLayout) orders.findViewById(R.id.order_all_table_layout)).getTabAt(i).select();
        // The condition is already true, so the only point of the call is to let the tab
        // selection's queued work run before the pager is read.
        AppRun.waitUntil(() -> true);
        // Pages sit side by side, and page i starts at i times the pager's width: on a 480-px
        // pager, tab 2 is the child whose left edge is at 960. Children are matched by that offset
        // rather than by child index, because their order in the ViewGroup is not tied to tab
        // order.
        ViewPager pager = orders.findViewById(R.id.order_all_view_pager);
        for (int k = 0; k < pager.getChildCount(); k++) {
            if (pager.getChildAt(k).getLeft() == i * pager.getWidth()) {
                return pager.getChildAt(k);
            }
        }
        // Reached when no child sits at that offset, for example when the pager has not laid that
        // page out.
        throw new AssertionError("no page " + i);
    }

    /**
     * Opens the list by taps only, so the activity receives the same intent a user's path would
     * give it.
     */
    private static OrderAll2Activity openOrders() {
        TabBarActivity host = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        // Fragment "0" must exist before the bottom strip is tapped, or the tap may land before
        // the tabs are ready.
        AppRun.waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("0") != null);
        // Child 3 is the fourth entry of the bottom strip, the position StartTest maps to
        // MineFragment.
        tap(((ViewGroup) host.findViewById(R.id.pager_bottom_tab)).getChildAt(3));
        tap(host.findViewById(R.id.mine_order_layout));
        OrderAll2Activity orders = next(OrderAll2Activity.class);
        // The wait ends either when the list is hidden, which is how an empty reply is drawn, or
        // when it has at least one row. This lets the empty-account test use the same helper.
        AppRun.waitUntil(() -> !orders.getWindow().getDecorView().findViewById(R.id.order_recycler_view).isShown()
                || ((RecyclerView) orders.findViewById(R.id.order_recycler_view)).getChildCount() > 0);
        return orders;
    }

    @Test
    public void bookedOrderShowsUnderItsTabAndOpensItsDetails() {
        logIn("13900000002", "123456");
        chosen(1, "深圳福田店", 1);
        prefs().putInt(Constance.ALSO_CAR_STORES, 2);  // returned in Nanshan, the same city: ￥200
        prefs().putString(Constance.ALSO_CAR_STORES_NAME, "深圳南山店");
        // The return store must already be in the preferences when the preview is built, because
        // the details below show its ￥200 fee.
        PreviewOrderActivity preview = Robolectric.buildActivity(PreviewOrderActivity.class).setup().get();
        submit(preview);
        // The order list is opened only after the preview finishes, so that the submitted order
        // exists when the list asks for it.
        AppRun.waitUntil(preview::isFinishing);

        OrderAll2Activity orders = openOrders();
        // Tab 1 holds the unpaid orders, the status a just-submitted order has.
        RecyclerView waitPay = page(orders, 1).findViewById(R.id.order_recycler_view);
        AppRun.waitUntil(() -> waitPay.getChildCount() > 0);
        View row = waitPay.getChildAt(0);
        // Only the tail of the row text is compared, so whatever the row draws before the status
        // line is not pinned.
        assertTrue(AppRun.visibleTexts(row), AppRun.visibleTexts(row).endsWith("\n待支付\n上汽大通V90 B型房车\n¥7189.0\n深圳市\n深圳福田店\n"
                + "03-12 10:00\n共3天\n深圳市\n深圳南山店\n03-15 10:00\n去网点\n"));
        tap(row);
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        // An empty order-number field means the details reply has not been applied yet.
        AppRun.waitUntil(() -> ((TextView) details.findViewById(R.id.order_details_order_tv)).length() > 0);
        assertTrue(texts(details), texts(details).contains("车型\n上汽大通V90 B型房车\n车辆配置\n自动挡 | 独立卫浴 | 车载冰箱\n取车时间\n2030-03-12 10:00:00\n"
                + "取车门店\n深圳福田店\n门店地址\n深圳市福田区深南大道6008号\n门店电话\n0755-83001001\n租金\n￥2340.0\n异地还车费\n￥200.0\n"
                + "押金\n￥5000.0\n合计\n￥7189.0\n去网点\n"));

        // The call icon should start a dial intent carrying the pick-up store's phone number.
        tap(details.findViewById(R.id.order_details_call_iv));
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0755-83001001", dial.getAction() + " " + dial.getData());
        // navigation from where RenCarFragment's location fix left us, to the pick-up store
        prefs().putString(Constance.LOCATION_LATITUDE, "22.54");
        prefs().putString(Constance.LOCATION_LONGITUDE, "114.06");
        tap(details.findViewById(R.id.order_details_map_iv));
        // The first dialog entry is tapped before any map package is installed, so it only shows
        // the toast.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dilog_conten_one_tv));
        assertEquals("未安装高德地图APP", ShadowToast.getTextOfLatestToast());
        // Installing a package with this name is what makes the same tap below start navigation
        // instead of the toast.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dilog_conten_one_tv));
        Intent navigate = shadowOf(details).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        // The source point comes from the two saved preferences and the destination from the
        // store; both names are URI-encoded.
        assertEquals("amapuri://route/plan?sourceApplication=maxuslife&sname=" + Uri.encode("我的位置") + "&slat=22.54&slon=114.06"
                + "&dlat=22.5431&dlon=114.0579&dname=" + Uri.encode("深圳市福田区深南大道6008号") + "&dev=0&t=0", navigate.getData().toString());
        // The same PackageInfo object is reused under the second package name, so both apps are
        // now installed.
        map.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        tap(details.findViewById(R.id.order_details_map_iv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dilog_conten_two_tv));
        // The four groups capture origin latitude, origin longitude, destination latitude and
        // destination longitude, in that order.
        Matcher baidu = Pattern.compile("origin=latlng:([\\d.]+),([\\d.]+).*destination=latlng:([\\d.]+),([\\d.]+)")
                .matcher(shadowOf(details).getNextStartedActivity().getDataString());
        assertTrue(baidu.find());
        double[] bd09 = {22.545654, 114.066551, 22.548757, 114.064452};  // both points on Baidu's coordinates
        for (int i = 0; i < 4; i++) {
            // A tolerance of 1e-6 matches the six decimals of the expected values.
            assertEquals(bd09[i], Double.parseDouble(baidu.group(i + 1)), 1e-6);
        }
    }

    @Test
    public void tabsFilterOrdersByStatusAndAnEmptyListShowsTheWayToBook() {
        // A newly signed-up account has no orders, so every tab should show the empty hint.
        signUp("13700000201");
        OrderAll2Activity none = openOrders();
        for (int i = 0; i < 5; i++) {
            View page = page(none, i);
            AppRun.waitUntil(() -> page.findViewById(R.id.order_recycler_view).getVisibility() == View.GONE);  // its empty reply
            assertEquals("暂无订单，点击图标去租车\n", AppRun.visibleTexts(page));
        }
        // The hint's icon on tab 0 should lead back to the tab host to start a booking.
        tap(page(none, 0).findViewById(R.id.order_click_iv));
        assertEquals(TabBarActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        logIn("13900000002", "123456");
        OrderAll2Activity orders = openOrders();
        // Each entry holds the status text and the action text a row on that tab draws. Entry 0 is
        // empty because rows on the all-orders tab are not checked.
        String[] drawn = {"", "待支付 去网点", "待出行 去网点", "出行中 提前还车", "已完成 再次预定"};
        int all = 0;
        // The loop runs from 4 down to 0 so the four status tabs are summed before tab 0 is
        // reached. If tabs 4 to 1 hold 2, 1, 1 and 1 orders, all is 5 when i is 0, and tab 0 must
        // list 5.
        for (int i = 4; i >= 0; i--) {
            RecyclerView list = page(orders, i).findViewById(R.id.order_recycler_view);
            AppRun.waitUntil(() -> list.getChildCount() > 0);
            if (i == 0) {
                assertEquals(all, list.getAdapter().getItemCount());  // every order is in one of the four
            }
            // The i > 0 part of the condition skips the row loop entirely on tab 0.
            for (int k = 0; i > 0 && k < list.getChildCount(); k++) {
                View row = list.getChildAt(k);
                assertEquals(drawn[i], ((TextView) row.findViewById(R.id.item_order_stutas_tv)).getText() + " "
                        + ((TextView) row.findViewById(R.id.item_order_stutas_ing_tv)).getText());
            }
            // After tab 0 this sum is not read again.
            all += list.getAdapter().getItemCount();
        }
        // a row as drawn: the done trip from one Chengdu store to another
        View done = ((RecyclerView) page(orders, 4).findViewById(R.id.order_recycler_view)).getChildAt(0);
        assertTrue(AppRun.visibleTexts(done), AppRun.visibleTexts(done).endsWith("\n已完成\n江铃全顺 C型房车\n¥12713.5\n成都市\n成都武侯店\n"
                + "05-01 09:00\n共3天\n成都市\n成都锦江店\n05-04 09:00\n再次预定\n"));
    }

    @Test
    public void orderFragmentsEachShowTheirStatusUnderTheirTab() {
        logIn("13900000002", "123456");
        // OrderAllActivity is built directly, without the tab host. page() still works on it
        // because it looks up the same tab layout and pager ids.
        OrderAllActivity orders = Robolectric.buildActivity(OrderAllActivity.class).setup().get();
        String[] drawn = {"", "待支付", "待出行", "出行中", "已完成"};
        int all = 0;
        for (int i = 4; i >= 0; i--) {
            RecyclerView list = page(orders, i).findViewById(R.id.order_recycler_view);
            boolean mayBeEmpty = i == 1;  // 待支付 only once a booking is left unpaid
            // A non-null adapter shows the fragment has set its list up. Only tab 1 may stay
            // empty.
            AppRun.waitUntil(() -> list.getAdapter() != null && (mayBeEmpty || list.getChildCount() > 0));
            if (i == 0) {
                assertEquals(all, list.getAdapter().getItemCount());
            }
            for (int k = 0; i > 0 && k < list.getChildCount(); k++) {
                // Here only the status text is compared; the action text is not.
                assertEquals(drawn[i], ((TextView) list.getChildAt(k).findViewById(R.id.item_order_stutas_tv)).getText());
            }
            all += list.getAdapter().getItemCount();
        }
    }
}
