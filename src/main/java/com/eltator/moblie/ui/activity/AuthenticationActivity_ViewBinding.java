/*
 * Looks up AuthenticationActivity's seven views by id in a given root, or by default in the
 * window's decor view, and stores them in the activity's fields. unbind nulls the same fields so
 * the activity no longer holds the views. Every lookup is required, so a layout missing any of the
 * ids stops construction with an exception.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    target.identityFrontIv = Utils.findRequiredViewAsType(source, R.id.identity_front_iv, "field 'identityFrontIv'", ImageView.class);
    target.identityBackIv = Utils.findRequiredViewAsType(source, R.id.identity_back_iv, "field 'identityBackIv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.authenticationNameTv = Utils.findRequiredViewAsType(source, R.id.authentication_name_tv, "field 'authenticationNameTv'", TextView.class);
    target.authenticationCardTv = Utils.findRequiredViewAsType(source, R.id.authentication_card_tv, "field 'authenticationCardTv'", TextView.class);
    target.authenticationDateTv = Utils.findRequiredViewAsType(source, R.id.authentication_date_tv, "field 'authenticationDateTv'", TextView.class);
    // The field is named like a TextView but is bound as a Button, so the view with this id must
    // be a Button or a subclass of it.
    target.authenticationNextTv = Utils.findRequiredViewAsType(source, R.id.authentication_next_tv, "field 'authenticationNextTv'", Button.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above instead of running
    // twice.
    this.target = null;

    target.identityFrontIv = null;
    target.identityBackIv = null;
    target.tvTitle = null;
    target.authenticationNameTv = null;
    target.authenticationCardTv = null;
    target.authenticationDateTv = null;
    target.authenticationNextTv = null;
  }
}
