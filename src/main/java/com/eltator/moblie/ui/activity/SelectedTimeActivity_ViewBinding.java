/*
 * Binds each @BindView field of SelectedTimeActivity by looking up its resource id in a source
 * view, and clears those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as the source. findRequiredViewAsType is given the field name for its error
 * text.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;
import com.eltator.moblie.calendar.SelectCalendar;
import com.eltator.moblie.view.wheel.WheelView;

public class SelectedTimeActivity_ViewBinding implements Unbinder {
  private SelectedTimeActivity target;

  public SelectedTimeActivity_ViewBinding(SelectedTimeActivity target) {
    // Searches the whole window, so every bound id must be somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedTimeActivity_ViewBinding(SelectedTimeActivity target, View source) {
    this.target = target;

    target.quCheDateTv = Utils.findRequiredViewAsType(source, R.id.qu_che_date_tv, "field 'quCheDateTv'", TextView.class);
    target.quCheTimeTv = Utils.findRequiredViewAsType(source, R.id.qu_che_time_tv, "field 'quCheTimeTv'", TextView.class);
    target.huanCheDateTv = Utils.findRequiredViewAsType(source, R.id.huan_che_date_tv, "field 'huanCheDateTv'", TextView.class);
    target.huanCheTimeTv = Utils.findRequiredViewAsType(source, R.id.huan_che_time_tv, "field 'huanCheTimeTv'", TextView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", SelectCalendar.class);
    target.timeConfirmBtn = Utils.findRequiredViewAsType(source, R.id.time_confirm_btn, "field 'timeConfirmBtn'", Button.class);
    target.wheelQuView = Utils.findRequiredViewAsType(source, R.id.wl_qu_time, "field 'wheelQuView'", WheelView.class);
    target.wheelHuanView = Utils.findRequiredViewAsType(source, R.id.wl_huan_time, "field 'wheelHuanView'", WheelView.class);
  }

  @Override
  public void unbind() {
    SelectedTimeActivity target = this.target;
    // Only one unbind is allowed: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quCheDateTv = null;
    target.quCheTimeTv = null;
    target.huanCheDateTv = null;
    target.huanCheTimeTv = null;
    target.calendar = null;
    target.timeConfirmBtn = null;
    target.wheelQuView = null;
    target.wheelHuanView = null;
  }
}
