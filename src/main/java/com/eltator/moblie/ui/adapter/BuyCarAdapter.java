/*
 * Binds a list of BuyCarTypes into selectable rows and lets the user pick one car, opening
 * CarDetailsActivity with type 1 and the car id. The chosen row is kept as a position in index,
 * which all rows share. convert paints the row at that position as selected, writes its id and
 * bean to SharedPreferenceUtil under CAR_TYPE_ID and CHOICE_CAR_KEY, and unchecks every other row.
 * A tap on a row or its radio button moves index, rebinds every row with notifyDataSetChanged and
 * reports the car id to ClickItem. convert and its listeners use context, recyclerView and
 * clickItem, which only the five-argument constructor sets.
 */
package com.eltator.moblie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.bean.BuyCarTypes;
import com.eltator.moblie.ui.activity.CarDetailsActivity;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.ToastUtil;

import java.util.List;

public class BuyCarAdapter extends BaseQuickAdapter<BuyCarTypes, BaseViewHolder> {
    private Context context;
    /**
     * Position of the selected row. It starts at 0, so before any tap the first row is drawn
     * selected and its car is stored as the choice.
     */
    private int index;
    private RecyclerView recyclerView;
    private ClickItem clickItem;
    /**
     * Shared by all rows and never reset. The first event that passes the checks only sets it;
     * every later one opens the details screen, unless it comes from binding a row.
     */
    private boolean first;

