package com.eltator.moblie;

import static com.eltator.moblie.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltator.moblie.base.Constance;
import com.eltator.moblie.bean.CarTypes;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.ui.activity.PreviewOrderActivity;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The user's steps in the booking tests: log in, choose store/dates/car, tap, follow to the next screen. */
final class BookingSteps {
    private BookingSteps() {
    }

    static SharedPreferenceUtil prefs() {
        return SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A new user signs up by SMS login with a password (not verified, no discount). */
    static UserBean signUp(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        RetrofitFactory.getInstence(RuntimeEnvironment.getApplication()).API().loginSendSmsCode(map).blockingFirst();
        map.put("smsCode", AppRun.backend().smsCode(mobile));
        map.put("password", "abc123");
        return keep(RetrofitFactory.getInstence(RuntimeEnvironment.getApplication()).API().loginSms(map).blockingFirst().getData());
    }

    private static UserBean keep(UserBean user) {
        SharedPreferenceUtil.putBean(RuntimeEnvironment.getApplication(), Constance.USER_KEY, user);
        return user;
    }

    /**
     * What the pickers and the car list leave in the preferences: the store (ChoiceStoreActivity), the dates
     * (RenCarFragment from the date picker's event: Tue 2030-03-12 10:00 to Fri 03-15 10:00) and the car (CarAdapter).
     */
    static void chosen(int store, String storeName, int carTypeId) {
        prefs().putInt(Constance.TAKE_CAR_STORES, store);
        prefs().putString(Constance.TAKE_CAR_STORES_NAME, storeName);
        prefs().putString(Constance.TAKE_CAR_TIME, "2030-3月12日 10:00");
        prefs().putString(Constance.ALSO_CAR_TIME, "2030-3月15日10:00");
        prefs().putString(Constance.DIFFERENCE_KEY, "3天");
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("rows", 10);
        map.put("branchId", store);
        for (CarTypes car : RetrofitFactory.getInstence(RuntimeEnvironment.getApplication()).API().selectCartTypes(map).blockingFirst().getData()) {
            if (car.getId() == carTypeId) {
                prefs().putInt(Constance.CAR_TYPE_ID, carTypeId);
                SharedPreferenceUtil.putBean(RuntimeEnvironment.getApplication(), Constance.CHOICE_CAR_KEY, car);
            }
        }
    }

    /** The screen the app just started, checked to be the expected one. */
    static Intent started(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the app just started. */
    static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    static String texts(Activity activity) {
        return AppRun.visibleTexts(activity.getWindow().getDecorView());
    }

    /** The preview once its price has come: pay offline, accept the notes, submit. */
    static void submit(PreviewOrderActivity preview) {
        AppRun.waitUntil(() -> ((TextView) preview.findViewById(R.id.preview_price_tv)).length() > 0);
        tap(preview.findViewById(R.id.preview_pay_type_tv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dilog_conten_one_tv));
        ((CheckBox) preview.findViewById(R.id.preview_order_radio_btn)).setChecked(true);
        tap(preview.findViewById(R.id.submit_btn));
    }
}
