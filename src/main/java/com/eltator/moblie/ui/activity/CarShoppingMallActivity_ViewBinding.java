/*
 * Binds the title TextView of CarShoppingMallActivity from the layout and releases it again. The
 * one-argument constructor looks the view up in the window's decor view, and unbind may be called
 * only once.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class CarShoppingMallActivity_ViewBinding implements Unbinder {
  private CarShoppingMallActivity target;

  public CarShoppingMallActivity_ViewBinding(CarShoppingMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarShoppingMallActivity_ViewBinding(CarShoppingMallActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CarShoppingMallActivity target = this.target;
    // The target reference is cleared on the first unbind, so a second unbind finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