    public BuyCarAdapter(int layoutResId, @Nullable List<BuyCarTypes> data, RecyclerView recyclerView, Context context, ClickItem clickItem) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
        this.context = context;
        this.clickItem = clickItem;

    }

    public BuyCarAdapter(@Nullable List data) {
        super(data);

    }

    public BuyCarAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCarTypes item) {
        // Brand and name are joined with no separator between them.
        helper.setText(R.id.item_car_name_tv, item.getBrand() + item.getName());
        RadioButton radioButton = helper.getView(R.id.car_radio);
        TextView itemCarTypeTv = helper.getView(R.id.item_car_type_tv);
        ImageView carAlreadyIv = helper.getView(R.id.car_img_already);
        TextView itemCarPriceTv = helper.getView(R.id.item_car_price_tv);
        TextView itemCarNameTv = helper.getView(R.id.item_car_name_tv);
        TextView itemCarPeiTv = helper.getView(R.id.item_car_pei_tv);
        LinearLayout linearLayout = helper.getView(R.id.car_linearlayout);
        LinearLayout carLayout = helper.getView(R.id.car_layout);
        StringBuffer floatType = new StringBuffer();
        // The price text is filled in but hidden; INVISIBLE keeps its space in the layout.
        itemCarPriceTv.setVisibility(View.INVISIBLE);
        itemCarPriceTv.setText("日均￥" + item.getOneDaysPrice() + "起");

        // Every row in this list is selectable. The marker image is hidden and the radio button
        // and details link are shown, which undoes whatever a reused holder showed before.
        carAlreadyIv.setVisibility(View.GONE);
        radioButton.setVisibility(View.VISIBLE);
        itemCarPeiTv.setVisibility(View.VISIBLE);
        // Opens the details screen at once, with no double-click guard and no check for a stored
        // choice.
        itemCarPeiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开车辆详情
                Intent intent = new Intent(context, CarDetailsActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
        carLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection takes the holder's position at tap time, not at bind time.
                index = helper.getPosition();
                Logger.d(index + ">>>>");
                // Rebinding first repaints every row against the new index. If the radio was
                // unchecked, setChecked(true) then fires the checked listener below, which stores
                // this car and also calls clickItem, so clickItem can hear the same id twice for
                // one tap.
                BuyCarAdapter.this.notifyDataSetChanged();
                radioButton.setChecked(true);
                clickItem.click(item.getId());
                // The guard comes after the selection, so a fast second tap still selects the row
                // but goes no further.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // An id of -1, or no stored choice, ends with a toast asking the user to choose a
                // car.
                if (SharedPreferenceUtil.getBean(context, Constance.CHOICE_CAR_KEY) == null ||
                        item.getId() == -1) {
                    ToastUtil.showToast("请先选择车辆");
                    return;
                }

                if (first) {
                    Intent intent = new Intent(context, CarDetailsActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", item.getId());
                    context.startActivity(intent);
                }
                first = true;

            }
        });
        // Fires for taps and also for every setChecked call, including those made while convert
        // binds a row below.
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only checking stores the car and moves index; unchecking skips this block but
                // still runs the checks after it.
                if (isChecked) {
                    radioButton.setChecked(isChecked);
                    clickItem.click(item.getId());
                    index = helper.getPosition();

                    linearLayout.setBackgroundColor(context.getResources().getColor(R.color.blue2));
                    itemCarTypeTv.setTextColor(context.getResources().getColor(R.color.white));
                    itemCarPriceTv.setTextColor(context.getResources().getColor(R.color.white));
                    itemCarNameTv.setTextColor(context.getResources().getColor(R.color.white));
                    itemCarPeiTv.setTextColor(context.getResources().getColor(R.color.white));
                    SharedPreferenceUtil.getInstance(context).putInt(Constance.CAR_TYPE_ID, item.getId());
                    SharedPreferenceUtil.putBean(context, Constance.CHOICE_CAR_KEY, item);
                    // RecyclerView throws if notifyDataSetChanged is called while it computes a
                    // layout, which is the case when this fires from a bind. The refresh is
                    // therefore posted to run after the layout pass.
                    if (recyclerView.isComputingLayout()) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                BuyCarAdapter.this.notifyDataSetChanged();
                            }
                        });
                    } else {
                        BuyCarAdapter.this.notifyDataSetChanged();
                    }
                }
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                if (SharedPreferenceUtil.getBean(context, Constance.CHOICE_CAR_KEY) == null ||
                        item.getId() == -1) {
                    ToastUtil.showToast("请先选择车辆");
                    return;
                }
                // A bind or a scroll checks and unchecks rows while the list computes its layout;
                // only a tap opens the details screen.
                if (first && !recyclerView.isComputingLayout()) {
                    Intent intent = new Intent(context, CarDetailsActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", item.getId());
                    context.startActivity(intent);
                }
                first = true;
            }
        });
        // Holders are reused, so every row is first reset to the unselected colours before the
        // selected row overrides them.
        linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        itemCarTypeTv.setTextColor(context.getResources().getColor(R.color.gray));
        itemCarPriceTv.setTextColor(context.getResources().getColor(R.color.blue2));
        itemCarNameTv.setTextColor(context.getResources().getColor(R.color.black));
        itemCarPeiTv.setTextColor(context.getResources().getColor(R.color.blue2));
        // The selected row stores its car again each time it is bound. Example: with index 2 and
        // rows 0 to 4 bound, only row 2 turns blue, has its radio checked and writes its id and
        // bean to preferences; rows 0, 1, 3 and 4 are unchecked.
        if (index == helper.getPosition()) {
            radioButton.setChecked(true);
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.blue2));
            itemCarTypeTv.setTextColor(context.getResources().getColor(R.color.white));
            itemCarPriceTv.setTextColor(context.getResources().getColor(R.color.white));
            itemCarNameTv.setTextColor(context.getResources().getColor(R.color.white));
            itemCarPeiTv.setTextColor(context.getResources().getColor(R.color.white));
            SharedPreferenceUtil.getInstance(context).putInt(Constance.CAR_TYPE_ID, item.getId());
            SharedPreferenceUtil.putBean(context, Constance.CHOICE_CAR_KEY, item);
        } else {
            radioButton.setChecked(false);
        }


    }

    /**
     * Callers in convert pass the car's id to click.
     */
    public interface ClickItem {
        void click(int postion);

    }
}
