/*
 * Declares the typed view holder for the fragment_tab_bar_1 layout. It exposes that layout's
 * identified views as final fields, holds a bindable view model slot, and offers static factories
 * that either inflate the layout or attach to an already inflated root. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads hand the layout id to ViewDataBinding, which returns a
 * concrete subclass. That subclass supplies the views through the protected constructor and
 * implements setViewModel, and getViewModel reads back whatever the setter stored.
 */
package com.eltator.moblie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import com.eltator.moblie.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Abstract because setViewModel has no body here, so instances come only from inflate or bind,
 * which return a concrete subclass for the same layout.
 */
public abstract class FragmentTabBar1Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout aftermarketLayout;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayout carShoppingMallLayout;
    @NonNull
    public final Button choiceCar;
    @NonNull
    public final TextView cityStoreTv;
    @NonNull
    public final Button clickCountBtn;
    @NonNull
    public final LinearLayout clubLayout;
    @NonNull
    public final Button diffDayBtn;
    @NonNull
    public final LinearLayout financeLayout;
    @NonNull
    public final LinearLayout fishiLifeClickLayout;
    @NonNull
    public final LinearLayout gasStationLayout;
    @NonNull
    public final TextView huanCheDateTv;
    @NonNull
    public final TextView huanCheTimeTv;
    @NonNull
    public final TextView huanCheWeekTv;
    @NonNull
    public final TextView huanCityTv;
    @NonNull
    public final LinearLayout huanLayoutTime;
    @NonNull
    public final TextView huanStoreTv;
    @NonNull
    public final LinearLayout huancheCity;
    @NonNull
    public final LinearLayout layoutMember;
    @NonNull
    public final LinearLayout liveCentLayout;
    @NonNull
    public final LinearLayout purchaseOfRV;
    @NonNull
    public final LinearLayout purchaseOfRV2;
    @NonNull
    public final TextView quCheDateTv;
    @NonNull
    public final TextView quCheTimeTv;
    @NonNull
    public final TextView quCheWeekTv;
    @NonNull
    public final TextView quCityTv;
    @NonNull
    public final LinearLayout quLayoutTime;
    @NonNull
    public final TextView quStoreTv;
    @NonNull
    public final LinearLayout qucheCityLayout;
    @NonNull
    public final RadioButton rbFeMale;
    @NonNull
    public final Button registCountBtn;
    @NonNull
    public final RadioButton rentBtn;
    @NonNull
    public final LinearLayout smallProgramLayout;
    @NonNull
    public final LinearLayout subsidiaryClickLayout;
    @NonNull
    public final Switch switchId;
    @NonNull
    public final LinearLayout travelLayout;
    @NonNull
    public final LinearLayout weddingPhotoLayout;
  /**
   * Protected so the subclass's setViewModel can write it; it stays null until that setter runs.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields this binding watches. The
   * views follow in the same order as the fields are declared, and many parameters share a type,
   * such as LinearLayout. A caller that swaps two of them compiles but assigns the wrong view to a
   * field.
   */
  protected FragmentTabBar1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aftermarketLayout, LinearLayout backLayout, Banner banner,
      LinearLayout carShoppingMallLayout, Button choiceCar, TextView cityStoreTv,
      Button clickCountBtn, LinearLayout clubLayout, Button diffDayBtn, LinearLayout financeLayout,
      LinearLayout fishiLifeClickLayout, LinearLayout gasStationLayout, TextView huanCheDateTv,
      TextView huanCheTimeTv, TextView huanCheWeekTv, TextView huanCityTv,
      LinearLayout huanLayoutTime, TextView huanStoreTv, LinearLayout huancheCity,
      LinearLayout layoutMember, LinearLayout liveCentLayout, LinearLayout purchaseOfRV,
      LinearLayout purchaseOfRV2, TextView quCheDateTv, TextView quCheTimeTv,
      TextView quCheWeekTv, TextView quCityTv, LinearLayout quLayoutTime, TextView quStoreTv,
      LinearLayout qucheCityLayout, RadioButton rbFeMale, Button registCountBtn,
      RadioButton rentBtn, LinearLayout smallProgramLayout, LinearLayout subsidiaryClickLayout,
      Switch switchId, LinearLayout travelLayout, LinearLayout weddingPhotoLayout) {
    // Must run first; the parent records the component, root view and observable count that the
    // rebind machinery uses later.
    super(_bindingComponent, _root, _localFieldCount);
    this.aftermarketLayout = aftermarketLayout;
    this.backLayout = backLayout;
    this.banner = banner;
    this.carShoppingMallLayout = carShoppingMallLayout;
    this.choiceCar = choiceCar;
    this.cityStoreTv = cityStoreTv;
    this.clickCountBtn = clickCountBtn;
    this.clubLayout = clubLayout;
    this.diffDayBtn = diffDayBtn;
    this.financeLayout = financeLayout;
    this.fishiLifeClickLayout = fishiLifeClickLayout;
    this.gasStationLayout = gasStationLayout;
    this.huanCheDateTv = huanCheDateTv;
    this.huanCheTimeTv = huanCheTimeTv;
    this.huanCheWeekTv = huanCheWeekTv;
    this.huanCityTv = huanCityTv;
    this.huanLayoutTime = huanLayoutTime;
    this.huanStoreTv = huanStoreTv;
    this.huancheCity = huancheCity;
    this.layoutMember = layoutMember;
    this.liveCentLayout = liveCentLayout;
    this.purchaseOfRV = purchaseOfRV;
    this.purchaseOfRV2 = purchaseOfRV2;
    this.quCheDateTv = quCheDateTv;
    this.quCheTimeTv = quCheTimeTv;
    this.quCheWeekTv = quCheWeekTv;
    this.quCityTv = quCityTv;
    this.quLayoutTime = quLayoutTime;
    this.quStoreTv = quStoreTv;
    this.qucheCityLayout = qucheCityLayout;
    this.rbFeMale = rbFeMale;
    this.registCountBtn = registCountBtn;
    this.rentBtn = rentBtn;
    this.smallProgramLayout = smallProgramLayout;
    this.subsidiaryClickLayout = subsidiaryClickLayout;
    this.switchId = switchId;
    this.travelLayout = travelLayout;
    this.weddingPhotoLayout = weddingPhotoLayout;
  }

  /**
   * Left abstract so the subclass decides whether storing a view model also marks the binding
   * dirty or schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  /**
   * Returns the value setViewModel last stored, or null before the first call or after null was
   * passed.
   */
  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when false, root only supplies
   * layout parameters for the layout's outermost view.
   */
  @NonNull
  public static FragmentTabBar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the fragment_tab_bar_1 layout id and the component, which may be null, to
   * ViewDataBinding.inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentTabBar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabBar1Binding>inflateInternal(inflater, R.layout.fragment_tab_bar_1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the outermost view's layout parameters are not resolved against a
   * container and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentTabBar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabBar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false creates the tree detached from any view hierarchy.
    return ViewDataBinding.<FragmentTabBar1Binding>inflateInternal(inflater, R.layout.fragment_tab_bar_1, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_tab_bar_1, such as an existing fragment root,
   * instead of creating new views.
   */
  public static FragmentTabBar1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabBar1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type; the view must
    // come from the fragment_tab_bar_1 layout for this binding to match it.
    return (FragmentTabBar1Binding)bind(component, view, R.layout.fragment_tab_bar_1);
  }
}
