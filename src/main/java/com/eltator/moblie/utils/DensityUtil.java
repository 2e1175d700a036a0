package com.eltator.moblie.utils;

import android.content.Context;

public class DensityUtil {
    /**
     * dp to px with the display density, rounded.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
