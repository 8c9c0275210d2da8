/*
 * Binds a card layout with no variables to the views declared in LinearCardBaseBinding. The public
 * constructor calls mapBindings to collect 17 views into an array, indexed through sViewsWithIds.
 * The private constructor casts the slots to their view types, passes sixteen of them to the
 * superclass and keeps slot 0, the root, in rootLayout5. A rebind is tracked only by mDirtyFlags,
 * which is set by invalidateAll, cleared by executeBindings and tested by hasPendingBindings.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LinearCardLayoutBinding extends LinearCardBaseBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Sixteen ids are mapped to slots 1 to 16, and slot 0 holds the root. Together that gives the
     * 17-slot array built in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    /**
     * The inflated root from slot 0, kept here rather than passed to the superclass.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;

    static {
        sViewsWithIds.put(2131362416, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362441, 3);
        sViewsWithIds.put(2131362201, 4);
        sViewsWithIds.put(2131362665, 5);
        sViewsWithIds.put(2131362016, 6);
        sViewsWithIds.put(2131362311, 7);
        sViewsWithIds.put(2131362523, 8);
        sViewsWithIds.put(2131362283, 9);
        sViewsWithIds.put(2131363013, 10);
        sViewsWithIds.put(2131362522, 11);
        sViewsWithIds.put(2131362282, 12);
        sViewsWithIds.put(2131363014, 13);
        sViewsWithIds.put(2131362518, 14);
        sViewsWithIds.put(2131362240, 15);
        sViewsWithIds.put(2131363015, 16);
    }

    public LinearCardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is one root slot plus the 16 mapped ids; any id not found under root leaves a null
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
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
            // Sets the single pending bit; hasPendingBindings reports true for any nonzero value.
            this.mDirtyFlags = 1L;
        }

        // Runs after the lock is released and schedules a pass that ends in executeBindings
        // resetting the flag.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True straight after construction, and true again after each invalidateAll until
            // executeBindings runs.
            if(this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    private LinearCardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order; for example, slot 6 becomes
        // rootLayout, slot 4 becomes labelFirst and slot 1 becomes iconImage. A view of another
        // type at any slot makes this cast throw.
        super(bindingComponent, root, 0, ((androidx.constraintlayout.widget.ConstraintLayout) bindings[6]), ((com.portfolio.platform.view.FlexibleTextView) bindings[4]), ((android.widget.ImageView) bindings[15]), ((android.widget.ImageView) bindings[12]), ((android.widget.ImageView) bindings[9]), ((com.portfolio.platform.view.FlexibleTextView) bindings[7]), ((com.portfolio.platform.view.FlexibleTextView) bindings[2]), ((android.widget.ImageView) bindings[1]), ((android.widget.ImageView) bindings[3]), ((android.widget.LinearLayout) bindings[14]), ((android.widget.LinearLayout) bindings[11]), ((android.widget.LinearLayout) bindings[8]), ((androidx.recyclerview.widget.RecyclerView) bindings[5]), ((android.view.View) bindings[10]), ((android.view.View) bindings[13]), ((android.view.View) bindings[16]));
        // The -1 marks everything dirty until invalidateAll, below, replaces it with 1.
        this.mDirtyFlags = -1L;
        this.rootLayout5 = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Clears the root's tag once mapBindings is done reading tags.
        this.rootLayout5.setTag(null);
        // Attaches this binding to root so it can be looked up from the view.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }
}
