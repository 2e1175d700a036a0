/*
 * Binds SuccessOrderActivity's eleven order-detail text views into its @BindView fields, and nulls
 * them again on unbind. The header views that the activity finds with findViewById are not part of
 * this binding. The activity reference stays set until unbind, and a second unbind call throws.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class SuccessOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That state is what the check in unbind detects.
   */
  private SuccessOrderActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must be set before this
   * binding is built.
   */
  public SuccessOrderActivity_ViewBinding(SuccessOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessOrderActivity_ViewBinding(SuccessOrderActivity target, View source) {
    this.target = target;

    // A missing view or a view of another type raises an exception that names the field in the
    // quoted text.
    target.orderSuccessOrderTv = Utils.findRequiredViewAsType(source, R.id.order_success_order_tv, "field 'orderSuccessOrderTv'", TextView.class);
    target.orderSuccessCarTypeTv = Utils.findRequiredViewAsType(source, R.id.order_success_car_type_tv, "field 'orderSuccessCarTypeTv'", TextView.class);
    target.orderSuccessCarTypesTv = Utils.findRequiredViewAsType(source, R.id.order_success_car_types_tv, "field 'orderSuccessCarTypesTv'", TextView.class);
    target.orderSuccessQuCarTv = Utils.findRequiredViewAsType(source, R.id.order_success_qu_car_tv, "field 'orderSuccessQuCarTv'", TextView.class);
    target.orderSuccessQuCarAddressTv = Utils.findRequiredViewAsType(source, R.id.order_success_qu_car_address_tv, "field 'orderSuccessQuCarAddressTv'", TextView.class);
    target.orderSuccessQuCarStoreTv = Utils.findRequiredViewAsType(source, R.id.order_success_qu_car_store_tv, "field 'orderSuccessQuCarStoreTv'", TextView.class);
    target.orderSuccessPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_success_phone_tv, "field 'orderSuccessPhoneTv'", TextView.class);
    target.successZuTv = Utils.findRequiredViewAsType(source, R.id.success_zu_tv, "field 'successZuTv'", TextView.class);
    target.successHeTv = Utils.findRequiredViewAsType(source, R.id.success_he_tv, "field 'successHeTv'", TextView.class);
    target.successYaTv = Utils.findRequiredViewAsType(source, R.id.success_ya_tv, "field 'successYaTv'", TextView.class);
    target.successHuanTv = Utils.findRequiredViewAsType(source, R.id.success_huan_tv, "field 'successHuanTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SuccessOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.orderSuccessOrderTv = null;
    target.orderSuccessCarTypeTv = null;
    target.orderSuccessCarTypesTv = null;
    target.orderSuccessQuCarTv = null;
    target.orderSuccessQuCarAddressTv = null;
    target.orderSuccessQuCarStoreTv = null;
    target.orderSuccessPhoneTv = null;
    target.successZuTv = null;
    target.successHeTv = null;
    target.successYaTv = null;
    target.successHuanTv = null;
  }
}
