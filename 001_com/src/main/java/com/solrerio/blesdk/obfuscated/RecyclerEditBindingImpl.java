/*
 * Builds the concrete binding for the input-and-list layout. It maps the inflated tree into a
 * seven-slot array by view id and hands the typed slots to the parent. It also keeps one dirty
 * bit, set by invalidateAll and cleared by executeBindings, with hasPendingBindings reporting
 * whether it is set.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleEditText;
import com.portfolio.platform.view.FlexibleTextView;

@SuppressWarnings("unchecked")
public class RecyclerEditBindingImpl extends RecyclerEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Six ids map to slots 1 through 6, and slot 0 is the root. For example, R.id.item_list goes
     * to slot 6, which the constructor casts to RecyclerView for itemList.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362416, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362150, 3);
        sViewsWithIds.put(R.id.arrow_image, 4);
        sViewsWithIds.put(2131362498, 5);
        sViewsWithIds.put(R.id.item_list, 6);
    }
    // views
    private final ConstraintLayout mboundView0;

    public RecyclerEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the root slot plus six mapped ids. Adding an id needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed as a plain View, so any view type is accepted for divider. The other
        // slots throw ClassCastException on a type mismatch.
        super(bindingComponent, root, 0
                , (FlexibleEditText) bindings[3]
                , (FlexibleTextView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (View) bindings[5]
                , (RecyclerView) bindings[6]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root tag is cleared after mapping, and setRootTag links this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
