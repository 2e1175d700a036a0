/*
 * Fills LoginActivity's view fields by looking up each id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the root, so the layout
 * must already be set. Each lookup is required: a missing id or a view of another type makes
 * Utils.findRequiredViewAsType throw, and the quoted field name appears in that error.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Requires setContentView to have run first; otherwise the decor view holds none of these ids.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each id must resolve to a view of the stated class. For example, psw_tv must be an EditText,
    // because it is assigned to pswEt.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.viewBaseLine = Utils.findRequiredViewAsType(source, R.id.view_base_line, "field 'viewBaseLine'", TextView.class);
    target.sendSmsTv = Utils.findRequiredViewAsType(source, R.id.send_sms_tv, "field 'sendSmsTv'", Button.class);
    target.forgetBtn = Utils.findRequiredViewAsType(source, R.id.forget_btn, "field 'forgetBtn'", Button.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", EditText.class);
    target.smsCodeTv = Utils.findRequiredViewAsType(source, R.id.sms_code_tv, "field 'smsCodeTv'", EditText.class);
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.psw_tv, "field 'pswEt'", EditText.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.loginStatusTv = Utils.findRequiredViewAsType(source, R.id.login_status_tv, "field 'loginStatusTv'", TextView.class);
    target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.loginSmsLayout = Utils.findRequiredViewAsType(source, R.id.login_sms_layout, "field 'loginSmsLayout'", LinearLayout.class);
    target.loginPswLayout = Utils.findRequiredViewAsType(source, R.id.login_psw_layout, "field 'loginPswLayout'", LinearLayout.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    target.cheboxLogin = Utils.findRequiredViewAsType(source, R.id.checkbox_login, "field 'cheboxLogin'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target was cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity even though the
    // fields are nulled one by one below.
    this.target = null;

    target.btnLogin = null;
    target.viewBaseLine = null;
    target.sendSmsTv = null;
    target.forgetBtn = null;
    target.phoneTv = null;
    target.smsCodeTv = null;
    target.pswEt = null;
    target.tipsTv = null;
    target.textRight = null;
    target.loginStatusTv = null;
    target.linRight = null;
    target.layoutHead = null;
    target.loginSmsLayout = null;
    target.loginPswLayout = null;
    target.ivWeixin = null;
    target.btnLeft = null;
    target.cheboxLogin = null;
  }
}
