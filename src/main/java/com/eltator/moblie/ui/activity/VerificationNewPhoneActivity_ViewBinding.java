/*
 * Attaches the five views of the new-phone screen to the activity's fields, and detaches them
 * again. The one-argument constructor searches the window's decor view; the two-argument one
 * accepts any root view. Each lookup uses findRequiredViewAsType, which fails with a message
 * naming the field when the id is missing or has the wrong type.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class VerificationNewPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private VerificationNewPhoneActivity target;

  public VerificationNewPhoneActivity_ViewBinding(VerificationNewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationNewPhoneActivity_ViewBinding(VerificationNewPhoneActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.verficationNewPhoneTv = Utils.findRequiredViewAsType(source, R.id.verfication_new_phone_tv, "field 'verficationNewPhoneTv'", EditText.class);
    target.verificationNewSmsCodeTv = Utils.findRequiredViewAsType(source, R.id.verification_new_sms_code_tv, "field 'verificationNewSmsCodeTv'", EditText.class);
    target.verificationNewSendSmsTv = Utils.findRequiredViewAsType(source, R.id.verification_new_send_sms_tv, "field 'verificationNewSendSmsTv'", Button.class);
    target.verificationNewNextBtn = Utils.findRequiredViewAsType(source, R.id.verification_new_next_btn, "field 'verificationNewNextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    VerificationNewPhoneActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvTitle = null;
    target.verficationNewPhoneTv = null;
    target.verificationNewSmsCodeTv = null;
    target.verificationNewSendSmsTv = null;
    target.verificationNewNextBtn = null;
  }
}
