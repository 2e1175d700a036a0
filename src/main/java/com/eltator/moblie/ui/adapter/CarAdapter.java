/*
 * Binds CarTypes into rows for choosing one car; a car with a count of 0 is shown as unavailable
 * and cannot be picked. The chosen row is a position in index that all rows share. convert paints
 * that row as selected and writes its id and bean to SharedPreferenceUtil under CAR_TYPE_ID and
 * CHOICE_CAR_KEY, unless the row's count is 0. Tapping an available row or its radio moves index,
 * rebinds all rows with notifyDataSetChanged, reports the car id to ClickItem and may open
 * CarDetailsActivity with that id. context, recyclerView and clickItem are set only by the
 * five-argument constructor, and convert and its listeners use them.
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
import com.eltator.moblie.bean.CarTypes;
import com.eltator.moblie.ui.activity.CarDetailsActivity;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.ToastUtil;

import java.util.List;

public class CarAdapter extends BaseQuickAdapter<CarTypes, BaseViewHolder> {
    private Context context;
    /**
     * Position of the selected row; it stays 0 until a tap. Example: if row 0 has a count of 0, no
     * row is drawn selected or stored until the user taps another row.
     */
    private int index;
    private RecyclerView recyclerView;
    private ClickItem clickItem;
    /**
     * Shared by all rows and never reset. The first event that passes the checks only sets it;
     * later ones open the details screen, unless they come from binding a row.
     */
    private boolean first;

    public CarAdapter(int layoutResId, @Nullable List<CarTypes> data, RecyclerView recyclerView, Context context, ClickItem clickItem) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
        this.context = context;
        this.clickItem = clickItem;

    }

    public CarAdapter(@Nullable List data) {
        super(data);

    }

    public CarAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, CarTypes item) {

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
        itemCarPriceTv.setText("日均￥" + item.getOneDaysPrice() + "起");
        // Logs each bound car's count and its full contents.
        Logger.d(item.getCount() + ">>>>>>>>>>>");
        Logger.d(item.toString() + ">>>>>>>>>>>");
        // A count of 0 shows the marker image and hides the radio and details link. It also clears
        // both listeners, so a reused holder cannot keep the listeners of an available car it
        // showed before.
        if (item.getCount() == 0) {
            carAlreadyIv.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.GONE);
            itemCarPeiTv.setVisibility(View.GONE);
            carLayout.setOnClickListener(null);
            radioButton.setOnCheckedChangeListener(null);
            itemCarPriceTv.setTextColor(context.getResources().getColor(R.color.A3A3A3));
        } else {
            carAlreadyIv.setVisibility(View.GONE);
            radioButton.setVisibility(View.VISIBLE);
            itemCarPeiTv.setVisibility(View.VISIBLE);
            itemCarPeiTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开车辆详情
                    Intent intent = new Intent(context, CarDetailsActivity.class);
                    // Unlike the row taps, this link skips the double-click guard and the
                    // stored-choice check, and sends only the id.
                    intent.putExtra("id", item.getId());
                    context.startActivity(intent);
                }
            });
            carLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects by the holder's current position and rebinds all rows. It then
                    // checks the radio, which fires the listener below if the radio was unchecked,
                    // and reports the id. The guard and the choice check then decide whether
                    // details open.
                    index = helper.getPosition();
                    Logger.d(index + ">>>>");
                    CarAdapter.this.notifyDataSetChanged();
                    radioButton.setChecked(true);
                    clickItem.click(item.getId());
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (SharedPreferenceUtil.getBean(context, Constance.CHOICE_CAR_KEY) == null ||
                            item.getId() == -1) {
                        ToastUtil.showToast("请先选择车辆");
                        return;
                    }

                    if (first) {
                        Intent intent = new Intent(context, CarDetailsActivity.class);
                        intent.putExtra("id", item.getId());
                        context.startActivity(intent);
                    }
                    first = true;

                }
            });
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Only checking stores the car and moves index; unchecking skips this block
                    // but still runs the checks after it.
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
                        // RecyclerView throws if it is notified during a layout pass, and
                        // setChecked calls made while binding land here during one, so the refresh
                        // is posted instead.
                        if (recyclerView.isComputingLayout()) {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    CarAdapter.this.notifyDataSetChanged();
                                }
                            });
                        } else {
                            CarAdapter.this.notifyDataSetChanged();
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
                    // A bind or a scroll checks and unchecks rows while the list computes its
                    // layout; only a tap opens the details screen.
                    if (first && !recyclerView.isComputingLayout()) {
                        Intent intent = new Intent(context, CarDetailsActivity.class);
                        intent.putExtra("id", item.getId());
                        context.startActivity(intent);
                    }
                    first = true;
                }
            });
        }
        // Default colours are set for every row (grey price when none is left), then the selected
        // available row overrides them, because holders are reused.
        linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        itemCarTypeTv.setTextColor(context.getResources().getColor(R.color.gray));
        itemCarPriceTv.setTextColor(context.getResources().getColor(item.getCount() == 0 ? R.color.A3A3A3 : R.color.blue2));
        itemCarNameTv.setTextColor(context.getResources().getColor(R.color.black));
        itemCarPeiTv.setTextColor(context.getResources().getColor(R.color.blue2));
        // Unavailable rows are never checked or stored, even when index equals their position;
        // their radio stays hidden.
        if (item.getCount() != 0) {
            // Example: with index 3, row 3, if available, turns blue, has its radio checked and
            // stores its id and bean again on each bind; other available rows are unchecked.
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


    }

    /**
     * Callers in convert pass the car's id to click.
     */
    public interface ClickItem {
        void click(int postion);

    }
}
