/*
 * Looks up thirty-one views in the preview-order screen's layout, stores each in a field of
 * PreviewOrderActivity, and clears those fields again on unbind. The constructor does every lookup
 * in one pass against a root view. unbind releases the activity reference before nulling the same
 * fields, so a binding instance serves one bind and one unbind. Every lookup is required, so a
 * layout that lacks any of these ids, or holds one with a different view class, fails at bind time
 * rather than later when the activity uses the field.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class PreviewOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; it is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private PreviewOrderActivity target;

  /**
   * Binds against the activity's decor view, so the ids are searched across the whole window; the
   * content view must already be set, or the required lookups find nothing.
   */
  @UiThread
  public PreviewOrderActivity_ViewBinding(PreviewOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view, so the lookups can be limited to a subtree; target is
   * stored first so that unbind can later reach the same fields.
   */
  @UiThread
  public PreviewOrderActivity_ViewBinding(PreviewOrderActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts the view to the given class; the quoted text
    // names the field in the exception thrown when the view is missing or is of another type.
    target.perviewNameTv = Utils.findRequiredViewAsType(source, R.id.perview_name_tv, "field 'perviewNameTv'", TextView.class);
    target.perviewTypeTv = Utils.findRequiredViewAsType(source, R.id.perview_type_tv, "field 'perviewTypeTv'", TextView.class);
    target.perviewQuTimeTv = Utils.findRequiredViewAsType(source, R.id.perview_qu_time_tv, "field 'perviewQuTimeTv'", TextView.class);
    target.perviewQuStoreTv = Utils.findRequiredViewAsType(source, R.id.perview_qu_store_tv, "field 'perviewQuStoreTv'", TextView.class);
    target.perviewTimeTv = Utils.findRequiredViewAsType(source, R.id.perview_time_tv, "field 'perviewTimeTv'", TextView.class);
    target.perviewHuanTimeTv = Utils.findRequiredViewAsType(source, R.id.perview_huan_time_tv, "field 'perviewHuanTimeTv'", TextView.class);
    target.perviewHuanStoreTv = Utils.findRequiredViewAsType(source, R.id.perview_huan_store_tv, "field 'perviewHuanStoreTv'", TextView.class);
    target.previewAmountTv = Utils.findRequiredViewAsType(source, R.id.preview_amount_tv, "field 'previewAmountTv'", TextView.class);
    target.previewDepositTv = Utils.findRequiredViewAsType(source, R.id.preview_deposit_tv, "field 'previewDepositTv'", TextView.class);
    target.previewPricedTv = Utils.findRequiredViewAsType(source, R.id.preview_priced_tv, "field 'previewPricedTv'", TextView.class);
    target.previewAmount = Utils.findRequiredViewAsType(source, R.id.preview_amount, "field 'previewAmount'", TextView.class);
    target.previewPriced = Utils.findRequiredViewAsType(source, R.id.preview_priced, "field 'previewPriced'", TextView.class);
    target.previewDeposit = Utils.findRequiredViewAsType(source, R.id.preview_deposit, "field 'previewDeposit'", TextView.class);
    target.previewIdentityTv = Utils.findRequiredViewAsType(source, R.id.preview_identity_tv, "field 'previewIdentityTv'", TextView.class);
    target.previewDiscountLayout = Utils.findRequiredViewAsType(source, R.id.preview_discount_layout, "field 'previewDiscountLayout'", TextView.class);
    target.previewClauseTv = Utils.findRequiredViewAsType(source, R.id.preview_clause_tv, "field 'previewClauseTv'", TextView.class);
    target.previewPayType = Utils.findRequiredViewAsType(source, R.id.preview_pay_type_tv, "field 'previewPayType'", TextView.class);
    target.previewIdentityLayout = Utils.findRequiredViewAsType(source, R.id.preview_identity_layout, "field 'previewIdentityLayout'", LinearLayout.class);
    target.previewDiscountTv = Utils.findRequiredViewAsType(source, R.id.preview_discount_tv, "field 'previewDiscountTv'", TextView.class);
    target.previewAmountLayout = Utils.findRequiredViewAsType(source, R.id.preview_amount_layout, "field 'previewAmountLayout'", LinearLayout.class);
    target.previewClearLayout = Utils.findRequiredViewAsType(source, R.id.preview_clear_layout, "field 'previewClearLayout'", LinearLayout.class);
    target.previewPricedLayout = Utils.findRequiredViewAsType(source, R.id.preview_priced_layout, "field 'previewPricedLayout'", LinearLayout.class);
    target.previewDepositLayout = Utils.findRequiredViewAsType(source, R.id.preview_deposit_layout, "field 'previewDepositLayout'", LinearLayout.class);
    target.previewCountPriceLayout = Utils.findRequiredViewAsType(source, R.id.preview_count_price_layout, "field 'previewCountPriceLayout'", LinearLayout.class);
    target.previewDepositClickLayout = Utils.findRequiredViewAsType(source, R.id.preview_deposit_click_layout, "field 'previewDepositClickLayout'", LinearLayout.class);
    target.previewPricedClickLayout = Utils.findRequiredViewAsType(source, R.id.preview_priced_click_layout, "field 'previewPricedClickLayout'", LinearLayout.class);
    target.previewAmountClickLayout = Utils.findRequiredViewAsType(source, R.id.preview_amount_click_layout, "field 'previewAmountClickLayout'", LinearLayout.class);
    target.includeRemakesLayout = Utils.findRequiredViewAsType(source, R.id.include_remakes_layout, "field 'includeRemakesLayout'", LinearLayout.class);
    target.previewScrollView = Utils.findRequiredViewAsType(source, R.id.preview_scroll_view, "field 'previewScrollView'", NestedScrollView.class);
    // Bound as a CheckBox, so code using this field gets the checkable-button API of CheckBox.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.preview_order_radio_btn, "field 'radioButton'", CheckBox.class);
    // Only the view's presence is checked here, not its type, so the field receives a plain View.
    target.previewIdentityLayoutBack = Utils.findRequiredView(source, R.id.preview_identity_layout_back, "field 'previewIdentityLayoutBack'");
  }

  /**
   * Undoes the constructor; it must run on the UI thread at most once, and any override must call
   * this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PreviewOrderActivity target = this.target;
    // A second call ends here because the first call cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops pointing at the activity even if the binding
    // object itself is kept.
    this.target = null;

    // Every bound field is nulled so the activity no longer holds views from its torn-down layout;
    // the activity must not use these fields after unbind.
    target.perviewNameTv = null;
    target.perviewTypeTv = null;
    target.perviewQuTimeTv = null;
    target.perviewQuStoreTv = null;
    target.perviewTimeTv = null;
    target.perviewHuanTimeTv = null;
    target.perviewHuanStoreTv = null;
    target.previewAmountTv = null;
    target.previewDepositTv = null;
    target.previewPricedTv = null;
    target.previewAmount = null;
    target.previewPriced = null;
    target.previewDeposit = null;
    target.previewIdentityTv = null;
    target.previewDiscountLayout = null;
    target.previewClauseTv = null;
    target.previewPayType = null;
    target.previewIdentityLayout = null;
    target.previewDiscountTv = null;
    target.previewAmountLayout = null;
    target.previewClearLayout = null;
    target.previewPricedLayout = null;
    target.previewDepositLayout = null;
    target.previewCountPriceLayout = null;
    target.previewDepositClickLayout = null;
    target.previewPricedClickLayout = null;
    target.previewAmountClickLayout = null;
    target.includeRemakesLayout = null;
    target.previewScrollView = null;
    target.radioButton = null;
    target.previewIdentityLayoutBack = null;
  }
}
