/*
 * Binds a list layout with no variables to the views in LinearListBaseBinding. mapBindings fills a
 * 12-slot array from the root, guided by sViewsWithIds. The private constructor casts eleven slots
 * for the superclass and keeps the root from slot 0 in rootLayout. mDirtyFlags is the only mutable
 * state; invalidateAll sets it, executeBindings clears it and hasPendingBindings tests it, each
 * under this object's lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LinearListLayoutBinding extends LinearListBaseBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Eleven ids map to slots 1 to 11, and slot 0 is reserved for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    /**
     * The inflated root from slot 0. It is not handed to the superclass.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131362434, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362511, 3);
        sViewsWithIds.put(2131362194, 4);
        sViewsWithIds.put(2131363013, 5);
        sViewsWithIds.put(2131362512, 6);
        sViewsWithIds.put(2131362196, 7);
        sViewsWithIds.put(2131363014, 8);
        sViewsWithIds.put(2131362244, 9);
        sViewsWithIds.put(2131362189, 10);
        sViewsWithIds.put(2131362672, 11);
    }

    public LinearListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots is the root plus the 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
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
            // The single pending bit; executeBindings resets it to 0.
            this.mDirtyFlags = 1L;
        }

        // Runs outside the lock and schedules the pass that clears the flag.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true for the -1 from construction as well as the 1 from invalidateAll.
            if(this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    private LinearListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order; for example, slot 10 becomes
        // labelFirst, slot 4 becomes labelSecond and slot 11 becomes recyclerView. A view of the
        // wrong type at a slot makes the cast throw ClassCastException.
        super(bindingComponent, root, 0, ((com.portfolio.platform.view.FlexibleTextView) bindings[10]), ((com.portfolio.platform.view.FlexibleTextView) bindings[4]), ((com.portfolio.platform.view.FlexibleTextView) bindings[7]), ((com.portfolio.platform.view.FlexibleTextView) bindings[9]), ((com.portfolio.platform.view.FlexibleTextView) bindings[2]), ((android.widget.ImageView) bindings[1]), ((android.widget.LinearLayout) bindings[3]), ((android.widget.LinearLayout) bindings[6]), ((androidx.recyclerview.widget.RecyclerView) bindings[11]), ((android.view.View) bindings[5]), ((android.view.View) bindings[8]));
        // All bits are set until invalidateAll, a few lines down, stores 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Clears the root's tag after mapping has consumed it.
        this.rootLayout.setTag(null);
        // Records this binding on root for later lookup from the view.
        setRootTag(root);
        // Requests the first binding pass.
        invalidateAll();
    }
}
