/*
 * Holds typed references to the views of the fragment_tab_bar_4 layout, plus a BaseViewModel
 * variable, and offers static inflate and bind factories. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with that layout id. The abstract constructor only stores the views a
 * subclass hands it, and the subclass also implements setViewModel. Callers get an instance
 * through inflate or bind, then may set the view model and read it back through getViewModel.
 */
package com.eltator.moblie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltator.moblie.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class FragmentTabBar4Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout head;

  /**
   * Typed as a plain View, so any subclass-specific method needs a cast.
   */
  @NonNull
  public final View include;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final LinearLayout mineAllOrder;

  @NonNull
  public final TextView mineBalanceTv;

  @NonNull
  public final LinearLayout mineCollectionLayout;

  @NonNull
  public final LinearLayout mineFriendsLayout;

  @NonNull
  public final LinearLayout mineGarageLayout;

  @NonNull
  public final ImageView mineHeadIv;

  @NonNull
  public final LinearLayout mineHomepageLayout;

  @NonNull
  public final TextView mineLoginStatuTv;

  @NonNull
  public final LinearLayout mineOrderLayout;

  @NonNull
  public final LinearLayout mineRecordLayout;

  @NonNull
  public final ImageView mineShimingIv;

  @NonNull
  public final TextView mineShimingTv;

  @NonNull
  public final RelativeLayout recyclerLayout;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The superclass receives the binding component, the root view and the count of observed local
   * fields. Each view argument is then stored in the final field of the same name, so a subclass
   * must pass the views in exactly this parameter order.
   */
  protected FragmentTabBar4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout head, View include, LinearLayout layoutUser, LinearLayout mineAllOrder,
      TextView mineBalanceTv, LinearLayout mineCollectionLayout, LinearLayout mineFriendsLayout,
      LinearLayout mineGarageLayout, ImageView mineHeadIv, LinearLayout mineHomepageLayout,
      TextView mineLoginStatuTv, LinearLayout mineOrderLayout, LinearLayout mineRecordLayout,
      ImageView mineShimingIv, TextView mineShimingTv, RelativeLayout recyclerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.include = include;
    this.layoutUser = layoutUser;
    this.mineAllOrder = mineAllOrder;
    this.mineBalanceTv = mineBalanceTv;
    this.mineCollectionLayout = mineCollectionLayout;
    this.mineFriendsLayout = mineFriendsLayout;
    this.mineGarageLayout = mineGarageLayout;
    this.mineHeadIv = mineHeadIv;
    this.mineHomepageLayout = mineHomepageLayout;
    this.mineLoginStatuTv = mineLoginStatuTv;
    this.mineOrderLayout = mineOrderLayout;
    this.mineRecordLayout = mineRecordLayout;
    this.mineShimingIv = mineShimingIv;
    this.mineShimingTv = mineShimingTv;
    this.recyclerLayout = recyclerLayout;
  }

  /**
   * Null is allowed; the value is what getViewModel returns once an implementation stores it.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default DataBindingComponent to the four-argument overload; with attachToRoot true
   * the inflated layout is added to root.
   */
  @NonNull
  public static FragmentTabBar4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabBar4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_tab_bar_4 through inflateInternal and binds the result with the
    // given component.
    return ViewDataBinding.<FragmentTabBar4Binding>inflateInternal(inflater, R.layout.fragment_tab_bar_4, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabBar4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so no parent layout params are applied at
    // inflate time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabBar4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentTabBar4Binding>inflateInternal(inflater, R.layout.fragment_tab_bar_4, null, false, component);
  }

  public static FragmentTabBar4Binding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabBar4Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view against R.layout.fragment_tab_bar_4 and casts the result
    // to this type.
    return (FragmentTabBar4Binding)bind(component, view, R.layout.fragment_tab_bar_4);
  }
}
