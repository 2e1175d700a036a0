/*
 * Connects nine layout resources in this module to their binding classes, and converts between
 * layout tags, layout ids and binding-property names. getDataBinder turns an R.layout id into a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag
 * reads "layout/<name>_0" and constructs the matching BindingImpl. getLayoutId does the reverse
 * lookup from a tag string to a layout id, and convertBrIdToString turns BR ids back into names.
 * The three tables must list the same layouts and tags, or a lookup in one will not match the
 * others.
 */
package com.eltator.moblie;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltator.moblie.databinding.ActivityChoiceCityBindingImpl;
import com.eltator.moblie.databinding.ActivityTabBarBindingImpl;
import com.eltator.moblie.databinding.FragmentAutoShowBindingImpl;
import com.eltator.moblie.databinding.FragmentOrderWaitPayBindingImpl;
import com.eltator.moblie.databinding.FragmentOrderWaitTripBindingImpl;
import com.eltator.moblie.databinding.FragmentTabBar1BindingImpl;
import com.eltator.moblie.databinding.FragmentTabBar2BindingImpl;
import com.eltator.moblie.databinding.FragmentTabBar3BindingImpl;
import com.eltator.moblie.databinding.FragmentTabBar4BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYCHOICECITY = 1;

  private static final int LAYOUT_ACTIVITYTABBAR = 2;

  private static final int LAYOUT_FRAGMENTAUTOSHOW = 3;

  private static final int LAYOUT_FRAGMENTORDERWAITPAY = 4;

  private static final int LAYOUT_FRAGMENTORDERWAITTRIP = 5;

  private static final int LAYOUT_FRAGMENTTABBAR1 = 6;

  private static final int LAYOUT_FRAGMENTTABBAR2 = 7;

  private static final int LAYOUT_FRAGMENTTABBAR3 = 8;

  private static final int LAYOUT_FRAGMENTTABBAR4 = 9;

  /**
   * The initial capacity of 9 matches the nine entries put into the table below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choice_city, LAYOUT_ACTIVITYCHOICECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab_bar, LAYOUT_ACTIVITYTABBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_show, LAYOUT_FRAGMENTAUTOSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_wait_pay, LAYOUT_FRAGMENTORDERWAITPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_wait_trip, LAYOUT_FRAGMENTORDERWAITTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_bar_1, LAYOUT_FRAGMENTTABBAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_bar_2, LAYOUT_FRAGMENTTABBAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_bar_3, LAYOUT_FRAGMENTTABBAR3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_bar_4, LAYOUT_FRAGMENTTABBAR4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId from another module yields 0 here, which skips the block and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each binding needs the root view's tag to confirm which layout was inflated, so a missing
      // tag fails before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws IllegalArgumentException otherwise.
      // For example, R.layout.fragment_tab_bar_2 maps to 7, which accepts only
      // "layout/fragment_tab_bar_2_0". Since every value from 1 to 9 returns or throws, none of
      // them falls out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHOICECITY: {
          if ("layout/activity_choice_city_0".equals(tag)) {
            return new ActivityChoiceCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choice_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABBAR: {
          if ("layout/activity_tab_bar_0".equals(tag)) {
            return new ActivityTabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOSHOW: {
          if ("layout/fragment_auto_show_0".equals(tag)) {
            return new FragmentAutoShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_show is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERWAITPAY: {
          if ("layout/fragment_order_wait_pay_0".equals(tag)) {
            return new FragmentOrderWaitPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_wait_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERWAITTRIP: {
          if ("layout/fragment_order_wait_trip_0".equals(tag)) {
            return new FragmentOrderWaitTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_wait_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABBAR1: {
          if ("layout/fragment_tab_bar_1_0".equals(tag)) {
            return new FragmentTabBar1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_bar_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABBAR2: {
          if ("layout/fragment_tab_bar_2_0".equals(tag)) {
            return new FragmentTabBar2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_bar_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABBAR3: {
          if ("layout/fragment_tab_bar_3_0".equals(tag)) {
            return new FragmentTabBar3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_bar_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABBAR4: {
          if ("layout/fragment_tab_bar_4_0".equals(tag)) {
            return new FragmentTabBar4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_bar_4 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view carries a tag. Every path through
    // the method returns null or throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to 0, the same value returned for an unknown tag.
      return 0;
    }
    // For example, "layout/activity_tab_bar_0" gives R.layout.activity_tab_bar. An unknown tag
    // gives null, which is turned into 0 rather than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are present, so any other id, such as 2, returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mapper of the base adapters library and the mapper of me.goldze.mvvmhabit, so that
    // bindings from those modules can be resolved next to this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is filled only when sKeys is first read. The capacity of 3
   * is an initial size, not a limit, and holds the two BR entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so adding a layout
     * means updating this map, the switch and INTERNAL_LAYOUT_ID_LOOKUP together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_choice_city_0", R.layout.activity_choice_city);
      sKeys.put("layout/activity_tab_bar_0", R.layout.activity_tab_bar);
      sKeys.put("layout/fragment_auto_show_0", R.layout.fragment_auto_show);
      sKeys.put("layout/fragment_order_wait_pay_0", R.layout.fragment_order_wait_pay);
      sKeys.put("layout/fragment_order_wait_trip_0", R.layout.fragment_order_wait_trip);
      sKeys.put("layout/fragment_tab_bar_1_0", R.layout.fragment_tab_bar_1);
      sKeys.put("layout/fragment_tab_bar_2_0", R.layout.fragment_tab_bar_2);
      sKeys.put("layout/fragment_tab_bar_3_0", R.layout.fragment_tab_bar_3);
      sKeys.put("layout/fragment_tab_bar_4_0", R.layout.fragment_tab_bar_4);
    }
  }
}
