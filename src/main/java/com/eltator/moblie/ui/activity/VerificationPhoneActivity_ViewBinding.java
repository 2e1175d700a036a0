/*
 * Attaches the five views of the phone-verification screen to the activity's fields, and detaches
 * them again. The one-argument constructor searches the window's decor view; the other accepts any
 * root view. Each lookup fails with a message naming the field when the id is missing or has the
 * wrong type.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class VerificationPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private VerificationPhoneActivity target;

  public VerificationPhoneActivity_ViewBinding(VerificationPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationPhoneActivity_ViewBinding(VerificationPhoneActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.verficationPhoneTv = Utils.findRequiredViewAsType(source, R.id.verfication_phone_tv, "field 'verficationPhoneTv'", TextView.class);
    target.verificationSmsCodeTv = Utils.findRequiredViewAsType(source, R.id.verification_sms_code_tv, "field 'verificationSmsCodeTv'", EditText.class);
    target.verificationSendSmsTv = Utils.findRequiredViewAsType(source, R.id.verification_send_sms_tv, "field 'verificationSendSmsTv'", Button.class);
    target.verificationNextBtn = Utils.findRequiredViewAsType(source, R.id.verification_next_btn, "field 'verificationNextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    VerificationPhoneActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvTitle = null;
    target.verficationPhoneTv = null;
    target.verificationSmsCodeTv = null;
    target.verificationSendSmsTv = null;
    target.verificationNextBtn = null;
  }
}
