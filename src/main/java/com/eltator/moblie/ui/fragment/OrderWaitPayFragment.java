/*
 * Lists the user's orders with status 0 in a plain androidx Fragment. onCreateView inflates the
 * page, and onActivityCreated finds the list and the empty-state text. selectOrder prepares a
 * single adapter, requests the orders and hands the returned list to that adapter. Unlike the
 * BaseFragment tabs, it keeps one adapter and replaces its data rather than building a new adapter
 * on each response.
 */
package com.eltator.moblie.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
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

/**
 * A simple {@link Fragment} subclass.
 * <p>
 * 待支付
 */
public class OrderWaitPayFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView orderTv;
    private OrderWaitAdapter orderAdapter;
    private List<OrderBean> orderBeanList;

    public OrderWaitPayFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_wait_pay, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both views are looked up through the activity's view tree, so they must be present there
        // by the time onActivityCreated runs.
        recyclerView = getActivity().findViewById(R.id.order_recycler_view);
        orderTv = getActivity().findViewById(R.id.order_tv);
        selectOrder();
    }


    private void selectOrder() {
        orderBeanList = new ArrayList<OrderBean>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list and is created before the user check. It therefore
        // exists even when no request is sent, though it is then not attached.
        orderAdapter = new OrderWaitAdapter(R.layout.item_order, orderBeanList, getActivity());
        UserBean userBean = (UserBean) SharedPreferenceUtil.getBean(getActivity(), "USER_KEY");

        if (userBean == null) {
            return;
        }

        Map<String, Object> mMap = new HashMap<>();
        mMap.put("userId", userBean.getId());
        mMap.put("token", userBean.getToken());
        // Status 0 is the server-side filter for this tab.
        mMap.put("status", 0);
        Logger.d(mMap.toString());
        RetrofitFactory.getInstence(getActivity()).API().selectOrders(mMap).compose(RxHelper.<List<OrderBean>>io_main())
                .subscribe(new BaseObserver<List<OrderBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<OrderBean> mList, String message) {

                        // Any non-null list, even an empty one, hides the text and shows the list.
                        // For a null list the visibility stays as the layout set it.
                        if (mList != null) {
                            orderTv.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        Logger.d(String.valueOf(mList));
                        orderBeanList = mList;

                        recyclerView.setAdapter(orderAdapter);
                        // The adapter is attached first and then given the new list through
                        // setNewData, so repeated responses reuse one adapter.
                        orderAdapter.setNewData(orderBeanList);
                    }

                    @Override
                    protected void onFailure(String message) {
                    }
                });


    }

}
