/*
 * Binds BookinghotelActivity's single title view by id, searching the decor view unless another
 * root is given, and clears it on unbind. The title must exist as a TextView, and unbind may run
 * only once.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class BookinghotelActivity_ViewBinding implements Unbinder {
  private BookinghotelActivity target;

  public BookinghotelActivity_ViewBinding(BookinghotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookinghotelActivity_ViewBinding(BookinghotelActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BookinghotelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
