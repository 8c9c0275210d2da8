/*
 * Binds a search layout with no variables to the views in SearchListBaseBinding. mapBindings fills
 * a 7-slot array from the root, guided by six id entries. The private constructor casts six slots
 * for the superclass and keeps the root in rootLayout3. A rebind is signalled only through
 * mDirtyFlags, which is set by invalidateAll and cleared by executeBindings.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SearchLayoutBinding extends SearchListBaseBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Six ids map to slots 1 to 6, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    /**
     * The inflated root from slot 0. The superclass's rootLayout is slot 1 instead.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

    static {
        sViewsWithIds.put(2131361937, 1);
        sViewsWithIds.put(2131362119, 2);
        sViewsWithIds.put(2131361931, 3);
        sViewsWithIds.put(2131361927, 4);
        sViewsWithIds.put(2131362683, 5);
        sViewsWithIds.put(2131362940, 6);
    }

    public SearchLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots is the root plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // The layout has no variables; only the dirty flags are cleared.
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the pending bit that hasPendingBindings checks.
            this.mDirtyFlags = 1L;
        }

        // Runs after the lock is released and schedules the pass that resets the flag.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    private SearchLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In superclass order: slot 4 becomes titleText, 3 iconImage, 1 rootLayout, 2 inputField,
        // 5 recyclerView and 6 actionText. A view whose type differs from its cast makes
        // construction throw.
        super(bindingComponent, root, 0, ((com.portfolio.platform.view.FlexibleTextView) bindings[4]), ((android.widget.ImageView) bindings[3]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]), ((com.portfolio.platform.view.FlexibleEditText) bindings[2]), ((com.portfolio.platform.uirenew.customview.RecyclerViewEmptySupport) bindings[5]), ((com.portfolio.platform.view.FlexibleTextView) bindings[6]));
        // All bits are set until invalidateAll stores 1.
        this.mDirtyFlags = -1L;
        this.rootLayout3 = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout3.setTag(null);
        // Ties this binding to root so it can be fetched from the view.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }
}
