/*
 * Exposes the order list and its text view from fragment_order_wait_pay, plus a view model slot,
 * and gives the static ways to inflate or bind that layout. Overloads without a component use
 * DataBindingUtil's default component, and those without a parent inflate with a null root and
 * attachToRoot false. All of them reach inflateInternal with R.layout.fragment_order_wait_pay. The
 * subclass passes the two views to the protected constructor and implements setViewModel.
 */
package com.eltator.moblie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltator.moblie.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Base type for fragment_order_wait_pay.
 */
public abstract class FragmentOrderWaitPayBinding extends ViewDataBinding {
  /**
   * Set once from the inflated tree, so it is ready for an adapter right after inflate.
   */
  @NonNull
  public final RecyclerView orderRecyclerView;

  /**
   * Assigned in the constructor alongside orderRecyclerView; the parameters arrive in that order,
   * with the list first.
   */
  @NonNull
  public final TextView orderTv;

  /**
   * Null until setViewModel runs.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  protected FragmentOrderWaitPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView orderRecyclerView, TextView orderTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderRecyclerView = orderRecyclerView;
    this.orderTv = orderTv;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrderWaitPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderWaitPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderWaitPayBinding>inflateInternal(inflater, R.layout.fragment_order_wait_pay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderWaitPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderWaitPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderWaitPayBinding>inflateInternal(inflater, R.layout.fragment_order_wait_pay, null, false, component);
  }

  public static FragmentOrderWaitPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderWaitPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from fragment_order_wait_pay, whose id picks the binding
    // class.
    return (FragmentOrderWaitPayBinding)bind(component, view, R.layout.fragment_order_wait_pay);
  }
}
