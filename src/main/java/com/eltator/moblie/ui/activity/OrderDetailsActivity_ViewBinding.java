/*
 * Connects OrderDetailsActivity's twelve bound view fields to the views in its layout and later
 * releases them. Each id is looked up with Utils.findRequiredViewAsType, which checks that the
 * view exists and has the expected class and names the field in its error message. unbind clears
 * the target reference and nulls every field it assigned.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    /**
     * Uses the activity window's decor view as the search root, so the content layout must already
     * be set before this runs.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        target.orderSuccessOrderTv = Utils.findRequiredViewAsType(source, R.id.order_details_order_tv, "field 'orderSuccessOrderTv'", TextView.class);
        target.orderSuccessCarTypeTv = Utils.findRequiredViewAsType(source, R.id.order_details_car_type_tv, "field 'orderSuccessCarTypeTv'", TextView.class);
        target.orderSuccessCarTypesTv = Utils.findRequiredViewAsType(source, R.id.order_details_car_types_tv, "field 'orderSuccessCarTypesTv'", TextView.class);
        target.orderSuccessQuCarTv = Utils.findRequiredViewAsType(source, R.id.order_details_qu_car_tv, "field 'orderSuccessQuCarTv'", TextView.class);
        target.orderSuccessQuCarAddressTv = Utils.findRequiredViewAsType(source, R.id.order_details_qu_car_address_tv, "field 'orderSuccessQuCarAddressTv'", TextView.class);
        target.orderSuccessQuCarStoreTv = Utils.findRequiredViewAsType(source, R.id.order_details_qu_car_store_tv, "field 'orderSuccessQuCarStoreTv'", TextView.class);
        target.orderSuccessPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_details_phone_tv, "field 'orderSuccessPhoneTv'", TextView.class);
        target.orderDetailsZuTv = Utils.findRequiredViewAsType(source, R.id.order_details_zu_tv, "field 'orderDetailsZuTv'", TextView.class);
        target.orderDetailsHuanTv = Utils.findRequiredViewAsType(source, R.id.order_details_huan_tv, "field 'orderDetailsHuanTv'", TextView.class);
        target.orderDetailsYaTv = Utils.findRequiredViewAsType(source, R.id.order_details_ya_tv, "field 'orderDetailsYaTv'", TextView.class);
        target.orderDetailsHeTv = Utils.findRequiredViewAsType(source, R.id.order_details_he_tv, "field 'orderDetailsHeTv'", TextView.class);
        target.orderStatusBtn = Utils.findRequiredViewAsType(source, R.id.order_status_btn, "field 'orderStatusBtn'", Button.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second unbind throws because the first one nulled this.target; clearing the reference
        // before the fields is what makes the check hold.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, these fields are null, so any later access to them on the activity throws
        // NullPointerException.
        target.orderSuccessOrderTv = null;
        target.orderSuccessCarTypeTv = null;
        target.orderSuccessCarTypesTv = null;
        target.orderSuccessQuCarTv = null;
        target.orderSuccessQuCarAddressTv = null;
        target.orderSuccessQuCarStoreTv = null;
        target.orderSuccessPhoneTv = null;
        target.orderDetailsZuTv = null;
        target.orderDetailsHuanTv = null;
        target.orderDetailsYaTv = null;
        target.orderDetailsHeTv = null;
        target.orderStatusBtn = null;
    }
}
