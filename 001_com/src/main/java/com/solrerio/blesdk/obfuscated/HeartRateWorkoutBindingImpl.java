/*
 * Builds the workout card binding, including two nested bindings. The static setup declares the
 * two included layouts that mapBindings inflates into slots 2 and 3 inside the view at slot 1. The
 * constructor casts those two slots as the child bindings. invalidateAll, executeBindings and
 * hasPendingBindings each act on this binding's flags first and then on both children. Each call
 * therefore covers the whole card.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.chart.TodayHeartRateChart;

public class HeartRateWorkoutBindingImpl extends HeartRateWorkoutBinding {

    /**
     * Sized for 8 slots, the same count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // The included layouts must be registered before sViewsWithIds. mapBindings receives both
        // tables and needs each to place views into slots.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includedLayouts;
        // Two workout day layouts are included into the view at index 1.
        includedLayouts.setIncludes(1, new String[]{"item_heartrate_workout_day", "item_heartrate_workout_day"},
                new int[]{2, 3}, new int[]{R.layout.item_heartrate_workout_day, R.layout.item_heartrate_workout_day});
        // Keys fill slots 4 to 7; slot 0 is the root and slots 1 to 3 come from the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362799, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(2131362186, 6);
        sViewsWithIds.put(2131362408, 7);
    }

    public HeartRateWorkoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private HeartRateWorkoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Unlike the other bindings here, this passes 2 as the int for ViewDataBinding. Slot 1
        // becomes summaryLayout, the view that holds both includes. Slots 2 and 3 become
        // firstChild and secondChild. Slots 4 to 7 become the chart, llContent, titleText and
        // ivIcon.
        super(dataBindingComponent, view, 2, (FlexibleTextView) bindings[6], (DailySummaryBinding) bindings[2],
                (DailySummaryBinding) bindings[3], (ImageView) bindings[7], (LinearLayout) bindings[5], (LinearLayout) bindings[1], (TodayHeartRateChart) bindings[4]);
        // The include container's tag is cleared, as is the root's on the next lines.
        this.summaryLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs last, after both children are stored, because invalidateAll calls into each child.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock, but the children are executed outside it. No
            // lock is held while each child runs its own bindings.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs firstChild's bindings before secondChild's.
        executeBindingsOn(this.firstChild);
        executeBindingsOn(this.secondChild);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 4 rather than 1; hasPendingBindings treats any nonzero value as pending.
            this.mDirtyFlags = 4;
        }
        // Each child is invalidated too, so the parent's next rebind finds both children pending.
        this.firstChild.invalidateAll();
        this.secondChild.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first under the lock, and the lock is released
        // before the children are queried.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstChild.hasPendingBindings()) {
            return true;
        }
        if (this.secondChild.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and both children report nothing pending.
        return false;
    }
}
