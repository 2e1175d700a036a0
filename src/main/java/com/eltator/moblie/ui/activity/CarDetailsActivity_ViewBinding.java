/*
 * Supplies CarDetailsActivity's title, WebView and reserve button by looking them up by id in the
 * decor view or a given root, and releases them on unbind. Each id must be present with the right
 * view type or construction throws, and a second unbind throws IllegalStateException.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class CarDetailsActivity_ViewBinding implements Unbinder {
  private CarDetailsActivity target;

  public CarDetailsActivity_ViewBinding(CarDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarDetailsActivity_ViewBinding(CarDetailsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.campWebView = Utils.findRequiredViewAsType(source, R.id.camp_web_view, "field 'campWebView'", WebView.class);
    target.campDetailsBtn = Utils.findRequiredViewAsType(source, R.id.camp_details_btn, "field 'campDetailsBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CarDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.campWebView = null;
    target.campDetailsBtn = null;
  }
}
