/*
 * Binds the user's collected camps. Each CollectionBean carries a nested camp, which supplies the
 * name, address, picture, id and mobile, while the record itself supplies the collection time.
 * Tapping a row opens CampDetailsActivity for that camp, unless ButtonUtils.isFastDoubleClick
 * returns true.
 */
package com.eltator.moblie.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.CollectionBean;
import com.eltator.moblie.ui.activity.CampDetailsActivity;
import com.eltator.moblie.utils.ButtonUtils;

import java.util.List;

public class ColletionCampAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {
    private Activity context;

    public ColletionCampAdapter(int layoutResId, @Nullable List<CollectionBean> data, Activity context) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean item) {
        helper.setText(R.id.item_colletion_camp_name_tv, item.getCamp().getName());
        // The date shown is when the user collected the camp, from the collection record.
        helper.setText(R.id.item_camp_colletion_tv, "收藏于" + item.getCreateTime());
        helper.setText(R.id.item_colletion_camp_address_tv, "地址：" + item.getCamp().getAddress());
        ImageView campIv = helper.getView(R.id.item_colletion_camp_iv);
        LinearLayout collectionCampLayout = helper.getView(R.id.item_colletion_camp_layout);
        // 取逗号分隔列表中的第一张图片，没有逗号时使用整个字符串
        String firstFigureList = item.getCamp().getFirstFigureList();
        // Example: "a.jpg,b.jpg" loads "a.jpg", and "a.jpg" on its own is loaded as it is.
        String firstFigure = firstFigureList.contains(",") ? firstFigureList.substring(0, firstFigureList.indexOf(",")) : firstFigureList;
        // There is no placeholder branch here; whatever the first entry is goes straight to Glide.
        Glide.with(context).load(firstFigure).into(campIv);
        collectionCampLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped before any screen opens.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, CampDetailsActivity.class);
                // campsiteId and mobile both come from the nested camp.
                intent.putExtra("campsiteId", item.getCamp().getId());
                intent.putExtra("mobile", item.getCamp().getMobile());
                context.startActivity(intent);
            }
        });


    }

}
