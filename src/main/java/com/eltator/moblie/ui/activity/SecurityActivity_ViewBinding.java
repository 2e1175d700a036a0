/*
 * Fills SecurityActivity's four view fields from its layout in one pass of required, type-checked
 * lookups, and clears them again on unbind, which may run only once.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // The decor view covers the whole window, so the lookups find ids anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    this.target = target;

    target.securityPhoneTv = Utils.findRequiredViewAsType(source, R.id.security_phone_tv, "field 'securityPhoneTv'", TextView.class);
    target.securityPhoneLayout = Utils.findRequiredViewAsType(source, R.id.security_phone_layout, "field 'securityPhoneLayout'", LinearLayout.class);
    target.securityLoginLayout = Utils.findRequiredViewAsType(source, R.id.security_login_layout, "field 'securityLoginLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityActivity target = this.target;
    // A repeat call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are cleared so the activity keeps no references to its views after
    // unbinding.
    target.securityPhoneTv = null;
    target.securityPhoneLayout = null;
    target.securityLoginLayout = null;
    target.tvTitle = null;
  }
}
