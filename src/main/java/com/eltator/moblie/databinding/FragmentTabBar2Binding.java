/*
 * Typed view holder for fragment_tab_bar_2. It exposes three views (an ImageView, a RecyclerView
 * and a SmartRefreshLayout) plus a bindable view model slot. Static inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads give the fragment_tab_bar_2 layout id to ViewDataBinding, which returns a concrete
 * subclass that supplies the views through the constructor.
 */
package com.eltator.moblie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eltator.moblie.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class FragmentTabBar2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView campPhoneView;
    @NonNull
    public final RecyclerView campRecyclerView;
    @NonNull
    public final SmartRefreshLayout campRefreshLayout;
  /**
   * Protected so the subclass's setViewModel can write it; it is null until that setter runs.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Views arrive in field order (phone image, recycler view, refresh layout) and are stored once
   * in the final fields.
   */
  protected FragmentTabBar2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView campPhoneView, RecyclerView campRecyclerView,
      SmartRefreshLayout campRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campPhoneView = campPhoneView;
    this.campRecyclerView = campRecyclerView;
    this.campRefreshLayout = campRefreshLayout;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentTabBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabBar2Binding>inflateInternal(inflater, R.layout.fragment_tab_bar_2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentTabBar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabBar2Binding>inflateInternal(inflater, R.layout.fragment_tab_bar_2, null, false, component);
  }

  /**
   * Wraps a tree already inflated from fragment_tab_bar_2 instead of creating new views.
   */
  public static FragmentTabBar2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabBar2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding.bind's base-type result; the view must come from the
    // fragment_tab_bar_2 layout.
    return (FragmentTabBar2Binding)bind(component, view, R.layout.fragment_tab_bar_2);
  }
}
