/*
 * Shows one tab of the signed-in user's orders as a vertical list loaded from the server. The
 * mvvmhabit base inflates the layout id from initContentView and binds the view model under the id
 * from initVariableId. onActivityCreated then finds the RecyclerView, gives it a linear layout
 * manager and calls selectOrder. selectOrder reads the saved user and sends a selectOrders request
 * with the user's id, token and a status filter. On success it attaches a new OrderWaitAdapter
 * holding the returned list. onResume and onPause bracket the page's time for Umeng analytics.
 */
package com.eltator.moblie.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.eltator.moblie.BR;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.OrderBean;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.adapter.OrderWaitAdapter;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 * 已完成
 */
public class OrderComplementFragment extends BaseFragment {

    /**
     * 已完成 tab. It requests orders with status 5 and shows the result.
     */
    private RecyclerView recyclerView;
    private OrderWaitAdapter orderAdapter;
    private List<OrderBean> orderBeanList;

    @Override
    public void onResume() {
        super.onResume();
        // Each onPageStart here is closed by the onPageEnd in onPause under the same page name, so
        // the two calls have to stay paired.
        MobclickAgent.onPageStart("MainScreen"); //手动统计参数页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    public OrderComplementFragment() {
        // Required empty public constructor
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout is shared with the other status tabs and has to contain order_recycler_view.
        return R.layout.fragment_order_wait_trip;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookup goes through this fragment's own view, as other tabs share the same id.
        recyclerView = getView().findViewById(R.id.order_recycler_view);

        // The layout manager is set before selectOrder, so the list can draw as soon as an adapter
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        selectOrder();
    }


    private void selectOrder() {

        orderBeanList = new ArrayList<OrderBean>();
        // With no user saved under USER_KEY there is no id or token to send. The method then
        // returns before any request, and the list is left without an adapter.
        UserBean userBean = (UserBean) SharedPreferenceUtil.getBean(getActivity(), "USER_KEY");

        if (userBean == null) {
            return;
        }

        Map<String, Object> mMap = new HashMap<>();
        mMap.put("userId", userBean.getId());
        mMap.put("token", userBean.getToken());
        // The status value is the server-side filter; the same request with 1 or 6 fills the other
        // BaseFragment tabs.
        mMap.put("status", 5);
        Logger.d(mMap.toString());
        RetrofitFactory.getInstence(getActivity()).API().selectOrders(mMap).compose(RxHelper.<List<OrderBean>>io_main())
                .subscribe(new BaseObserver<List<OrderBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<OrderBean> mList, String message) {
                        Logger.d(String.valueOf(mList));
                        orderBeanList = mList;
                        // A new adapter is built on each success instead of updating an old one.
                        // On failure nothing on screen changes.
                        orderAdapter = new OrderWaitAdapter(R.layout.item_order, orderBeanList, getActivity());
                        recyclerView.setAdapter(orderAdapter);
                    }

                    @Override
                    protected void onFailure(String message) {
                    }
                });
    }

}
