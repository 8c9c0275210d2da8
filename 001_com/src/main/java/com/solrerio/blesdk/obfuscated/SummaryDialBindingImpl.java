/*
 * Builds a binding for a layout with a NotificationSummaryDialView. One mapBindings call fills a
 * seven-slot array by view id. The constructor casts the slots to their view types and passes them
 * to the parent in its parameter order. A single dirty bit tracks pending work: invalidateAll sets
 * it, hasPendingBindings reports it and executeBindings clears it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.NotificationSummaryDialView;

@SuppressWarnings("unchecked")
public class SummaryDialBindingImpl extends SummaryDialBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Six ids map to slots 1 through 6, and slot 0 holds the root. The constructor reads each of
     * these slots by number.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362416, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362246, 3);
        sViewsWithIds.put(2131362247, 4);
        sViewsWithIds.put(2131362571, 5);
        sViewsWithIds.put(2131362322, 6);
    }
    // views
    private final ConstraintLayout mboundView0;

    public SummaryDialBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the root slot plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SummaryDialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four FlexibleTextView slots are passed first in the order 3, 4, 6, 2. They are followed
        // by the ImageView at slot 1 and the dial view at slot 5. A view of another type at any
        // slot throws ClassCastException.
        super(bindingComponent, root, 0
                , (FlexibleTextView) bindings[3]
                , (FlexibleTextView) bindings[4]
                , (FlexibleTextView) bindings[6]
                , (FlexibleTextView) bindings[2]
                , (ImageView) bindings[1]
                , (NotificationSummaryDialView) bindings[5]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root tag is cleared after mapping, then setRootTag links this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use; requestRebind schedules executeBindings.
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
            // Reading and clearing under the lock ends the pending state; the pass writes no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
