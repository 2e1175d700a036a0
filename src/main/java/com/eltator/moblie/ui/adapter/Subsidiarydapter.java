package com.eltator.moblie.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.BranchBean;

import java.util.List;

/**
 * Branch list rows: name, address, phone, first image and the favourite mark (isCollection 1 =
 * collected by the user the list was requested for). Row taps go to the adapter's item click
 * listener.
 */
public class Subsidiarydapter extends BaseQuickAdapter<BranchBean, BaseViewHolder> {
    private Activity context;

    public Subsidiarydapter(int layoutResId, @Nullable List<BranchBean> data, Activity context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchBean item) {
        helper.setText(R.id.subsidiary_store_tv, item.getName());
        helper.setText(R.id.subsidiary_address_tv, "地址：" + item.getAddress());
        helper.setText(R.id.subsidiary_phone_tv, "电话：" + item.getMobile());
        ImageView collectionIv = helper.getView(R.id.subsidiary_collection_iv);
        if (item.getIsCollection() == 1) {
            collectionIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_collection_click));
        } else {
            collectionIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_collection));
        }
        ImageView subsidiaryIv = helper.getView(R.id.subsidiary_iv);
        // Only the first image is shown; none shows the centred placeholder. The scale type is set
        // on both paths because holders are reused.
        if (item.getImages() != null && item.getImages().size() != 0) {
            subsidiaryIv.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(item.getImages().get(0)).into(subsidiaryIv);
        } else {
            subsidiaryIv.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(context).load(context.getResources().getDrawable(R.mipmap.icon_no_picture)).into(subsidiaryIv);
        }
    }
}
