/*
 * Shows provinces with a per-province count in a list where one row is highlighted. The highlight
 * rule matches the city and area lists: the row whose adapter position equals the callback's
 * changtv() gets a white background and bold text, all others are reset, and setting the callback
 * rebinds every row.
 */
package com.eltator.moblie.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.ProvinceBean;
import com.eltator.moblie.view.CustomCitySelect;

import java.util.List;

public class CustomProvinceAdapter extends BaseQuickAdapter<ProvinceBean,BaseViewHolder> {
    private Activity context;
    private CustomCitySelect.ChangeTextView changeTextView;


    private int type;
    public void setChangeTextView(CustomCitySelect.ChangeTextView changeTextView) {
        this.changeTextView = changeTextView;
        notifyDataSetChanged();
    }


    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only this constructor stores the Activity that convert needs for the highlight colour.
     */
    public CustomProvinceAdapter(int layoutResId, List<ProvinceBean> data,  Activity context) {
        super(layoutResId, data);
        this.context = context;
    }

    public CustomProvinceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
          TextView textView=helper.getView(R.id.item_custom_city_tv);
          LinearLayout layout=helper.getView(R.id.item_custom_city_layout);
          // The label is the nested province name followed by the count in parentheses, so a
          // province with count 12 reads Name(12); getProvinces() must return non-null for every
          // item.
          textView.setText(item.getProvinces().getProvince()+"("+item.getCount()+")");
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
