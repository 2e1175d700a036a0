/*
 * Concrete binding that locates every view of the layout once, at construction, and makes no later
 * view updates. A static table maps each view id to a slot in a 17-entry array that mapBindings
 * fills. Slots 0 and 1 (the root LinearLayout and recyclerLayout) are not in that table and are
 * found by tag. The private constructor casts each slot into the superclass fields, then
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings only copies and clears the
 * flags, and setViewModel just stores the value.
 */
package com.eltator.moblie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltator.moblie.BR;
import com.eltator.moblie.R;

public class FragmentTabBar4BindingImpl extends FragmentTabBar4Binding {

  /**
   * Null, so mapBindings treats no view as an included layout binding; the view with id include
   * stays a plain View in slot 2.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each entry maps a view id to an array slot. Slots 2 to 16 here, plus slots 0 and 1 for the
    // tag-located views, make up the 17 slots passed to mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.include, 2);
    sViewsWithIds.put(R.id.head, 3);
    sViewsWithIds.put(R.id.mine_head_iv, 4);
    sViewsWithIds.put(R.id.mine_login_statu_tv, 5);
    sViewsWithIds.put(R.id.layout_user, 6);
    sViewsWithIds.put(R.id.mine_shiming_tv, 7);
    sViewsWithIds.put(R.id.mine_shiming_iv, 8);
    sViewsWithIds.put(R.id.mine_balance_tv, 9);
    sViewsWithIds.put(R.id.mine_order_layout, 10);
    sViewsWithIds.put(R.id.mine_all_order, 11);
    sViewsWithIds.put(R.id.mine_homepage_layout, 12);
    sViewsWithIds.put(R.id.mine_collection_layout, 13);
    sViewsWithIds.put(R.id.mine_garage_layout, 14);
    sViewsWithIds.put(R.id.mine_record_layout, 15);
    sViewsWithIds.put(R.id.mine_friends_layout, 16);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentTabBar4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Finds all views under root in one pass and hands the filled array to the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentTabBar4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are registered. The casts follow the
    // superclass parameter order, so head comes from slot 3 and recyclerLayout from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags on the two views found by tag rather than by id, then marks root as
    // belonging to this binding.
    this.mboundView0.setTag(null);
    this.recyclerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier flags with bit 0x2; requestRebind then schedules executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until executeBindings resets the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and leaves state unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((me.goldze.mvvmhabit.base.BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable me.goldze.mvvmhabit.base.BaseViewModel ViewModel) {
    // Stores the value without setting a dirty bit or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and reset under the same lock invalidateAll uses, so the two never
    // interleave.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
