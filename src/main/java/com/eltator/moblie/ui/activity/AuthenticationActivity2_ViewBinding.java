/*
 * Connects the views of AuthenticationActivity2's layout to its fields by resource id and
 * disconnects them on unbind, following Butter Knife's Unbinder contract. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set; the two-argument form searches any root passed in. Each required lookup fails with an
 * exception naming the field when the id is absent or the view has another type.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class AuthenticationActivity2_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as spent.
   */
  private AuthenticationActivity2 target;

  public AuthenticationActivity2_ViewBinding(AuthenticationActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity2_ViewBinding(AuthenticationActivity2 target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.drivingFrontIv = Utils.findRequiredViewAsType(source, R.id.driving_front_iv, "field 'drivingFrontIv'", ImageView.class);
    target.drivingBackIv = Utils.findRequiredViewAsType(source, R.id.driving_back_iv, "field 'drivingBackIv'", ImageView.class);
    target.authentication2IdTv = Utils.findRequiredViewAsType(source, R.id.authentication2_id_tv, "field 'authentication2IdTv'", TextView.class);
    target.authentication2TypeTv = Utils.findRequiredViewAsType(source, R.id.authentication2_type_tv, "field 'authentication2TypeTv'", TextView.class);
    target.authentication2ComplementBtn = Utils.findRequiredViewAsType(source, R.id.authentication2_complement_btn, "field 'authentication2ComplementBtn'", Button.class);
    target.authentication2DateTv = Utils.findRequiredViewAsType(source, R.id.authentication2_date_tv, "field 'authentication2DateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity2 target = this.target;
    // A second unbind lands here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.drivingFrontIv = null;
    target.drivingBackIv = null;
    target.authentication2IdTv = null;
    target.authentication2TypeTv = null;
    target.authentication2ComplementBtn = null;
    target.authentication2DateTv = null;
  }
}
