/*
 * Shows the signed-in user's orders in five swipeable tabs. Each tab is a plain View inflated from
 * the same order layout, with its own list and adapter. initData builds the five pages, gives them
 * and their titles to OrderPagerAdapter, links the TabLayout to the pager, and then starts one
 * order query per tab. Each selectOrder method reads the saved user and sends its own status code.
 * On success it fills only its own tab's adapter, or hides that tab's list when the result is
 * empty. The five queries are independent, so they may finish in any order without affecting one
 * another.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.eltator.moblie.ui.adapter.OrderPagerAdapter;
import com.eltator.moblie.ui.adapter.OrderWaitAdapter;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAll2Activity extends UBaseActivity {

    private ImageView orderBackIv;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private List<View> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Each group of numbered fields belongs to one tab, in the order of titles: view1,
     * orderClickIv1, recyclerView1 and orderAdapter1 are tab 1, and so on. Each selectOrder method
     * writes only to its own group.
     */
    private View view1, view2, view3, view4, view5;
    private ImageView orderClickIv1, orderClickIv2, orderClickIv3, orderClickIv4, orderClickIv5;
    private RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5;
    private OrderWaitAdapter orderAdapter1, orderAdapter2, orderAdapter3, orderAdapter4, orderAdapter5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_all);

        tabLayout = findViewById(R.id.order_all_table_layout);

        orderBackIv = findViewById(R.id.order_back_iv);
        viewPager = findViewById(R.id.order_all_view_pager);

        // initData uses tabLayout, orderBackIv and viewPager from the lookups just above, so it
        // must run after them or those fields would still be null.
        initData();
    }

    public void initData() {


        // The pages are Views, not Fragments. All five share fragment_order, so order_click_iv and
        // order_recycler_view are looked up on each inflated view to reach that page's own copy.
        view1 = getLayoutInflater().inflate(R.layout.fragment_order, null);
        orderClickIv1 = (ImageView) view1.findViewById(R.id.order_click_iv);
        // The same handler is repeated for every page's image: a tap opens TabBarActivity from
        // whichever tab is showing.
        orderClickIv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderAll2Activity.this, TabBarActivity.class);
                // With FLAG_ACTIVITY_SINGLE_TOP, a TabBarActivity already at the top of the task
                // receives the intent instead of a second instance being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        view2 = getLayoutInflater().inflate(R.layout.fragment_order, null);
        orderClickIv2 = (ImageView) view2.findViewById(R.id.order_click_iv);
        orderClickIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderAll2Activity.this, TabBarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        view3 = getLayoutInflater().inflate(R.layout.fragment_order, null);
        orderClickIv3 = (ImageView) view3.findViewById(R.id.order_click_iv);
        orderClickIv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderAll2Activity.this, TabBarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        view4 = getLayoutInflater().inflate(R.layout.fragment_order, null);
        orderClickIv4 = (ImageView) view4.findViewById(R.id.order_click_iv);
        orderClickIv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderAll2Activity.this, TabBarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        view5 = getLayoutInflater().inflate(R.layout.fragment_order, null);
        orderClickIv5 = (ImageView) view5.findViewById(R.id.order_click_iv);
        orderClickIv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderAll2Activity.this, TabBarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        recyclerView1 = view1.findViewById(R.id.order_recycler_view);
        recyclerView2 = view2.findViewById(R.id.order_recycler_view);
        recyclerView3 = view3.findViewById(R.id.order_recycler_view);
        recyclerView4 = view4.findViewById(R.id.order_recycler_view);
        recyclerView5 = view5.findViewById(R.id.order_recycler_view);

        // Each list gets its own LinearLayoutManager, because one manager cannot be attached to
        // several RecyclerViews at once.
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        recyclerView4.setLayoutManager(new LinearLayoutManager(this));
        recyclerView5.setLayoutManager(new LinearLayoutManager(this));

        // Adapters start with null data. They stay that way when no user is saved or a query
        // fails, since the failure callbacks do nothing.
        orderAdapter1 = new OrderWaitAdapter(R.layout.item_order, null, this);
        recyclerView1.setAdapter(orderAdapter1);

        orderAdapter2 = new OrderWaitAdapter(R.layout.item_order, null, this);
        recyclerView2.setAdapter(orderAdapter2);

        orderAdapter3 = new OrderWaitAdapter(R.layout.item_order, null, this);
        recyclerView3.setAdapter(orderAdapter3);

        orderAdapter4 = new OrderWaitAdapter(R.layout.item_order, null, this);
        recyclerView4.setAdapter(orderAdapter4);

        orderAdapter5 = new OrderWaitAdapter(R.layout.item_order, null, this);
        recyclerView5.setAdapter(orderAdapter5);

        // Page order must match titles below by index: position 0 here pairs with the first title,
        // position 4 with the last.
        fragments.add(view1);
        fragments.add(view2);
        fragments.add(view3);
        fragments.add(view4);
        fragments.add(view5);

        titles.add("全部");
        titles.add("待支付");
        titles.add("待出行");
        titles.add("出行中");
        titles.add("已完成");

        // The pages, the titles and the pager itself all go to OrderPagerAdapter, and
        // setupWithViewPager then creates one tab per page.
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), fragments, titles, viewPager));
        tabLayout.setupWithViewPager(viewPager);

        orderBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fast repeated tap returns early here, so only the first tap of a quick burst
                // finishes the activity.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        // These are five independent requests, one per tab. Tab 1 asks for status 0, tab 2 for 2,
        // tab 3 for 1, tab 4 for 6 and tab 5 for 5, so tab position and status code do not follow
        // the same order.
        selectOrder();
        selectOrder2();
        selectOrder3();
        selectOrder4();
        selectOrder5();
    }


    /**
     * Loads tab 1. Without a UserBean stored under USER_KEY it returns before any request, leaving
     * the tab empty. Otherwise it sends userId, token and status 0 to selectOrders.
     */
    private void selectOrder() {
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
                        // A null or empty result hides recyclerView1 with GONE. Nothing in this
                        // class makes it visible again.
                        if (data == null || data.size() <= 0) {
                            recyclerView1.setVisibility(View.GONE);
                            return;
                        }
                        Logger.d("selectOrder1>>" + data.toString());
                        // The response is handed to the adapter, and notifyDataSetChanged then
                        // redraws the whole list.
                        orderAdapter1.setNewData(data);
                        orderAdapter1.notifyDataSetChanged();
                    }

                    // Failures are ignored here: the tab keeps its empty adapter and this method
                    // shows no message.
                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * Loads tab 2 with status 2 and follows the same flow as selectOrder. The result is logged
     * before the empty check, so a null response is logged as null.
     */
    private void selectOrder2() {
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
                        Logger.d("待支付>>" + data);
                        if (data == null || data.size() <= 0) {
                            recyclerView2.setVisibility(View.GONE);
                            return;
                        }
                        orderAdapter2.setNewData(data);
                        orderAdapter2.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * Loads tab 3 with status 1, writing only to recyclerView3 and orderAdapter3.
     */
    private void selectOrder3() {
        UserBean bean = (UserBean) SharedPreferenceUtil.getBean(this, "USER_KEY");
        if (bean == null) return;
        Map<String, Object> data = new HashMap<>();
        data.put("userId", bean.getId());
        data.put("token", bean.getToken());
        data.put("status", 1);
        Logger.d(data.toString());
        RetrofitFactory.getInstence(this).API().selectOrders(data)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<OrderBean>>(this) {
                    @Override
                    public void onSuccess(List<OrderBean> data, String msg) {
                        Logger.d("待出行>>" + data);
                        if (data == null || data.size() <= 0) {
                            recyclerView3.setVisibility(View.GONE);
                            return;
                        }
                        orderAdapter3.setNewData(data);
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * Loads tab 4 with status 6, writing only to recyclerView4 and orderAdapter4.
     */
    private void selectOrder4() {
        UserBean bean = (UserBean) SharedPreferenceUtil.getBean(this, "USER_KEY");
        if (bean == null) return;
        Map<String, Object> data = new HashMap<>();
        data.put("userId", bean.getId());
        data.put("token", bean.getToken());
        data.put("status", 6);
        Logger.d(data.toString());
        RetrofitFactory.getInstence(this).API().selectOrders(data)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<OrderBean>>(this) {
                    @Override
                    public void onSuccess(List<OrderBean> data, String msg) {
                        Logger.d("出行中>>" + data);
                        if (data == null || data.size() <= 0) {
                            recyclerView4.setVisibility(View.GONE);
                            return;
                        }
                        orderAdapter4.setNewData(data);
                        orderAdapter4.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * Loads tab 5 with status 5. It is the last of the five queries started by initData, but its
     * response may arrive before the others.
     */
    private void selectOrder5() {
        UserBean bean = (UserBean) SharedPreferenceUtil.getBean(this, "USER_KEY");
        if (bean == null) return;
        Map<String, Object> data = new HashMap<>();
        data.put("userId", bean.getId());
        data.put("token", bean.getToken());
        data.put("status", 5);
        Logger.d(data.toString());
        RetrofitFactory.getInstence(this).API().selectOrders(data)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<OrderBean>>(this) {
                    @Override
                    public void onSuccess(List<OrderBean> data, String msg) {
                        Logger.d("已完成>>" + data);
                        if (data == null || data.size() <= 0) {
                            recyclerView5.setVisibility(View.GONE);
                            return;
                        }
                        orderAdapter5.setNewData(data);
                        orderAdapter5.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }
}
