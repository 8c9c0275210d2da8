/*
 * Binds a status layout with no variables to the views in StatusIconBaseBinding. mapBindings walks
 * the root into a 13-slot array using sViewsWithIds. The private constructor casts twelve slots
 * for the superclass and keeps the root from slot 0 in rootLayout. mDirtyFlags, read and written
 * under this object's lock, is the only state that changes after construction.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class StatusIconLayoutBinding extends StatusIconBaseBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Twelve ids map to slots 1 to 12, with slot 0 reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    /**
     * The inflated root, taken from slot 0 and not passed to the superclass.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131362326, 1);
        sViewsWithIds.put(2131363012, 2);
        sViewsWithIds.put(2131362205, 3);
        sViewsWithIds.put(2131362423, 4);
        sViewsWithIds.put(2131363013, 5);
        sViewsWithIds.put(2131362204, 6);
        sViewsWithIds.put(2131362422, 7);
        sViewsWithIds.put(2131363014, 8);
        sViewsWithIds.put(2131362281, 9);
        sViewsWithIds.put(2131362463, 10);
        sViewsWithIds.put(2131363015, 11);
        sViewsWithIds.put(2131362491, 12);
    }

    public StatusIconLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots is the root plus twelve mapped ids; an id missing from the tree leaves a null
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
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
            // Sets the single pending bit.
            this.mDirtyFlags = 1L;
        }

        // Scheduled after the lock is released; the pass ends in executeBindings resetting the
        // flag.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for both the construction value -1 and the 1 from invalidateAll.
            if(this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    private StatusIconLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameters: 6, 3 and 9 become the three labels, 1 becomes
        // titleText, 7, 4, 10 and 12 become the four icons, and 2, 5, 8 and 11 become the
        // dividers. A wrong view type at any slot makes the cast throw.
        super(bindingComponent, root, 0, ((com.portfolio.platform.view.FlexibleTextView) bindings[6]), ((com.portfolio.platform.view.FlexibleTextView) bindings[3]), ((com.portfolio.platform.view.FlexibleTextView) bindings[9]), ((com.portfolio.platform.view.FlexibleTextView) bindings[1]), ((android.widget.ImageView) bindings[7]), ((android.widget.ImageView) bindings[4]), ((android.widget.ImageView) bindings[10]), ((android.widget.ImageView) bindings[12]), ((android.view.View) bindings[2]), ((android.view.View) bindings[5]), ((android.view.View) bindings[8]), ((android.view.View) bindings[11]));
        // Dirty from the start until invalidateAll stores 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Clears the root's tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first binding pass.
        invalidateAll();
    }
}
