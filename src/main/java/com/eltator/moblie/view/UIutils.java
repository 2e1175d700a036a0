package com.eltator.moblie.view;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand (ToastUtil). BaseApplication calls
 * init in onCreate.
 */
public class UIutils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
