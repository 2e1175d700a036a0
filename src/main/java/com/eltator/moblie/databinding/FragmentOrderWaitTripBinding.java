/*
 * Gives fragment_order_wait_trip a binding with one view field, the order list, and a view model
 * slot, along with static inflate and bind helpers. Without a component, DataBindingUtil's default
 * component is used. Without a parent, the tree is inflated with a null root and is not attached.
 * Every inflate path reaches inflateInternal with R.layout.fragment_order_wait_trip, and the
 * concrete subclass supplies the list view and implements setViewModel.
 */
package com.eltator.moblie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltator.moblie.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Base type for fragment_order_wait_trip.
 */
public abstract class FragmentOrderWaitTripBinding extends ViewDataBinding {
  /**
   * Final and non-null once built, so it can be used directly after inflate.
   */
  @NonNull
  public final RecyclerView orderRecyclerView;

  /**
   * Null until the subclass stores one in setViewModel.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount comes from the subclass, which passes 0.
   */
  protected FragmentOrderWaitTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView orderRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderRecyclerView = orderRecyclerView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrderWaitTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderWaitTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderWaitTripBinding>inflateInternal(inflater, R.layout.fragment_order_wait_trip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderWaitTripBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortest form uses the default component, no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderWaitTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderWaitTripBinding>inflateInternal(inflater, R.layout.fragment_order_wait_trip, null, false, component);
  }

  public static FragmentOrderWaitTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderWaitTripBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's layout id must be fragment_order_wait_trip for the cast to succeed.
    return (FragmentOrderWaitTripBinding)bind(component, view, R.layout.fragment_order_wait_trip);
  }
}
