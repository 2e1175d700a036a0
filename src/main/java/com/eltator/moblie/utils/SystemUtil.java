/*
 * Static helper that asks the package manager about installed apps.
 */
package com.eltator.moblie.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {
    /**
     * Whether a package (e.g. a map app) is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
