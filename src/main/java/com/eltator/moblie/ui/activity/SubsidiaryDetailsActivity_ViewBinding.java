/*
 * Binds twelve views of SubsidiaryDetailsActivity's layout into the activity's fields with
 * ButterKnife, and clears them again on unbind. Each field is looked up by id under a root view
 * and cast to its declared widget type. The binding keeps a reference to the activity until unbind
 * runs, and a null reference marks it as cleared.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class SubsidiaryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null means the bindings are already cleared, which
   * unbind checks first.
   */
  private SubsidiaryDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run;
   * otherwise a lookup finds nothing and throws.
   */
  public SubsidiaryDetailsActivity_ViewBinding(SubsidiaryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubsidiaryDetailsActivity_ViewBinding(SubsidiaryDetailsActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts it to the given class. The quoted field
    // description goes into the exception if the view is missing or has another type.
    target.subsidiaryDetailsBack = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_back, "field 'subsidiaryDetailsBack'", ImageView.class);
    target.subsidiaryDetailsIv = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_iv, "field 'subsidiaryDetailsIv'", ImageView.class);
    target.subsidiaryDetailsCollectIv = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_collect_iv, "field 'subsidiaryDetailsCollectIv'", ImageView.class);
    target.subsidiaryDetailsSpacingTv = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_spacing_tv, "field 'subsidiaryDetailsSpacingTv'", TextView.class);
    target.subsidiaryDetailsStoreTv = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_store_tv, "field 'subsidiaryDetailsStoreTv'", TextView.class);
    target.subsidiaryDetailsAddressTv = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_address_tv, "field 'subsidiaryDetailsAddressTv'", TextView.class);
    target.subsidiaryDetailsTimeTv = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_time_tv, "field 'subsidiaryDetailsTimeTv'", TextView.class);
    target.subsidiaryDetailsPersonTv = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_person_tv, "field 'subsidiaryDetailsPersonTv'", TextView.class);
    target.subsidiaryDetailsCollectLayout = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_collect_layout, "field 'subsidiaryDetailsCollectLayout'", LinearLayout.class);
    target.subsidiaryDetailsShareLayout = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_share_layout, "field 'subsidiaryDetailsShareLayout'", LinearLayout.class);
    target.subsidiaryDetailsPhoneLayout = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_phone_layout, "field 'subsidiaryDetailsPhoneLayout'", LinearLayout.class);
    target.subsidiaryDetailsGoBtn = Utils.findRequiredViewAsType(source, R.id.subsidiary_details_go_btn, "field 'subsidiaryDetailsGoBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubsidiaryDetailsActivity target = this.target;
    // A second unbind call lands here and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields so that any later unbind sees the cleared state.
    this.target = null;

    target.subsidiaryDetailsBack = null;
    target.subsidiaryDetailsIv = null;
    target.subsidiaryDetailsCollectIv = null;
    target.subsidiaryDetailsSpacingTv = null;
    target.subsidiaryDetailsStoreTv = null;
    target.subsidiaryDetailsAddressTv = null;
    target.subsidiaryDetailsTimeTv = null;
    target.subsidiaryDetailsPersonTv = null;
    target.subsidiaryDetailsCollectLayout = null;
    target.subsidiaryDetailsShareLayout = null;
    target.subsidiaryDetailsPhoneLayout = null;
    target.subsidiaryDetailsGoBtn = null;
  }
}
