/*
 * Binds the user's collected branches. Name, address, phone and picture come from each record's
 * nested branch info, and the collection time comes from the record itself. Row taps are not
 * handled here: the row layout is registered as a child view, so BaseQuickAdapter reports its
 * clicks to whatever item-child click listener the owner sets.
 */
package com.eltator.moblie.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.CollectionBean;

import java.util.List;

public class CollotionSubsidiarydapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {
    private Activity context;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public CollotionSubsidiarydapter(int layoutResId, @Nullable List<CollectionBean> data, Activity context) {
        super(layoutResId, data);
        this.context = context;

    }

    public CollotionSubsidiarydapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean item) {
        // The registration repeats on every bind, and the click itself goes to the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.subsidiary_colletion_layout);
        helper.setText(R.id.subsidiary_colletion_store_tv, item.getBranchInfo().getName());
        helper.setText(R.id.subsidiary_colletion_address_tv, "地址：" + item.getBranchInfo().getAddress());
        helper.setText(R.id.item_subsidiary_colletion_tv, "收藏于" + item.getCreateTime());
        // The label reads "电话：" followed by the branch's mobile.
        TextView phone = helper.getView(R.id.subsidiary_colletion_phone_tv);
        phone.setText("电话：" + item.getBranchInfo().getMobile());
        ImageView subsidiaryIv = helper.getView(R.id.subsidiary_colletion_iv);
        // An empty images2 shows the centred placeholder; any other value is loaded and stretched
        // with FIT_XY to fill the view. Both branches set the scale type because holders are
        // reused and would otherwise keep the previous row's setting.
        if (item.getBranchInfo().getImages2().equals("")) {
            subsidiaryIv.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(context).load(context.getResources().getDrawable(R.mipmap.icon_no_picture)).into(subsidiaryIv);
        } else {
            subsidiaryIv.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(item.getBranchInfo().getImages2()).into(subsidiaryIv);
        }

    }
}
