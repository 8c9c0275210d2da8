/*
 * Concrete binding for SleepDetailFragmentBinding. mapBindings walks the tree once into a
 * twelve-slot array. Slot 0 is the root ConstraintLayout, and it is kept in the base field
 * rootLayout instead of a private field. Slots 1 to 11 come from sViewsWithIds, whose keys mix
 * literal ids and R.id constants. The constructor casts each slot to its field and then calls
 * invalidateAll, and the overrides manage a single flag word under the instance lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class SleepDetailFragmentBindingImpl extends SleepDetailFragmentBinding {
    /**
     * Stays null because this layout includes no other binding layouts.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    // View ids mapped to their index in the bound views
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362221, 1);
        sViewsWithIds.put(2131362220, 2);
        sViewsWithIds.put(2131362498, 3);
        // Example trace: R.id.summary_layout maps to slot 4, and the constructor passes views[4]
        // as summaryLayout.
        sViewsWithIds.put(R.id.summary_layout, 4);
        sViewsWithIds.put(R.id.goal_label, 5);
        sViewsWithIds.put(R.id.start_time_label, 6);
        sViewsWithIds.put(R.id.end_time_label, 7);
        sViewsWithIds.put(R.id.duration_label, 8);
        sViewsWithIds.put(2131362216, 9);
        sViewsWithIds.put(2131362238, 10);
        sViewsWithIds.put(2131362268, 11);
    }

    public SleepDetailFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Twelve slots: the root plus indexes 1 through 11 from the table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private SleepDetailFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slot to field: 4 summaryLayout, 0 rootLayout, 9 sleepTotalLabel, 2 sleepAwakeLabel, 1
        // sleepLightLabel, 10 sleepDeepLabel, 11 dateLabel, 3 divider, 5 goalLabel, 6
        // startTimeLabel, 7 endTimeLabel and 8 durationLabel.
        super(dataBindingComponent, view, 0, (ConstraintLayout) views[4], (ConstraintLayout) views[0], (FlexibleTextView) views[9], (FlexibleTextView) views[2], (FlexibleTextView) views[1], (FlexibleTextView) views[10], (FlexibleTextView) views[11], (View) views[3], (FlexibleTextView) views[5], (FlexibleTextView) views[6], (FlexibleTextView) views[7], (FlexibleTextView) views[8]);
        this.mDirtyFlags = -1;
        // Uses the base field because no private field holds the root; rootLayout was already
        // assigned by the super call.
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so it can be fetched from the view later.
        setRootTag(view);
        // Leaves mDirtyFlags at 1 with a rebind scheduled. When this binding is included by
        // SleepFragmentBindingImpl, that parent's invalidateAll calls it again.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Consumes the pending flags atomically; nothing else is evaluated for this layout.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports a pending bind while the flags are non-zero. SleepFragmentBindingImpl
            // consults this for its included day binding.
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
        // Requested outside the lock, so the scheduled executeBindings can acquire it.
        requestRebind();
    }
}
