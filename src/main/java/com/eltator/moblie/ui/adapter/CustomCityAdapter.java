/*
 * Shows city names in a list where one row is highlighted. Each bind sets the city name and, once
 * a ChangeTextView callback is set, gives the row whose adapter position equals changtv() a white
 * background and bold text while resetting all others. Unlike the area list, there is no marker
 * icon.
 */
package com.eltator.moblie.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.SCityBean;
import com.eltator.moblie.view.CustomCitySelect;

import java.util.List;

public class CustomCityAdapter extends BaseQuickAdapter<SCityBean,BaseViewHolder> {
    private Activity context;
    private CustomCitySelect.ChangeTextView changeTextView;


    private int type;
    /**
     * notifyDataSetChanged rebinds every row, so changtv() is asked again for each one and the
     * highlight moves at once.
     */
    public void setChangeTextView(CustomCitySelect.ChangeTextView changeTextView) {
        this.changeTextView = changeTextView;
        notifyDataSetChanged();
    }


    public void setType(int type) {
        this.type = type;
    }

    public CustomCityAdapter(int layoutResId, List<SCityBean> data,  Activity context) {
        super(layoutResId, data);
        this.context = context;
    }

    public CustomCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCityBean item) {
          TextView textView=helper.getView(R.id.item_custom_city_tv);
          LinearLayout layout=helper.getView(R.id.item_custom_city_layout);
          textView.setText(item.getCity());
        // Without a callback no row's styling is touched, so recycled views keep whatever styling
        // they last had.
        if (changeTextView!=null){
            if (helper.getAdapterPosition()==changeTextView.changtv()){
                layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                layout.setBackground(null);
                textView.setTypeface(null);
            }
        }
    }
}
