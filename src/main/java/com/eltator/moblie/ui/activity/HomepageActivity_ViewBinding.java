/*
 * Binds HomepageActivity's tvTitle to the R.id.tv_title TextView found under a root view, by
 * default the activity's decor view, and clears it on unbind.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class HomepageActivity_ViewBinding implements Unbinder {
  private HomepageActivity target;

  public HomepageActivity_ViewBinding(HomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomepageActivity_ViewBinding(HomepageActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomepageActivity target = this.target;
    // target is nulled below, so only the first unbind succeeds; any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
