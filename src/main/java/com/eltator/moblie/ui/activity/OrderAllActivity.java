/*
 * Shows orders in five tabs backed by Fragments. An anonymous FragmentPagerAdapter serves the
 * fragments list and takes each tab's text from titles at the same index. Only the first two tabs,
 * both OrderFragment instances, get data from this activity. selectOrder and selectOrder2 each
 * query with the saved user and push the response into their fragment through setData. The other
 * three fragments are created here but receive nothing from this class.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.OrderBean;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.fragment.OrderComplementFragment;
import com.eltator.moblie.ui.fragment.OrderFragment;
import com.eltator.moblie.ui.fragment.OrderTripingFragment;
import com.eltator.moblie.ui.fragment.OrderWaitTripFragment;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAllActivity extends UBaseActivity {

    private ImageView orderBackIv;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    /**
     * These are kept as fields so the request callbacks can reach both instances after initData
     * has returned.
     */
    private OrderFragment orderFragment2;
    private OrderFragment orderFragment;


    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_all);

        tabLayout = findViewById(R.id.order_all_table_layout);

        orderBackIv = findViewById(R.id.order_back_iv);
        viewPager = findViewById(R.id.order_all_view_pager);

        initData();
    }

    public void initData() {
        orderFragment2 = new OrderFragment();
        orderFragment = new OrderFragment();
        // List position must match the title at the same index. orderFragment (status 0, all) is
        // first and orderFragment2 (status 2, unpaid) second.
        fragments.add(orderFragment);
        fragments.add(orderFragment2);
        fragments.add(new OrderWaitTripFragment());
        fragments.add(new OrderTripingFragment());
        fragments.add(new OrderComplementFragment());
        titles.add("全部");
        titles.add("待支付");
        titles.add("待出行");
        titles.add("出行中");
        titles.add("已完成");

        // getCount comes from fragments, while getPageTitle indexes titles by the same position.
        // The two lists must have equal length, or getPageTitle throws IndexOutOfBoundsException.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Tabs are created from the adapter's page titles, one per fragment.
        tabLayout.setupWithViewPager(viewPager);

        // Unlike OrderAll2Activity, there is no fast double-tap guard here.
        orderBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        selectOrder();
        selectOrder2();
    }

    /**
     * Sends status 0. The result goes to orderFragment, the first entry in fragments.
     */
    private void selectOrder() {
        // With no saved user under USER_KEY, no request is sent and the fragment never gets data
        // from here.
        UserBean bean = (UserBean) SharedPreferenceUtil.getBean(this, "USER_KEY");
        if (bean == null) return;
        Map<String, Object> data = new HashMap<>();
        data.put("userId", bean.getId());
        data.put("token", bean.getToken());
        data.put("status", 0);
        Logger.d(data.toString());
        RetrofitFactory.getInstence(this).API().selectOrders(data)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<OrderBean>>(this) {
                    @Override
                    public void onSuccess(List<OrderBean> data, String msg) {
                        Logger.d(String.valueOf(data));
                        // The response is passed on as it is, including null or an empty list. How
                        // it is displayed is left to OrderFragment.setData.
                        orderFragment.setData(data);
                    }

                    // Failures are dropped, leaving the first tab without data from this activity.
                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * Sends status 2. The result goes to orderFragment2, the second entry in fragments.
     */
    private void selectOrder2() {
        // Same preconditions as selectOrder: without a saved user, the second tab is not loaded.
        UserBean bean = (UserBean) SharedPreferenceUtil.getBean(this, "USER_KEY");
        if (bean == null) return;
        Map<String, Object> data = new HashMap<>();
        data.put("userId", bean.getId());
        data.put("token", bean.getToken());
        data.put("status", 2);
        Logger.d(data.toString());
        RetrofitFactory.getInstence(this).API().selectOrders(data)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<OrderBean>>(this) {
                    @Override
                    public void onSuccess(List<OrderBean> data, String msg) {
                        Logger.d(String.valueOf(data));
                        // This writes only to orderFragment2, so the two requests cannot overwrite
                        // each other's tab whichever one returns first.
                        orderFragment2.setData(data);
                    }

                    // Failures are dropped, leaving the second tab without data from this
                    // activity.
                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }
}
