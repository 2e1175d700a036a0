/*
 * Shows a list of orders that another component hands in through setData; the fragment does not
 * fetch them itself. onCreateView inflates the page once and keeps it in a field.
 * onActivityCreated looks up the list and the empty-state text inside it. setData then hides the
 * text, shows the list and attaches a new OrderWaitAdapter.
 */
package com.eltator.moblie.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseFragment;
import com.eltator.moblie.bean.OrderBean;
import com.eltator.moblie.ui.adapter.OrderWaitAdapter;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * 待接单
 */
public class OrderFragment extends UBaseFragment {

    private RecyclerView recyclerView;
    private TextView orderTv;
    private OrderWaitAdapter orderAdapter;
    private View view;
    private List<OrderBean> orderBeanList;

    private List<MyMultipleItem> orderBeanList2;

    public void setData(List<OrderBean> order) {
        // setData must run only after onActivityCreated, because orderTv and recyclerView are null
        // until then.
        orderTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        orderBeanList = order;
        orderAdapter = new OrderWaitAdapter(R.layout.item_order, orderBeanList, getActivity());
        recyclerView.setAdapter(orderAdapter);
    }

    public OrderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuse the already inflated view, detaching it from its previous parent
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // A view can have only one parent, so the cached view is detached here before the
                // framework adds it to the new container.
                parent.removeView(view);
            }

            return view;
        }
        // attachToRoot is false because the framework adds the returned view to the container
        // itself; the container only supplies layout params.
        view = inflater.inflate(R.layout.fragment_order, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both views are found in this fragment's own page, as other pages share the same ids.
        recyclerView = view.findViewById(R.id.order_recycler_view);
        orderTv = view.findViewById(R.id.order_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

}
