/*
 * Assigns FashionLifeActivity's title view and WebView from its layout, and nulls them again on
 * unbind.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class FashionLifeActivity_ViewBinding implements Unbinder {
  private FashionLifeActivity target;

  @UiThread
  public FashionLifeActivity_ViewBinding(FashionLifeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FashionLifeActivity_ViewBinding(FashionLifeActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or is not of the expected type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.campWebView = Utils.findRequiredViewAsType(source, R.id.camp_web_view, "field 'campWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FashionLifeActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.campWebView = null;
  }
}
