/*
 * Gives fragment_auto_show a binding that has no view fields, only a view model slot and the
 * static inflate and bind entry points. The overloads without a component pass DataBindingUtil's
 * default component, and the ones without a parent inflate with a null root and attachToRoot
 * false. Every path reaches inflateInternal with R.layout.fragment_auto_show. Callers reach the
 * views through the binding's root, and setViewModel is left to the concrete subclass.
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

import com.eltator.moblie.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Base type for fragment_auto_show.
 */
public abstract class FragmentAutoShowBinding extends ViewDataBinding {
  /**
   * Stays null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Takes no view parameters because the layout maps no ids.
   */
  protected FragmentAutoShowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAutoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoShowBinding>inflateInternal(inflater, R.layout.fragment_auto_show, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAutoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the tree is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoShowBinding>inflateInternal(inflater, R.layout.fragment_auto_show, null, false, component);
  }

  public static FragmentAutoShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the view must come from fragment_auto_show for
    // the cast to hold.
    return (FragmentAutoShowBinding)bind(component, view, R.layout.fragment_auto_show);
  }
}
