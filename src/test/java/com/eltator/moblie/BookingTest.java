package com.eltator.moblie;

import static com.eltator.moblie.BookingSteps.chosen;
import static com.eltator.moblie.AppRun.logIn;
import static com.eltator.moblie.BookingSteps.next;
import static com.eltator.moblie.BookingSteps.prefs;
import static com.eltator.moblie.BookingSteps.signUp;
import static com.eltator.moblie.BookingSteps.started;
import static com.eltator.moblie.BookingSteps.submit;
import static com.eltator.moblie.AppRun.tap;
import static com.eltator.moblie.BookingSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltator.moblie.base.Constance;
import com.eltator.moblie.bean.DateBean;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.bean.OrderBean;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.ui.activity.AuthenticationActivity;
import com.eltator.moblie.ui.activity.CancelOrderActivity;
import com.eltator.moblie.ui.activity.CarDetailsActivity;
import com.eltator.moblie.ui.activity.ChoiceCarActivity;
import com.eltator.moblie.ui.activity.LoginActivity;
import com.eltator.moblie.ui.activity.PreviewOrderActivity;
import com.eltator.moblie.ui.activity.SuccessOrderActivity;
import com.eltator.moblie.ui.activity.UserNoticeActivity;
import com.eltator.moblie.ui.activity.WaitOrderActivity;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Booking a car: car list, CarDetails' gate, the order preview and its price, submit, the success page. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Before
    public void setUp() throws Exception {
        // The backend starts only once per JVM, and the proxy properties are set before any HTTP
        // client is made.
        AppRun.backend();
        // This drops the previous test's HTTP client, the preference singletons and the double-tap
        // guard's last tap time.
        AppRun.freshSingletons();
        // Calling prefs() here makes the SharedPreferenceUtil for this test's Application, which
        // the app and the steps then share.
        prefs();
    }

    /**
     * This helper throws if the id is missing from the layout or is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void verifiedUserBooksACarFromTheHomeTab() {
        // The user goes into the preferences before the host is built, so the tabs start logged
        // in.
        logIn("13900000002", "123456");
        TabBarActivity host = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        // The home fragment is added under the tag "0".
        AppRun.waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("0") != null);
        // Emptying the queue of started activities means started() and next() below see only what
        // the taps open.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the location permission request
        }
        // the store picker (ChoiceStoreActivity, type 3) and the date picker (SelectedTimeActivity) record a choice
        prefs().putInt(Constance.TAKE_CAR_STORES, 1);
        prefs().putString(Constance.TAKE_CAR_STORES_NAME, "深圳福田店");
        EventBus.getDefault().post(new MessageEvent(1, 5));
        EventBus.getDefault().post(new MessageEvent("深圳福田店", 3));
        DateBean dates = new DateBean();
        dates.setFromYeas(2030);
        dates.setToYeas(2030);
        // The trailing space is the space the preview shows between date and time, "3月12日 10:00".
        // The return date has none, so the preview shows "3月15日10:00".
        dates.setFromDate("3月12日 ");
        dates.setToDate("3月15日");
        dates.setFromTime("10:00");
        dates.setToTime("10:00");
        // The span of 3 days is what the rent multiplies: 3 × 980 = 2940 later on.
        dates.setDifference(3);
        dates.setFromWeek("星期二");
        dates.setToWeek("星期五");
        EventBus.getDefault().post(new MessageEvent(dates));
        // A single turn of the looper delivers the posted events before the tap.
        AppRun.waitUntil(() -> true);

        tap(host.findViewById(R.id.choice_car));
        ChoiceCarActivity cars = next(ChoiceCarActivity.class);
        RecyclerView list = cars.findViewById(R.id.car_recy);
        AppRun.waitUntil(() -> list.getChildCount() == 4);
        assertEquals("宇通B530 B型房车\n日均￥980.0起\n配置详情\n", AppRun.visibleTexts(list.getChildAt(1)));
        // none left of the fourth: no radio, no details link, the row takes no tap
        View soldOut = list.getChildAt(3);
        assertEquals(View.GONE, soldOut.findViewById(R.id.car_radio).getVisibility());
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.car_img_already).getVisibility());
        // peekNextStartedActivity leaves the queue as it is. The sold-out row started nothing.
        tap(soldOut.findViewById(R.id.car_layout));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        tap(list.getChildAt(1).findViewById(R.id.car_layout));
        assertEquals(2, prefs().getInt(Constance.CAR_TYPE_ID));

        CarDetailsActivity details = next(CarDetailsActivity.class);
        // For this user the details gate opens the preview. previewNeedsALoggedInVerifiedUser
        // covers the other users.
        tap(details.findViewById(R.id.camp_details_btn));
        PreviewOrderActivity preview = next(PreviewOrderActivity.class);
        AppRun.waitUntil(() -> text(preview, R.id.preview_price_tv).length() > 0);
        // The total is worked out as follows: 2940 rent, minus 15% of it (441), plus the 5000
        // deposit, gives 7499.0.
        assertEquals("宇通B530 B型房车|3月12日 10:00|深圳福田店|3天|3月15日10:00|深圳福田店|会员优惠|8.5折|￥7499.0元", String.join("|",
                text(preview, R.id.perview_name_tv), text(preview, R.id.perview_qu_time_tv), text(preview, R.id.perview_qu_store_tv),
                text(preview, R.id.perview_time_tv), text(preview, R.id.perview_huan_time_tv), text(preview, R.id.perview_huan_store_tv),
                text(preview, R.id.preview_identity_tv), text(preview, R.id.preview_discount_tv), text(preview, R.id.preview_price_tv)));
        // The preview stays open while the notice page is checked, so the same preview is
        // submitted afterwards.
        tap(preview.findViewById(R.id.preview_clause_tv));
        UserNoticeActivity notice = next(UserNoticeActivity.class);
        assertEquals("预定须知", text(notice, R.id.tv_title));
        assertTrue(shadowOf((WebView) notice.findViewById(R.id.camp_web_view)).getLastLoadedUrl().endsWith("/reservationNotes"));

        submit(preview);
        // A successful submit finishes the preview before it starts the success page.
        AppRun.waitUntil(preview::isFinishing);
        SuccessOrderActivity success = next(SuccessOrderActivity.class);
        AppRun.waitUntil(() -> text(success, R.id.order_success_order_tv).length() > 0);
        String shown = texts(success);
        // Only the start of the order number is checked, not the whole number.
        assertTrue(shown, shown.startsWith("深圳福田店—深圳福田店\n订单编号\n20"));
        // The amounts agree with the preview: 2940.0 rent, 0.0 for returning elsewhere and 5000.0
        // deposit, giving 7499.0 in all.
        assertTrue(shown, shown.contains("车型\n宇通 B530 B型房车\n车辆配置\n自动挡 | 驻车空调 | 太阳能板\n取车时间\n2030-3-12  10:00 星期二\n取车门店\n深圳福田店\n"
                + "门店地址\n深圳市福田区深南大道6008号\n门店电话\n0755-83001001\n租金\n￥2940.0\n异地还车费\n￥0.0\n押金\n￥5000.0\n合计\n￥7499.0\n去支付\n"));

        tap(success.findViewById(R.id.pay_tv));
        WaitOrderActivity waiting = next(WaitOrderActivity.class);
        // The waiting page leads on to the cancel page.
        tap(waiting.findViewById(R.id.wait_tv));
        next(CancelOrderActivity.class);
        // leaving the success page clears the booking choices
        tap(success.findViewById(R.id.btn_left));
        assertTrue(success.isFinishing());
        // Every key a booking choice writes, both return-store keys included, must be gone from
        // the preferences.
        for (String key : new String[]{Constance.TAKE_CAR_TIME, Constance.ALSO_CAR_TIME, Constance.TAKE_CAR_STORES,
                Constance.ALSO_CAR_STORES, Constance.CAR_TYPE_ID, Constance.CHOICE_CAR_KEY, Constance.TAKE_STORES_ADDRESS_NAME}) {
            assertFalse(key, prefs().contains(key));
        }
    }

    @Test
    public void successPageShowsTheOrderWithNoPickUpTimeKept() {
        UserBean user = logIn("13900000002", "123456");
        chosen(4, "成都武侯店", 3);
        // Without a stored pick-up time the time line is blank. visibleTexts skips blank
        // TextViews, so the time label runs straight into the store label.
        prefs().remove(Constance.TAKE_CAR_TIME);
        Map<String, Object> map = new HashMap<>();
        map.put("oId", "1");  // the demo user's first order
        map.put("token", user.getToken());
        OrderBean order = RetrofitFactory.getInstence(RuntimeEnvironment.getApplication()).API().selectOrderDetail(map).blockingFirst().getData();
        // The order goes to the page as the "order" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessOrderActivity.class).putExtra("order", order);
        SuccessOrderActivity success = Robolectric.buildActivity(SuccessOrderActivity.class, intent).setup().get();
        AppRun.waitUntil(() -> text(success, R.id.order_success_order_tv).length() > 0);
        assertTrue(texts(success), texts(success).contains("取车时间\n取车门店\n成都武侯店\n门店地址\n"));
    }

    @Test
    public void previewNeedsALoggedInVerifiedUser() {
        // No user has been stored in this test yet.
        Intent car = new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivity.class).putExtra("id", 2);
        tap(Robolectric.buildActivity(CarDetailsActivity.class, car).setup().get().findViewById(R.id.camp_details_btn));
        // The login screen is started with type 1.
        assertEquals(1, started(LoginActivity.class).getIntExtra("type", 0));

        // The new user is logged in but not verified. The same intent opens a second details page,
        // whose gate now leads to verification.
        signUp("13700000101");
        tap(Robolectric.buildActivity(CarDetailsActivity.class, car).setup().get().findViewById(R.id.camp_details_btn));
        started(AuthenticationActivity.class);
    }

    @Test
    public void priceCarriesTheDiscountOfTheUsersIdentity() {
        // chosen looks the car up through the API without a token, so it can run before the login.
        chosen(1, "深圳福田店", 1);
        logIn("13900000002", "123456");  // member: 8.5折 of 3 x 780
        PreviewOrderActivity member = Robolectric.buildActivity(PreviewOrderActivity.class).setup().get();
        AppRun.waitUntil(() -> text(member, R.id.preview_price_tv).length() > 0);
        // Rent is 3 × 780 = 2340.0, the discount is 15% of that (351.0), the deposit is 5000.0 and
        // the extra fee is 0.0. The total is 2340 − 351 + 5000 = 6989.0.
        assertEquals("会员优惠|8.5折|￥2340.0|￥351.0|￥5000.0|￥0.0|￥6989.0元", String.join("|",
                text(member, R.id.preview_identity_tv), text(member, R.id.preview_discount_tv), text(member, R.id.preview_amount_tv),
                text(member, R.id.preview_dis_price_tv), text(member, R.id.preview_deposit_tv), text(member, R.id.preview_priced_tv),
                text(member, R.id.preview_price_tv)));

        // Signing up replaces the stored user, and the next preview reads the new one.
        signUp("13700000102");  // no identity, no discount
        PreviewOrderActivity plain = Robolectric.buildActivity(PreviewOrderActivity.class).setup().get();
        AppRun.waitUntil(() -> text(plain, R.id.preview_price_tv).length() > 0);
        assertEquals(View.GONE, plain.findViewById(R.id.preview_identity_layout).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.preview_discount_layout).getVisibility());
        // With no discount the total is 2340 + 5000 = 7340.0.
        assertEquals("￥2340.0|￥0.0|￥7340.0元", String.join("|", text(plain, R.id.preview_amount_tv),
                text(plain, R.id.preview_dis_price_tv), text(plain, R.id.preview_price_tv)));
    }

    @Test
    public void submitNeedsTheNotesAndAPayTypeAndShowsARefusal() {
        logIn("13900000002", "123456");
        chosen(2, "深圳南山店", 4);  // the store's only one of this car
        PreviewOrderActivity first = Robolectric.buildActivity(PreviewOrderActivity.class).setup().get();
        AppRun.waitUntil(() -> text(first, R.id.preview_price_tv).length() > 0);
        // The first check on submit is the notes box.
        tap(first.findViewById(R.id.submit_btn));
        assertEquals("请先勾选租车须知条款", ShadowToast.getTextOfLatestToast());
        ((CheckBox) first.findViewById(R.id.preview_order_radio_btn)).setChecked(true);
        // With the notes accepted, the next check is the pay type.
        tap(first.findViewById(R.id.submit_btn));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // This booking takes the store's only car of the type.
        submit(first);
        AppRun.waitUntil(first::isFinishing);

        // The same choices are used again, now for a car that is gone. The refusal comes as a
        // toast and the preview stays open.
        PreviewOrderActivity second = Robolectric.buildActivity(PreviewOrderActivity.class).setup().get();
        submit(second);
        AppRun.waitUntil(() -> "该门店此车型已租完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void scrollingTheCarListOpensNothing() throws Exception {
        // Only a store is chosen, and no user is stored.
        prefs().putInt(Constance.TAKE_CAR_STORES, 1);
        ChoiceCarActivity cars = Robolectric.buildActivity(ChoiceCarActivity.class).setup().get();
        RecyclerView list = cars.findViewById(R.id.car_recy);
        AppRun.waitUntil(() -> list.getChildCount() == 4);
        AppRun.scrollRowByRow(list, 3);  // the checked first row's holder is reused, and unchecked, for the third
        // Scrolling over reused rows must not start any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
