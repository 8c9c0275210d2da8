/*
 * Concrete binding that extends FragmentPermissionBinding. It collects a four-slot view array
 * through mapBindings, passes slots 2, 1 and 3 to the superclass constructor as a text view, an
 * image and a recycler view, and keeps slot 0 as its root ConstraintLayout. Its dirty flag only
 * records whether a rebind is pending, because the layout binds no variables.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class RecyclerListBindingImpl extends FragmentPermissionBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Three ids take slots 1 to 3 after the root's slot 0, which gives the count of 4 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362462, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362679, 3);
    }

    public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type expected at that argument position; if the inflated view
        // has another type, the cast throws ClassCastException during construction.
        super(bindingComponent, root, 0, (com.portfolio.platform.view.FlexibleTextView) bindings[2], (android.widget.ImageView) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        // A start value of -1 makes hasPendingBindings true until invalidateAll sets the flag to
        // 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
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
