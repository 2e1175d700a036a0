/*
 * Binds CampDetailsActivity's title, share icon, share container, WebView and call button by id,
 * then nulls all five on unbind. The short constructor searches the window's decor view, so the
 * content view must already be set. Every lookup is required and throws, naming the field, when
 * the id is missing or the type differs.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class CampDetailsActivity_ViewBinding implements Unbinder {
  private CampDetailsActivity target;

  public CampDetailsActivity_ViewBinding(CampDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CampDetailsActivity_ViewBinding(CampDetailsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.campWebView = Utils.findRequiredViewAsType(source, R.id.camp_web_view, "field 'campWebView'", WebView.class);
    target.campDetailsBtn = Utils.findRequiredViewAsType(source, R.id.camp_details_btn, "field 'campDetailsBtn'", Button.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CampDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail fast instead of clearing the fields
    // again.
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.campWebView = null;
    target.campDetailsBtn = null;
    target.llRight = null;
  }
}
