/*
 * Asks the server for the newest version and compares its versionName with the installed one, part
 * by part. If the server's is newer, a dialog offers the update. Choosing it either asks for the
 * install permission or opens the download URL. Failures are only logged, so a broken check never
 * interrupts the user.
 */
package com.eltator.moblie.utils.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.eltator.moblie.bean.LatestVersionBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.view.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the server's latest version against the installed one and offers the update.
 */
public class UpdateVersion {
    /**
     * Handled by TabBarActivity.onRequestPermissionsResult: a denial opens the settings page that
     * lets this app install packages.
     */
    public static final int REQUEST_INSTALL_PACKAGES_CODE = 10010;

    /**
     * @param type 0 the silent check at start-up, 1 the user's check from Settings (which also
     *             tells the user when there is no newer version)
     */
    public static void getAppVersion(final Activity activity, final int type) {
        // The request is sent with an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        RetrofitFactory.getInstence(activity).API().latestVersion(map).compose(RxHelper.<LatestVersionBean>io_main())
                .subscribe(new BaseObserver<LatestVersionBean>(activity, false) {
                    @Override
                    public void onSuccess(LatestVersionBean latestVersionBean, String msg) {
                        // If the installed name cannot be read it is "", which isNewer treats as
                        // 0, so any non-zero server version counts as newer.
                        if (isNewer(latestVersionBean.getVersionName(), getAppVersionName(activity))) {
                            showUpdateDialog(activity, latestVersionBean);
                        } else if (type == 1) {
                            ToastUtil.showToast("已是最新版本");
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Only logged, in both modes, so a failed manual check shows the user no
                        // message.
                        Logger.d(msg);
                    }
                });
    }

    /**
     * The installed versionName.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get "" rather than an exception.
            return "";
        }
    }

    private static void showUpdateDialog(final Activity activity, final LatestVersionBean latestVersionBean) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + latestVersionBean.getVersionName())
                .setMessage(latestVersionBean.getContent())
                .setNegativeButton("取消", null)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // From Android O on, installing the downloaded package needs the user's
                        // consent for this app first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                && !activity.getPackageManager().canRequestPackageInstalls()) {
                            // The result arrives in the activity's onRequestPermissionsResult.
                            // Tapping the button does not start the download in this branch.
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                                    REQUEST_INSTALL_PACKAGES_CODE);
                        } else {
                            // Hands the URL to whatever app handles ACTION_VIEW for it, typically
                            // a browser that downloads the package.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(latestVersionBean.getDownloadUrl())));
                        }
                    }
                })
                .show();
    }

    /**
     * Compares dotted versions part by part as numbers, e.g. "1.10" is newer than "1.9".
     */
    private static boolean isNewer(String latest, String installed) {
        // split takes a regex, hence the escaped dot. "1.2.3" gives three parts.
        String[] latestParts = latest.split("\\.");
        String[] installedParts = installed.split("\\.");
        for (int n = 0; n < Math.max(latestParts.length, installedParts.length); n++) {
            // A missing part counts as 0, so "2.0" against "2" compares equal and returns false.
            int latestPart = n < latestParts.length ? toInt(latestParts[n]) : 0;
            int installedPart = n < installedParts.length ? toInt(installedParts[n]) : 0;
            if (latestPart != installedPart) {
                // The first differing part decides, e.g. "1.10" against "1.9" compares 10 with 9
                // and returns true.
                return latestPart > installedPart;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // A non-numeric part such as "3beta" counts as 0 and does not throw.
            return 0;
        }
    }
}
