package com.eltator.moblie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltator.moblie.base.Constance;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * The host's part of a run under Robolectric: the backend stand-in on this machine, with the app's
 * HTTP traffic routed to it as a proxy (the app keeps its own URLs), and the main looper turned
 * while the app's io() work finishes.
 */
public final class AppRun {
    private static Backend backend;

    private AppRun() {
    }

    /** Starts the backend stand-in once and points every HTTP request of the app at it. */
    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(backend.tlsPort()));
            System.setProperty("javax.net.ssl.trustStore", backend.trustStore().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        }
        return backend;
    }

    /** Logs a user in by password on the stand-in and keeps its UserBean under USER_KEY, as LoginActivity does. */
    public static UserBean logIn(String mobile, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        UserBean user = RetrofitFactory.getInstence(RuntimeEnvironment.getApplication()).API().login(map)
                .blockingFirst().getData();
        SharedPreferenceUtil.putBean(RuntimeEnvironment.getApplication(), Constance.USER_KEY, user);
        return user;
    }

    /**
     * A fresh Application comes with each test, but the app keeps its HTTP client and preferences in
     * static singletons made from the first one: let the next call make them anew (and forget the
     * last tap of the double-tap guard).
     */
    public static void freshSingletons() throws Exception {
        RetrofitFactory.getInstence(RuntimeEnvironment.getApplication()).Cancel();
        for (String name : new String[]{"sharedPreferenceUtil", "sharedPreferences"}) {
            Field field = SharedPreferenceUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field lastClick = ButtonUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    /** Turns the main looper until the condition holds (network replies arrive on io threads). */
    /** A tap, after the half second ButtonUtils takes for a double tap. */
    public static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        waitUntil(() -> true);
    }

    /**
     * Shrinks the list to one row and scrolls it a row at a time, each step past the double-tap
     * guard; with no view cache a row scrolled away is reused at once, as in a long list.
     */
    public static void scrollRowByRow(RecyclerView list, int rows) throws InterruptedException {
        int row = list.getChildAt(0).getHeight();
        list.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, row));
        list.setItemViewCacheSize(0);
        for (int i = 0; i < rows; i++) {
            waitUntil(() -> true);
            Thread.sleep(600);
            list.scrollBy(0, row);
        }
        waitUntil(() -> true);
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews (buttons and inputs included) under root, in tree order. */
    public static String visibleTexts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
