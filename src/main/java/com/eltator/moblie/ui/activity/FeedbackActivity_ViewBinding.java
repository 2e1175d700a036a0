/*
 * Assigns FeedbackActivity's six view fields from its layout, including the AddPicView that holds
 * the chosen pictures, and clears them on unbind. Each field is set by looking up its id under a
 * root view and casting the view to the field's type.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;
import com.eltator.moblie.common.addpic.AddPicView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view is the root, so this works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.feedbackContentEt = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'feedbackContentEt'", EditText.class);
    target.feedbackAddPictureIv = Utils.findRequiredViewAsType(source, R.id.feedback_add_picture_iv, "field 'feedbackAddPictureIv'", ImageView.class);
    // Like the other lookups, this throws, naming the field, if the id is missing or the view is
    // not an AddPicView.
    target.mApvPublishPic = Utils.findRequiredViewAsType(source, R.id.apv_publish_pic, "field 'mApvPublishPic'", AddPicView.class);
    target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.textRight = null;
    target.feedbackContentEt = null;
    target.feedbackAddPictureIv = null;
    target.mApvPublishPic = null;
    target.linRight = null;
  }
}
