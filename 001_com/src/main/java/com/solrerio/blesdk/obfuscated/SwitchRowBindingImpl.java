/*
 * Concrete binding for SwitchRowBinding. mapBindings builds a six-slot array, and slots 5, 3, 1, 2
 * and 4 go to the toggle, the two containers, the icon and the label. Slot 0 stays as the root
 * ConstraintLayout. The dirty flag, guarded by the instance lock, only marks a pending rebind
 * because nothing is bound.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class SwitchRowBindingImpl extends SwitchRowBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Five ids for slots 1 to 5, plus the root's slot 0, give the 6 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362063, 1);
        sViewsWithIds.put(2131362416, 2);
        sViewsWithIds.put(R.id.primary_container, 3);
        sViewsWithIds.put(2131362805, 4);
        sViewsWithIds.put(R.id.switch_toggle, 5);
    }

    public SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to primaryContainer and slot 1 to secondaryContainer; swapping them
        // compiles and runs but exchanges the two containers.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.SwitchCompat) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.ImageView) bindings[2], (com.portfolio.platform.view.FlexibleTextView) bindings[4]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports true for both the initial -1 and the 1 set by invalidateAll; only executeBindings
     * sets it back to 0.
     */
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
