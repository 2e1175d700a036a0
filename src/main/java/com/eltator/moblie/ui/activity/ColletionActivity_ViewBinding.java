/*
 * Connects ColletionActivity's seven view fields to views in its layout and releases them again.
 * The constructor finds each id under a root view, casts the view to the field's type and assigns
 * it. unbind forgets the activity and nulls every field, so the views are no longer held.
 */
package com.eltator.moblie.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltator.moblie.R;

public class ColletionActivity_ViewBinding implements Unbinder {
  private ColletionActivity target;

  @UiThread
  public ColletionActivity_ViewBinding(ColletionActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColletionActivity_ViewBinding(ColletionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, and the quoted field
    // description goes into the message.
    target.collectionCampTv = Utils.findRequiredViewAsType(source, R.id.collection_camp_tv, "field 'collectionCampTv'", TextView.class);
    target.collectionCampLineTv = Utils.findRequiredViewAsType(source, R.id.collection_camp_line_tv, "field 'collectionCampLineTv'", TextView.class);
    target.collectionSubTv = Utils.findRequiredViewAsType(source, R.id.collection_sub_tv, "field 'collectionSubTv'", TextView.class);
    target.collectionSubLineTv = Utils.findRequiredViewAsType(source, R.id.collection_sub_line_tv, "field 'collectionSubLineTv'", TextView.class);
    target.colletionCampRv = Utils.findRequiredViewAsType(source, R.id.colletion_camp_rv, "field 'colletionCampRv'", RecyclerView.class);
    target.colletionSubsidiaryRv = Utils.findRequiredViewAsType(source, R.id.colletion_subsidiary_rv, "field 'colletionSubsidiaryRv'", RecyclerView.class);
    target.colletionNoMessageLayout = Utils.findRequiredViewAsType(source, R.id.colletion_no_message_layout, "field 'colletionNoMessageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColletionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionCampTv = null;
    target.collectionCampLineTv = null;
    target.collectionSubTv = null;
    target.collectionSubLineTv = null;
    target.colletionCampRv = null;
    target.colletionSubsidiaryRv = null;
    target.colletionNoMessageLayout = null;
  }
}
