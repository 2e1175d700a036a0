/*
 * Concrete binding for fragment_tab_bar_1. A static table maps each view id to a slot, mapBindings
 * fills a 39-slot array from the inflated tree, and the private constructor hands those slots to
 * the parent's typed fields. One dirty-flag word is guarded by the instance lock: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reads it, and executeBindings clears it.
 * executeBindings writes nothing to the views, and onFieldChange always returns false.
 */
package com.eltator.moblie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltator.moblie.BR;
import com.eltator.moblie.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class FragmentTabBar1BindingImpl extends FragmentTabBar1Binding  {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; numbering starts at 1 because slot 0
     * holds the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number here must equal the index the private constructor reads for that view.
        sViewsWithIds.put(R.id.click_count_btn, 1);
        sViewsWithIds.put(R.id.regist_count_btn, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.back_layout, 4);
        sViewsWithIds.put(R.id.rent_btn, 5);
        sViewsWithIds.put(R.id.rb_FeMale, 6);
        sViewsWithIds.put(R.id.switch_id, 7);
        sViewsWithIds.put(R.id.quche_city_layout, 8);
        sViewsWithIds.put(R.id.city_store_tv, 9);
        sViewsWithIds.put(R.id.qu_city_tv, 10);
        sViewsWithIds.put(R.id.qu_store_tv, 11);
        sViewsWithIds.put(R.id.huanche_city, 12);
        sViewsWithIds.put(R.id.huan_city_tv, 13);
        sViewsWithIds.put(R.id.huan_store_tv, 14);
        sViewsWithIds.put(R.id.qu_layout_time, 15);
        sViewsWithIds.put(R.id.qu_che_week_tv, 16);
        sViewsWithIds.put(R.id.qu_che_date_tv, 17);
        sViewsWithIds.put(R.id.qu_che_time_tv, 18);
        sViewsWithIds.put(R.id.diff_day_btn, 19);
        sViewsWithIds.put(R.id.huan_layout_time, 20);
        sViewsWithIds.put(R.id.huan_che_week_tv, 21);
        sViewsWithIds.put(R.id.huan_che_date_tv, 22);
        sViewsWithIds.put(R.id.huan_che_time_tv, 23);
        sViewsWithIds.put(R.id.choice_car, 24);
        sViewsWithIds.put(R.id.layout_member, 25);
        sViewsWithIds.put(R.id.subsidiary_click_layout, 26);
        sViewsWithIds.put(R.id.fishi_life_click_layout, 27);
        sViewsWithIds.put(R.id.purchase_of_RV, 28);
        sViewsWithIds.put(R.id.live_cent_layout, 29);
        sViewsWithIds.put(R.id.small_program_layout, 30);
        sViewsWithIds.put(R.id.purchase_of_RV2, 31);
        sViewsWithIds.put(R.id.travel_layout, 32);
        sViewsWithIds.put(R.id.wedding_photo_layout, 33);
        sViewsWithIds.put(R.id.car_shopping_mall_layout, 34);
        sViewsWithIds.put(R.id.club_layout, 35);
        sViewsWithIds.put(R.id.gas_station_layout, 36);
        sViewsWithIds.put(R.id.aftermarket_layout, 37);
        sViewsWithIds.put(R.id.finance_layout, 38);
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x2 before any
     * binding pass reads it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTabBar1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the array size: 38 mapped ids plus slot 0 for the root. It must exceed the largest
        // slot number in sViewsWithIds, which is 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentTabBar1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then each slot cast to the view type the parent expects. For
        // example, aftermarket_layout maps to 37, so bindings[37] becomes the aftermarketLayout
        // argument. Changing a number in the static table requires changing the matching index
        // here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[4]
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.Switch) bindings[7]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root view's plain tag to null; the binding itself is stored on the root by
        // setRootTag next.
        this.mboundView0.setTag(null);
        // Attaches this binding to root so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the pending flag and the rebind request
        // never see a partly built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this, the same lock hasPendingBindings and executeBindings take, so flag reads
        // and writes do not interleave.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; it asks the base class to schedule a binding pass instead of
        // running one inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until executeBindings resets the word to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel; any other id is ignored and reported as false. The
        // cast throws ClassCastException for a value that is not a BaseViewModel, while null is
        // accepted.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        // Only stores the reference: it sets no dirty flag and requests no rebind, so this call
        // does not refresh any view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to the parent there are no local field ids to match, so
        // every call returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so an invalidateAll that arrives afterwards
        // leaves a fresh pending state. Nothing is then applied to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
