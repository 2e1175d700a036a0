/*
 * Binds a list of MyMultipleItem rows to two row layouts, one per view type 1 and 2. The
 * constructor registers each type's layout with the base adapter. convert then fills the views of
 * the matching layout from the item's data map and registers child click ids for the picture and
 * the name.
 */
package com.eltator.moblie.ui.fragment;

import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltator.moblie.R;

import java.util.List;

public class MultipleItemAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

    public MultipleItemAdapter(List data) {
        super(data);
        // The type ids registered here are the same values the switch in convert handles.
        addItemType(1, R.layout.recyclear_item);
        addItemType(2, R.layout.recyclear_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                Log.i("tag", "FIRST_TYPE===============" + helper.getLayoutPosition());
                // The keys desc, name and pic must all be present, because a missing key yields
                // null and toString then throws NullPointerException. The pic value must be an
                // Integer resource id for the int cast.
                helper.setText(R.id.tv_recy_item_1_desc, item.getData().get("desc").toString());
                helper.setText(R.id.tv_recy_item_1_name, item.getData().get("name").toString());
                helper.setImageResource(R.id.img_recy_item_1_pic, (int) item.getData().get("pic"));
                // These ids send taps on the picture and the name to the adapter's item-child
                // click listener.
                helper.addOnClickListener(R.id.img_recy_item_1_pic);
                helper.addOnClickListener(R.id.tv_recy_item_1_name);
                break;
            case 2:
                Log.i("tag", "SECOND_TYPE===============" + helper.getLayoutPosition());
                helper.setText(R.id.tv_recy_item_2_desc, item.getData().get("desc").toString());
                helper.setText(R.id.tv_recy_item_2_name, item.getData().get("name").toString());
                helper.setImageResource(R.id.img_recy_item_2_pic, (int) item.getData().get("pic"));
                helper.addOnClickListener(R.id.img_recy_item_2_pic);
                helper.addOnClickListener(R.id.tv_recy_item_2_name);
                break;

            default:
                break;
        }
    }
}
