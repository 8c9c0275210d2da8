/*
 * Concrete binding for WaveProgressBinding. mapBindings fills six slots, and all six, including
 * the slot-0 root, go to the superclass. This class therefore keeps no root field of its own and
 * clears the tag through the inherited rootLayout. A lock-guarded dirty flag drives rebinding, and
 * executeBindings only resets it, since no variables are bound.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class WaveProgressBindingImpl extends WaveProgressBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Five ids take slots 1 to 5 after the root's slot 0, which gives the 6 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Set to -1 in the constructor, to 1 by invalidateAll, and back to 0 by executeBindings.
     */
    private long dirtyFlags;

    static {
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362434, 1);
        sViewsWithIds.put(2131362627, 2);
        sViewsWithIds.put(2131362326, 3);
        sViewsWithIds.put(2131362439, 4);
        sViewsWithIds.put(2131362223, 5);
    }

    public WaveProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WaveProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.portfolio.platform.view.FlexibleTextView) bindings[5],
                (com.portfolio.platform.view.FlexibleTextView) bindings[3], (com.portfolio.platform.view.RTLImageView) bindings[1], (com.portfolio.platform.view.WaveView) bindings[4],
                (com.portfolio.platform.ui.view.DashBar) bindings[2]);
        this.dirtyFlags = -1;
        // Uses the inherited rootLayout, which the super call has just set from slot 0, instead of
        // a private root field.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            // no variables to bind, the flags are only cleared
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
