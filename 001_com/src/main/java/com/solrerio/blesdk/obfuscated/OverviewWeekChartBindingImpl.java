/*
 * Concrete binding for the week-chart layout. mapBindings fills a two-slot array with the root at
 * slot 0 and the chart at slot 1, and the private constructor hands the chart to the superclass
 * and marks the binding dirty. With nothing to bind, executeBindings() only clears the flags that
 * invalidateAll() set.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class OverviewWeekChartBindingImpl extends com.solrerio.blesdk.obfuscated.OverviewWeekChartBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    /**
     * -1L sets all 64 bits; invalidateAll() in the constructor replaces this with 1L.
     */
    private long mDirtyFlags = -1L;

    static {
        // set views that has id
        sViewsWithIds = new SparseIntArray();
        // The value 1 is the array slot that the private constructor reads as the chart; the count
        // of 2 passed to mapBindings covers this slot plus the root.
        sViewsWithIds.put(2131363069, 1);
    }

    public OverviewWeekChartBindingImpl(DataBindingComponent bindingComponent,
                                        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Read-and-clear in one locked step, so a concurrent invalidateAll() cannot be silently dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    private OverviewWeekChartBindingImpl(DataBindingComponent bindingComponent,
                                         View root,
                                         Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.portfolio.platform.ui.view.chart.overview.OverviewWeekChart) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // This call comes last so that the superclass field and mRoot are set before a rebind is
        // requested; hasPendingBindings() stays true until executeBindings() clears the flags.
        invalidateAll();
    }
}
