/*
 * Binds each @BindView field of SettingActivity by looking up its resource id in a source view,
 * and clears those fields again on unbind. The one-argument constructor uses the activity window's
 * decor view as the source. findRequiredViewAsType is given the field name for its error text.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window, so every bound id must be in the settings layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.settingVersionCode = Utils.findRequiredViewAsType(source, R.id.setting_version_code, "field 'settingVersionCode'", TextView.class);
    target.logoutIv = Utils.findRequiredViewAsType(source, R.id.logout_iv, "field 'logoutIv'", ImageView.class);
    target.securityLayout = Utils.findRequiredViewAsType(source, R.id.security_layout, "field 'securityLayout'", LinearLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.about_layout, "field 'aboutLayout'", LinearLayout.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedbackLayout'", LinearLayout.class);
    target.settingCheckUpdate = Utils.findRequiredViewAsType(source, R.id.setting_check_update, "field 'settingCheckUpdate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Only one unbind is allowed: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.settingVersionCode = null;
    target.logoutIv = null;
    target.securityLayout = null;
    target.aboutLayout = null;
    target.feedbackLayout = null;
    target.settingCheckUpdate = null;
  }
}
