/*
 * Hosts a four-tab screen whose tabs swap fragments in one container. initData fills mFragments in
 * tab order and shows the first one, then builds the bottom bar, whose selected index goes to
 * commitAllowingStateLoss. A fragment is found again by its index as a string tag, so list order,
 * tab order and tags must stay aligned. The activity also reports session timing to MobclickAgent,
 * handles the install-permission request used for version updates, and exits on a second Back
 * press within two seconds.
 */
package com.eltator.moblie.ui.tab.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.eltator.moblie.BR;
import com.eltator.moblie.R;
import com.eltator.moblie.databinding.ActivityTabBarBinding;
import com.eltator.moblie.ui.tab.fragment.AutoShowFragment;
import com.eltator.moblie.ui.tab.fragment.CampFragment;
import com.eltator.moblie.ui.tab.fragment.MineFragment;
import com.eltator.moblie.ui.tab.fragment.RenCarFragment;
import com.eltator.moblie.utils.update.UpdateVersion;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class TabBarActivity extends BaseActivity<ActivityTabBarBinding, BaseViewModel> {
    /**
     * Fragments in the same order as the tab items; the fragment at index i is added under the tag
     * "i".
     */
    private List<Fragment> mFragments;
    /**
     * Time of the last Back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    private long exitTime = 0;

    @Override
    public void initData() {
        // Must run before initBottomTab and before any selection, because commitAllowingStateLoss
        // indexes into mFragments.
        initFragment();
        initBottomTab();

        UpdateVersion.getAppVersion(this, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new RenCarFragment());

        mFragments.add(new CampFragment());

        mFragments.add(new AutoShowFragment());

        mFragments.add(new MineFragment());

        // Shows the first tab's fragment without waiting for a tab selection.
        commitAllowingStateLoss(0);
    }

    private void initBottomTab() {
        binding.pagerBottomTab.material()
                .addItem(R.mipmap.icon_car_pressed, "租车", getResources().getColor(R.color.blue2))
                .addItem(R.mipmap.icon_camp_pressed, "营地", getResources().getColor(R.color.blue2))
                .addItem(R.mipmap.icon_auto_show, "车展", getResources().getColor(R.color.blue2))
                .addItem(R.mipmap.icon_me_pressed, "我的", getResources().getColor(R.color.blue2))
                .setDefaultColor(ContextCompat.getColor(this, R.color.textColorVice))
                .build()
                .addTabItemSelectedListener(new OnTabItemSelectedListener() {
                    @Override
                    public void onSelected(int index, int old) {
                        // index follows the addItem order. For example, tapping the third item
                        // gives index 2 and shows AutoShowFragment under the tag "2".
                        commitAllowingStateLoss(index);
                    }

                    // Tapping the tab that is already selected changes nothing.
                    @Override
                    public void onRepeat(int index) {

                    }
                });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_tab_bar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == UpdateVersion.REQUEST_INSTALL_PACKAGES_CODE) {
            // An empty grantResults, as when the request is cancelled, is handled the same as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                //跳转页面去授予当前App安装权限
                Uri packageURI = Uri.parse("package:" + getPackageName());
                // Opens the system screen where the user can let this package install apps.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10012);
            }

        }
    }

    /**
     * First hides every tagged fragment in one transaction. Then, in a second transaction, it
     * shows the fragment tagged with index, or adds mFragments.get(index) under that tag the first
     * time. Looking up by tag reuses a fragment the manager already holds instead of adding a
     * second copy. Allowing state loss keeps a switch made after state saving from throwing
     * IllegalStateException.
     */
    private void commitAllowingStateLoss(int index) {
        hideAllFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + index);

        if (fragment != null) {
            transaction.show(fragment);
        } else {
            // index must lie within the size of mFragments (0 to 3); otherwise get throws
            // IndexOutOfBoundsException.
            transaction.add(R.id.frameLayout, mFragments.get(index), "" + index);
        }

        transaction.commitAllowingStateLoss();

    }

    private void hideAllFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tags that have not been added yet return null and are skipped, so only fragments already
        // added get hidden.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + i);
            if (fragment != null) {
                transaction.hide(fragment);
            }

        }
        transaction.commitAllowingStateLoss();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time t shows the toast. A second press at t+1500 ms exits, while
            // one at t+2500 ms shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Brings the home screen forward before System.exit(0) ends the process.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                System.exit(0);
            }
            // Consuming Back here keeps the default handling from finishing the activity.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
