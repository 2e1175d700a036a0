/*
 * Multi-item adapter over MyMultipleItem whose convert is empty, so no item data is ever written
 * into any row.
 */
package com.eltator.moblie.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltator.moblie.ui.fragment.MyMultipleItem;

import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {
    private Activity context;
    public OrderAdapter(List<MyMultipleItem> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMultipleItem item) {
    }
}
