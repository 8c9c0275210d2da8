package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class OverviewDayIncludeBindingImpl extends com.solrerio.blesdk.obfuscated.OverviewDayIncludeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    static {
        // Include
        {
            // The 6 equals the count later passed to a(...). Slot 1 is the one cast to
            // LinearLayout. Both include names and both layout values are identical, and their
            // slots 2 and 3 are the ones cast to ActivityWorkoutDayBinding.
            sIncludes = new ViewDataBinding.IncludedLayouts(6);
            sIncludes.setIncludes(
                    1,
                    new String[]{"item_activity_workout_day", "item_activity_workout_day"},
                    new int[]{2, 3},
                    new int[]{R.layout.item_activity_workout_day, R.layout.item_activity_workout_day});
        }
        // set views that has id
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362073, 4);
        sViewsWithIds.put(2131362186, 5);
    }

    public OverviewDayIncludeBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OverviewDayIncludeBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // fieldCount is 2 here and 0 in the other bindings. The two nested bindings come from
        // slots 2 and 3.
        super(bindingComponent, root, 2,
                (com.portfolio.platform.ui.view.chart.overview.OverviewDayChart) bindings[4],
                (com.portfolio.platform.view.FlexibleTextView) bindings[5],
                (ActivityWorkoutDayBinding) bindings[2],
                (ActivityWorkoutDayBinding) bindings[3],
                (android.widget.LinearLayout) bindings[1]);
        // chartLegend's tag is cleared like the root's. It is the only non-root view treated this
        // way in these bindings.
        this.chartLegend.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Own flags are cleared first; then each nested binding goes to d(...), the first before
        // the second.
        executeBindingsOn(this.firstWorkoutItem);
        executeBindingsOn(this.secondWorkoutItem);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 (value 4) is set here, whereas the single-layout bindings use 1L. Both
            // nested bindings are marked through their own invalidateAll() before requestRebind() runs.
            this.mDirtyFlags = 4L;
        }
        this.firstWorkoutItem.invalidateAll();
        this.secondWorkoutItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is released before the nested hasPendingBindings() calls, so this monitor is never held
            // while a nested binding is queried. The result is false only when this binding and
            // both nested ones have zero flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstWorkoutItem.hasPendingBindings()) {
            return true;
        }
        if (secondWorkoutItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
