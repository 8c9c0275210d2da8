/*
 * Builds the weekly chart binding from an inflated view. mapBindings fills two slots: the root
 * layout at 0 and the chart at 1. One flag word under the instance lock tracks pending rebinds.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it for zero.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.chart.WeekHeartRateChart;

public class WeekHeartRateBindingImpl extends WeekHeartRateBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so a freshly built binding reports pending; the constructor's invalidateAll
     * overwrites it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // The only keyed entry; with the root at slot 0 this accounts for the 2 slots passed to
        // mapBindings.
        sViewsWithIds.put(2131363071, 1);
    }

    public WeekHeartRateBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private WeekHeartRateBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (WeekHeartRateChart) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Slot 0 must hold the root ConstraintLayout. Its tag is cleared and setRootTag records
        // this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Nothing is bound here; only the dirty flags are reset.
    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Cleared under the lock that invalidateAll also takes, so a concurrent invalidation
            // is either consumed here or left pending.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
