package com.eltator.moblie.base;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.eltator.moblie.view.UIutils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

public class BaseApplication extends Application {
    /**
     * The last request line, written by InterceptorUtil.
     */
    public static String http_url;

    @Override
    public void onCreate() {
        super.onCreate();
        UIutils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        initTinker();
    }

    /**
     * Installs Tinker so that TinkerInstaller.onReceiveUpgradePatch can hand it a patch. This is a
     * plain Application, so no Tinker loader ran before it: the load result says "no patch".
     */
    private void initTinker() {
        // Tinker allows one install per process; a second Application in the same process (as
        // under Robolectric) would throw.
        if (Tinker.isTinkerInstalled()) {
            return;
        }
        Intent loadResult = new Intent();
        ShareIntentUtil.setIntentReturnCode(loadResult, ShareConstants.ERROR_LOAD_PATCH_INFO_NOT_EXIST);
        DefaultApplicationLike applicationLike = new DefaultApplicationLike(this,
                ShareConstants.TINKER_ENABLE_ALL, false, SystemClock.elapsedRealtime(),
                System.currentTimeMillis(), loadResult);
        TinkerInstaller.install(applicationLike);
    }
}
