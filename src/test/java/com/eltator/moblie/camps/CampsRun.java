package com.eltator.moblie.camps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.eltator.moblie.base.Constance;
import com.eltator.moblie.utils.SharedPreferenceUtil;


import org.robolectric.RuntimeEnvironment;

/** What the camp, branch and favourite tests share: a login, a location fix, a tap, the next screen. */
final class CampsRun {
    private CampsRun() {
    }

    /** Saves a fix as the home tab's RenCarFragment.onLocationChanged does. */
    static void locate(double longitude, double latitude) {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString(Constance.LOCATION_LONGITUDE, longitude + "");
        prefs.putString(Constance.LOCATION_LATITUDE, latitude + "");
    }

    /** A finger's tap at the middle of where the view is drawn: it reaches whatever lies on top there. */
    static void tap(Activity activity, View view) {
        SystemClock.sleep(510);  // a person's taps lie more than the double-tap guard's 500 ms apart
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
