/*
 * Fills BannerDetailsActivity's title and WebView fields from the layout by id, using the window's
 * decor view as the default search root, and nulls them again on unbind. A missing id or a
 * mismatched view type throws during construction, and calling unbind twice throws
 * IllegalStateException.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class BannerDetailsActivity_ViewBinding implements Unbinder {
  private BannerDetailsActivity target;

  public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.campWebView = Utils.findRequiredViewAsType(source, R.id.camp_web_view, "field 'campWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BannerDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.campWebView = null;
  }
}
