/*
 * Connects the six views of the forgot-password screen to fields of ForgetPswActivity, and later
 * clears those fields again. The one-argument constructor searches the activity's window, so it
 * only works once the layout has been set. The two-argument constructor does the actual lookups.
 * unbind nulls the same six fields and may run only once per binding.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

/**
 * Binds the six views of ForgetPswActivity by id. A missing or wrong-typed view throws, and the
 * message names the field.
 */
public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // Looks views up from the decor view, so it must run after setContentView, or every required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswActivity_ViewBinding(ForgetPswActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.forgetPhoneEt = Utils.findRequiredViewAsType(source, R.id.forget_phone_et, "field 'forgetPhoneEt'", EditText.class);
    target.forgetSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_sms_code_et, "field 'forgetSmsCodeEt'", EditText.class);
    target.forgetSendSmsBtn = Utils.findRequiredViewAsType(source, R.id.forget_send_sms_btn, "field 'forgetSendSmsBtn'", Button.class);
    target.forgetPswEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_et, "field 'forgetPswEt'", EditText.class);
    target.forgetSubmitBtn = Utils.findRequiredViewAsType(source, R.id.forget_submit_btn, "field 'forgetSubmitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPswActivity target = this.target;
    // target is read and cleared before the fields are nulled, so a repeated unbind is caught by
    // this check rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.forgetPhoneEt = null;
    target.forgetSmsCodeEt = null;
    target.forgetSendSmsBtn = null;
    target.forgetPswEt = null;
    target.forgetSubmitBtn = null;
  }
}
