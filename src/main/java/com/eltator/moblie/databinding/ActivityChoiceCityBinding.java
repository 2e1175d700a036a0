/*
 * Holds typed references to the five id'd views of the city choice layout and a view model slot,
 * and offers the static ways to get an instance for that layout. Each inflate overload ends in
 * inflateInternal with R.layout.activity_choice_city. The overloads without a component pass
 * DataBindingUtil's default component, and the ones without a parent pass a null root and
 * attachToRoot false. bind wraps a view tree that was already inflated from this layout. The
 * concrete subclass fills the view fields through the protected constructor and supplies
 * setViewModel.
 */
package com.eltator.moblie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltator.moblie.R;
import com.eltator.moblie.ui.azlist.AZSideBarView;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Base type for activity_choice_city.
 */
public abstract class ActivityChoiceCityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, so a caller can use the views right after inflate or bind without
   * findViewById.
   */
  @NonNull
  public final AZSideBarView barList;

  @NonNull
  public final RecyclerView hotRecyclerView;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns it as is, and it is
   * null until one is set.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected ActivityChoiceCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AZSideBarView barList, RecyclerView hotRecyclerView, TextView locationTv,
      NestedScrollView nestedView, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barList = barList;
    this.hotRecyclerView = hotRecyclerView;
    this.locationTv = locationTv;
    this.nestedView = nestedView;
    this.recyclerList = recyclerList;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChoiceCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged, so with attachToRoot true the new tree
    // is added to root.
    return ViewDataBinding.<ActivityChoiceCityBinding>inflateInternal(inflater, R.layout.activity_choice_city, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoiceCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChoiceCityBinding>inflateInternal(inflater, R.layout.activity_choice_city, null, false, component);
  }

  public static ActivityChoiceCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoiceCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding class to build, so the cast holds only for a view
    // inflated from activity_choice_city.
    return (ActivityChoiceCityBinding)bind(component, view, R.layout.activity_choice_city);
  }
}
