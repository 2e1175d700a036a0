/*
 * Fills the views of the city choice layout from one pass over the inflated tree and keeps the
 * binding's dirty state. The public constructor calls mapBindings, which returns an array indexed
 * by the slots in sViewsWithIds, with slot 0 for the root. The private constructor casts those
 * slots into the base class's fields and then calls invalidateAll. With no expressions, the rebind
 * this schedules only clears mDirtyFlags in executeBindings, and the view model is stored without
 * any view reading it.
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

/**
 * Concrete binding for activity_choice_city. It has no binding expressions; ChoiceCityActivity
 * finds its views by id.
 */
public class ActivityChoiceCityBindingImpl extends ActivityChoiceCityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title bar include has no id, so its views get no slot.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers fix the array index each view lands in and must stay in step with the casts
        // in the private constructor; for example, R.id.bar_list at 5 becomes bindings[5], cast to
        // AZSideBarView.
        sViewsWithIds.put(R.id.nested_view, 1);
        sViewsWithIds.put(R.id.location_tv, 2);
        sViewsWithIds.put(R.id.hot_recycler_view, 3);
        sViewsWithIds.put(R.id.recycler_list, 4);
        sViewsWithIds.put(R.id.bar_list, 5);
    }
    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityChoiceCityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: slot 0 for the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChoiceCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so bindings[5]
        // goes first as barList.
        super(bindingComponent, root, 0
            , (com.eltator.moblie.ui.azlist.AZSideBarView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a pending change; the value only has to be nonzero for hasPendingBindings
                // to report true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to run executeBindings later rather than at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false and changes nothing. A
        // value that is not a BaseViewModel throws ClassCastException at this cast.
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
        // Only stores the reference: no dirty bit is set and no rebind is requested, since no
        // expression reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, because the base was given 0, so no change is ever
        // reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock that invalidateAll writes them under, so
        // the pending state ends here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
