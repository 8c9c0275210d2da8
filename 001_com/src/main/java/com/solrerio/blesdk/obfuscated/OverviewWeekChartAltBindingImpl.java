package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding over a ConstraintLayout root with one child in slot 1, cast to OverviewWeekChart.
 * sIncludes is never assigned, so a(...) receives null for it.
 */
public class OverviewWeekChartAltBindingImpl extends com.solrerio.blesdk.obfuscated.AbstractOverviewWeekChartBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    /**
     * Starts with all 64 bits set (-1L). The constructor's invalidateAll() call replaces this with 1L.
     */
    private long mDirtyFlags = -1L;

    static {
        // set views that has id
        sViewsWithIds = new SparseIntArray();
        // Value 1 is the bindings slot read by the private constructor. With the root in slot 0,
        // the array needs 2 entries, the count passed to a(...).
        sViewsWithIds.put(2131363069, 1);
    }

    public OverviewWeekChartAltBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OverviewWeekChartAltBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.portfolio.platform.ui.view.chart.overview.OverviewWeekChart) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // invalidateAll() runs last, after mRoot and the super fields are assigned, so the flags are 1L when
        // the constructor returns.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears under one lock. An invalidateAll() racing this call is either cleared here or
        // leaves the flags nonzero again.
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
}
