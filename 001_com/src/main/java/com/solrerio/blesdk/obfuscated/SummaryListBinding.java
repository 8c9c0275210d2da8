/*
 * Concrete binding for a summary list layout. The id table assigns seven views to slots 1 to 7,
 * mapBindings fills an 8-slot array with the root at slot 0, and the constructor casts those slots
 * into AbstractSummaryListBinding's fields. Its only state is one lock-guarded dirty flag, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public class SummaryListBinding extends AbstractSummaryListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 become the top and bottom dividers, slots 3 to 6 the four text views, and
        // slot 7 the list; any new put needs a larger slot count in mapBindings.
        sViewsWithIds.put(2131363001, 1);
        sViewsWithIds.put(2131363002, 2);
        sViewsWithIds.put(2131362184, 3);
        sViewsWithIds.put(2131362185, 4);
        sViewsWithIds.put(2131362173, 5);
        sViewsWithIds.put(2131362179, 6);
        sViewsWithIds.put(2131362660, 7);
    }

    // views
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public SummaryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SummaryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FlexibleTextView) bindings[5],
                (FlexibleTextView) bindings[6], (FlexibleTextView) bindings[3],
                (FlexibleTextView) bindings[4], (RecyclerView) bindings[7], (View) bindings[1],
                (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last so that hasPendingBindings reports work from the start: dirtyFlags goes
        // from -1 to 1 and a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flag here makes hasPendingBindings return false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
