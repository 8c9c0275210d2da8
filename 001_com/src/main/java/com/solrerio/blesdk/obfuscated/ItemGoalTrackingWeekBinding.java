/*
 * Data binding for the week row layout, tracking nothing but its root ConstraintLayout.
 * Construction has two steps: mapBindings fills a one-slot array from the root, and the private
 * constructor keeps that view, removes its tag and stores this binding as the root's tag. The last
 * constructor step, invalidateAll, sets the dirty flag and requests a rebind, so
 * hasPendingBindings is true until executeBindings resets the flag to 0.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;

/**
 * Binds item_goal_tracking_week: its root; the screens that show it look up no view of it.
 */
public class ItemGoalTrackingWeekBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1, but invalidateAll in the constructor narrows it to 1 before any rebind can
     * run.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = null;
    }

    public ItemGoalTrackingWeekBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemGoalTrackingWeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The layout binds no variables: a rebind only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
