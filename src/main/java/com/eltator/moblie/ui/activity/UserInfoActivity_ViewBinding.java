/*
 * Wires UserInfoActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, so the layout must already
 * be set; the two-argument one searches any root it is given. Each field is filled through
 * Utils.findRequiredViewAsType or findRequiredView, with the field's name for the error message,
 * so a missing id fails at bind time instead of leaving a null. unbind nulls every field and the
 * stored target, and a second unbind throws IllegalStateException.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; null after unbind, which marks the bindings as cleared.
   */
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when this view is absent.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.infoNikenameEt = Utils.findRequiredViewAsType(source, R.id.info_nikename_et, "field 'infoNikenameEt'", EditText.class);
    target.infoNikenameTv = Utils.findRequiredViewAsType(source, R.id.info_nikename_tv, "field 'infoNikenameTv'", TextView.class);
    target.infoNameTv = Utils.findRequiredViewAsType(source, R.id.info_name_tv, "field 'infoNameTv'", TextView.class);
    target.infoCardTv = Utils.findRequiredViewAsType(source, R.id.info_card_tv, "field 'infoCardTv'", TextView.class);
    target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    target.userInfoHeadImgTv = Utils.findRequiredViewAsType(source, R.id.user_info_head_img_iv, "field 'userInfoHeadImgTv'", ImageView.class);
    target.userInfoHeadCameraTv = Utils.findRequiredViewAsType(source, R.id.user_info_head_camera_tv, "field 'userInfoHeadCameraTv'", ImageView.class);
    target.infoQqLayout = Utils.findRequiredViewAsType(source, R.id.info_qq_layout, "field 'infoQqLayout'", LinearLayout.class);
    target.infoWechatLayout = Utils.findRequiredViewAsType(source, R.id.info_wechat_layout, "field 'infoWechatLayout'", LinearLayout.class);
    target.infoPasswordLayout = Utils.findRequiredViewAsType(source, R.id.info_password_layout, "field 'infoPasswordLayout'", LinearLayout.class);
    target.infoAuthenticationLayout = Utils.findRequiredViewAsType(source, R.id.info_authentication_layout, "field 'infoAuthenticationLayout'", LinearLayout.class);
    // Both divider views are bound as plain View, so no view class is required of them.
    target.infoAuthenticationV = Utils.findRequiredView(source, R.id.info_authentication_v, "field 'infoAuthenticationV'");
    target.infoNameLayout = Utils.findRequiredViewAsType(source, R.id.info_name_layout, "field 'infoNameLayout'", LinearLayout.class);
    target.infoNameV = Utils.findRequiredView(source, R.id.info_name_v, "field 'infoNameV'");
    target.infoCardLayout = Utils.findRequiredViewAsType(source, R.id.info_card_layout, "field 'infoCardLayout'", LinearLayout.class);
    target.infoNikenameLayout = Utils.findRequiredViewAsType(source, R.id.info_nikename_layout, "field 'infoNikenameLayout'", LinearLayout.class);
    target.infoUpdateNikenameLayout = Utils.findRequiredViewAsType(source, R.id.info_update_nikename_layout, "field 'infoUpdateNikenameLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.textRight = null;
    target.infoNikenameEt = null;
    target.infoNikenameTv = null;
    target.infoNameTv = null;
    target.infoCardTv = null;
    target.linRight = null;
    target.userInfoHeadImgTv = null;
    target.userInfoHeadCameraTv = null;
    target.infoQqLayout = null;
    target.infoWechatLayout = null;
    target.infoPasswordLayout = null;
    target.infoAuthenticationLayout = null;
    target.infoAuthenticationV = null;
    target.infoNameLayout = null;
    target.infoNameV = null;
    target.infoCardLayout = null;
    target.infoNikenameLayout = null;
    target.infoUpdateNikenameLayout = null;
  }
}
