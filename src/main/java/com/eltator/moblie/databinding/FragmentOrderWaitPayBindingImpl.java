/*
 * Maps the order list and text view of fragment_order_wait_pay into the base class fields and
 * tracks pending rebinds. mapBindings returns three slots: the root at 0, order_tv at 1 and
 * order_recycler_view at 2. The private constructor casts them into place, tags the root and calls
 * invalidateAll, whose rebind only clears mDirtyFlags. The view model is stored for getViewModel
 * but is bound to nothing.
 */
package com.eltator.moblie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltator.moblie.BR;
import com.eltator.moblie.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Concrete binding for fragment_order_wait_pay. It has no binding expressions: it exposes the order
 * list and its empty-state text.
 */
public class FragmentOrderWaitPayBindingImpl extends FragmentOrderWaitPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are array indexes: order_tv lands in bindings[1] and is passed as orderTv,
        // and the list lands in bindings[2].
        sViewsWithIds.put(R.id.order_tv, 1);
        sViewsWithIds.put(R.id.order_recycler_view, 2);
    }
    /**
     * Begins at -1, with every bit set, so the binding reads as pending from construction.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentOrderWaitPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOrderWaitPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the list first and the text view second, the reverse of slot order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The cast needs the layout's root to be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero flags mean work is pending; executeBindings sets them back to 0.
                mDirtyFlags = 0x2L;
        }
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
        // Only BR.viewModel is handled, and a value of the wrong type for it throws
        // ClassCastException.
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
        // Stores the reference only; no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and reset form one step under the lock, so hasPendingBindings sees 0 only after
        // this runs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
