/*
 * Binds CampBean rows that show a name, distance, browse count and first picture, and opens
 * CampDetailsActivity with the camp's id and mobile when a row is tapped. Taps for which
 * ButtonUtils.isFastDoubleClick returns true are ignored.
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
import com.eltator.moblie.bean.CampBean;
import com.eltator.moblie.ui.activity.CampDetailsActivity;
import com.eltator.moblie.utils.ButtonUtils;

import java.util.List;

public class CampAdapter extends BaseQuickAdapter<CampBean, BaseViewHolder> {
    private Activity context;
    private int type;

    public CampAdapter(int layoutResId, @Nullable List<CampBean> data, Activity context) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CampBean item) {
        helper.setText(R.id.item_camp_name_tv, item.getName());
        // Without a stored location a camp has no distance, and none is shown.
        helper.setText(R.id.item_camp_distance_tv, item.getDistanceData() == null ? "" : item.getDistanceData() + "km");
        // Example: a browse count of 12 shows as "已浏览12次".
        helper.setText(R.id.item_camp_count_tv, "已浏览" + item.getBrowseCount() + "次");
        ImageView campIv = helper.getView(R.id.item_camp_iv);
        LinearLayout campLayout = helper.getView(R.id.item_camp_layout);
        // The picture URL is the text before the first comma, so "a.jpg,b.jpg" loads "a.jpg". It
        // is loaded only if the list is non-empty and contains a comma, and that first part is
        // non-empty and does not contain "9e17". A single entry with no comma, such as "a.jpg",
        // gets the placeholder.
        if (!item.getFirstFigureList().equals("") && item.getFirstFigureList().contains(",") &&
                !item.getFirstFigureList().substring(0, item.getFirstFigureList().indexOf(",")).equals("")
                && !item.getFirstFigureList().substring(0, item.getFirstFigureList().indexOf(",")).contains("9e17")) {
            Glide.with(context).load(item.getFirstFigureList().substring(0, item.getFirstFigureList().indexOf(","))).into(campIv);
        } else {
            // The placeholder is drawn centred at its own size instead of scaled.
            campIv.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(context).load(context.getResources().getDrawable(R.mipmap.icon_no_picture)).into(campIv);
        }
        campLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // The details screen receives the camp under the extra keys campsiteId and mobile.
                Intent intent = new Intent(context, CampDetailsActivity.class);
                intent.putExtra("campsiteId", item.getId());
                intent.putExtra("mobile", item.getMobile());
                context.startActivity(intent);
            }
        });


    }
}
