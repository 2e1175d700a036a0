/*
 * Binds order summaries for an order list: pickup and return times, amount, car brand and model,
 * both branches and cities, day count and creation time. The order status selects a status label
 * and an action label. Tapping the row opens OrderDetailsActivity with the order id and status.
 */
package com.eltator.moblie.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.OrderBean;
import com.eltator.moblie.ui.activity.OrderDetailsActivity;
import com.eltator.moblie.utils.ButtonUtils;

import java.util.List;

public class OrderWaitAdapter extends BaseQuickAdapter<OrderBean,BaseViewHolder> {
    private Activity context;
    public OrderWaitAdapter(int layoutResId, List<OrderBean> data,Activity context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void setNewData(List<OrderBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean item) {
            // substring(5, length-3) drops the first five and last three characters, so a value
            // shaped yyyy-MM-dd HH:mm:ss leaves MM-dd HH:mm; a value shorter than eight characters
            // makes substring throw.
            helper.setText(R.id.item_order_qu_time_tv,item.getTakeCarTime().substring(5,item.getTakeCarTime().length()-3));
            helper.setText(R.id.item_order_huan_time_tv,item.getAlsoCarTime().substring(5,item.getAlsoCarTime().length()-3));
            helper.setText(R.id.item_order_pay_ment_tv,"¥"+item.getPaymentAmount());
            // Brand and name are joined with no separator between them.
            helper.setText(R.id.item_order_car_type_tv,item.getProductCarType().getBrand()+item.getProductCarType().getName());
            helper.setText(R.id.item_order_qu_store_tv,item.getProductBranchInfGet().getName());
            helper.setText(R.id.item_order_huan_store_tv,item.getProductBranchInfTo().getName());
            helper.setText(R.id.order_qu_city_tv,item.getGetCity());
            helper.setText(R.id.order_huan_city_tv,item.getToCity());
            // The day count is wrapped in a fixed prefix and suffix.
            helper.setText(R.id.item_order_day_tv,"共"+item.getDayS()+"天");
            helper.setText(R.id.order_create_time_tv,item.getCreatedAt());
            LinearLayout linearLayout=helper.getView(R.id.item_order_layout);
             TextView textStutas=helper.getView(R.id.item_order_stutas_tv);
             TextView textToOrder=helper.getView(R.id.item_order_stutas_ing_tv);
             // Statuses 1 and 2 share the same action label, and 6 and 5 each have their own; any
             // other status leaves the status label empty and clears the action label.
             String stutas="";
             String toOrder="去网点";
             if (item.getStatus()==1){
                 stutas="待出行";
                 toOrder="去网点";
             }else if(item.getStatus()==2){
                 stutas="待支付";
                 toOrder="去网点";
             }else if(item.getStatus()==6){
                 stutas="出行中";
                 toOrder="提前还车";
             }else if(item.getStatus()==5){
                 stutas="已完成";
                 toOrder="再次预定";
             }else {
                 toOrder="";
             }
             textStutas.setText(stutas);
             textToOrder.setText(toOrder);
             LinearLayout calendar=helper.getView(R.id.order_calendar_layout);

             linearLayout.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (ButtonUtils.isFastDoubleClick()) {
                         return ;
                     }
                     Intent intent=new Intent(context,OrderDetailsActivity.class);
                     // The id travels as a String built by concatenation while status stays an int
                     // extra, so the details screen must read each with the matching type.
                     intent.putExtra("order",item.getId()+"");
                     intent.putExtra("status",item.getStatus());
                     context.startActivity(intent);
                 }
             });
        }
}
