/*
 * Binds and clears UserNoticeActivity's title and web view fields. The lookup runs in the window's
 * decor view or in a given root, each view is required and checked by class, and a second unbind
 * throws IllegalStateException.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class UserNoticeActivity_ViewBinding implements Unbinder {
  private UserNoticeActivity target;

  public UserNoticeActivity_ViewBinding(UserNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserNoticeActivity_ViewBinding(UserNoticeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.campWebView = Utils.findRequiredViewAsType(source, R.id.camp_web_view, "field 'campWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    UserNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.tvTitle = null;
    target.campWebView = null;
  }
}
