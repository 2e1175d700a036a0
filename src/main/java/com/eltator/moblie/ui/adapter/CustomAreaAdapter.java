/*
 * Shows area names in a selectable list with one highlighted row. Each bind writes the area name.
 * When a ChangeTextView callback is set, it compares the row's adapter position with changtv():
 * the matching row gets a white background, bold text and a visible icon, and every other row is
 * reset. Setting the callback rebinds all rows, so the highlight follows it.
 */
package com.eltator.moblie.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.SAreaBean;
import com.eltator.moblie.view.CustomCitySelect;

import java.util.List;

public class CustomAreaAdapter extends BaseQuickAdapter<SAreaBean,BaseViewHolder> {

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
     * Only this constructor stores the Activity that convert uses to resolve the highlight colour.
     */
    public CustomAreaAdapter(int layoutResId, List<SAreaBean> data,  Activity context) {
        super(layoutResId, data);
        this.context = context;
    }

    public CustomAreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SAreaBean item) {
          TextView textView=helper.getView(R.id.item_custom_city_tv);
          LinearLayout layout=helper.getView(R.id.item_custom_city_layout);
          ImageView imageView=helper.getView(R.id.item_custom_city_iv);
          textView.setText(item.getArea());
        if (changeTextView!=null){
            if (helper.getAdapterPosition()==changeTextView.changtv()){
                layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                imageView.setVisibility(View.VISIBLE);
            }else {
                layout.setBackground(null);
                textView.setTypeface(null);
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
