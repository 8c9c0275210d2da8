/*
 * Concrete binding for StatItemBinding. mapBindings scans the root once into a six-slot array:
 * slot 0 is the ConstraintLayout root, and slots 1 to 5 are the views keyed in sViewsWithIds. The
 * constructor casts each slot to its field and calls invalidateAll so a bind is pending.
 * mDirtyFlags is guarded by the instance lock in every override.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public class StatItemBindingImpl extends StatItemBinding {
    /**
     * Never assigned, so it is null: this layout has no includes for mapBindings to resolve.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    // View ids mapped to their index in the bound views
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362450, 1);
        sViewsWithIds.put(2131362325, 2);
        sViewsWithIds.put(2131362288, 3);
        sViewsWithIds.put(2131362222, 4);
        sViewsWithIds.put(2131362498, 5);
    }

    public StatItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Six slots: the root plus the five table indexes.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private StatItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slot to field: 4 titleLabel, 3 subtitleLabel, 2 valueLabel, 1 icon and 5 divider. If a
        // slot holds a view of another type, its cast throws ClassCastException.
        super(dataBindingComponent, view, 0, (FlexibleTextView) views[4], (FlexibleTextView) views[3], (FlexibleTextView) views[2], (ImageView) views[1], (View) views[5]);
        // Every bit set initially; invalidateAll reduces it to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so DataBindingUtil.getBinding returns it.
        setRootTag(view);
        // Placed after the field setup so the rebind it schedules finds every field assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Takes and zeroes the flags in one locked step; no further work is done.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has consumed the flags set by construction or
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released, so the scheduled executeBindings is free to take it.
        requestRebind();
    }
}
