/*
 * Fills RegisterActivity's twelve annotated view fields from its layout and clears them on unbind,
 * following the same pattern as the other binding classes: one constructor pass of required,
 * type-checked lookups, then one unbind that fails if it is repeated.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so RegisterActivity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    // Kept so that unbind can reach the same fields; unbind nulls it to mark the binding as
    // released.
    this.target = target;

    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound as EditText because RegisterActivity reads typed input from it; a view of another
    // class under this id fails the lookup.
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", EditText.class);
    target.sendSmsTv = Utils.findRequiredViewAsType(source, R.id.send_sms_tv, "field 'sendSmsTv'", TextView.class);
    target.btnComplement = Utils.findRequiredViewAsType(source, R.id.btn_complement, "field 'btnComplement'", Button.class);
    target.smsCodeTv = Utils.findRequiredViewAsType(source, R.id.sms_code_tv, "field 'smsCodeTv'", EditText.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    target.viewBaseLine = Utils.findRequiredViewAsType(source, R.id.view_base_line, "field 'viewBaseLine'", TextView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", EditText.class);
    target.userCardTv = Utils.findRequiredViewAsType(source, R.id.user_card_tv, "field 'userCardTv'", EditText.class);
    target.userCarTv = Utils.findRequiredViewAsType(source, R.id.user_car_tv, "field 'userCarTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws on a second call, because by then the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are nulled so the activity stops referencing views from a torn-down
    // layout.
    target.textRight = null;
    target.tvTitle = null;
    target.mobileTv = null;
    target.sendSmsTv = null;
    target.btnComplement = null;
    target.smsCodeTv = null;
    target.layoutHead = null;
    target.btnLeft = null;
    target.viewBaseLine = null;
    target.usernameTv = null;
    target.userCardTv = null;
    target.userCarTv = null;
  }
}
