/*
 * Concrete binding for DailySummaryBinding. mapBindings traverses the root once and fills a
 * nine-slot array. Slot 0 is the ConstraintLayout root, and slots 1 to 8 are the views whose ids,
 * written either as literals or as R.id constants, are keys in sViewsWithIds. The private
 * constructor casts each slot to its field type, and invalidateAll leaves a bind pending.
 * mDirtyFlags is read and written under the instance lock in every override.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class DailySummaryBindingImpl extends DailySummaryBinding {
    /**
     * Null because nothing is included; mapBindings needs no include table here.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    // View ids mapped to their index in the bound views
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362490, 1);
        // Example trace: R.id.status_label maps to slot 2, and the constructor passes views[2] as
        // statusLabel.
        sViewsWithIds.put(R.id.status_label, 2);
        sViewsWithIds.put(R.id.unit_label, 3);
        sViewsWithIds.put(2131362304, 4);
        sViewsWithIds.put(2131362731, 5);
        sViewsWithIds.put(2131362280, 6);
        sViewsWithIds.put(2131362279, 7);
        sViewsWithIds.put(R.id.detail_label, 8);
    }

    public DailySummaryBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Nine slots: the root plus the eight indexes used in the table, the highest being 8.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private DailySummaryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slot to field: 7 titleLabel, 6 subtitleLabel, 4 valueLabel, 3 unitLabel, 8 detailLabel,
        // 2 statusLabel, 1 icon and 5 divider. A view of the wrong type in any slot makes its cast
        // throw ClassCastException.
        super(dataBindingComponent, view, 0, (FlexibleTextView) views[7], (FlexibleTextView) views[6], (FlexibleTextView) views[4], (FlexibleTextView) views[3], (FlexibleTextView) views[8], (FlexibleTextView) views[2], (AppCompatImageView) views[1], (View) views[5]);
        // Every bit set at first; invalidateAll below sets it to 1 before the constructor returns.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it.
        setRootTag(view);
        // Runs after the fields are set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are taken and zeroed in one locked step, so no invalidation is lost
            // between the read and the reset.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until the next executeBindings.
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
        // Requested after the lock is released, so the scheduled executeBindings can take the same
        // lock.
        requestRebind();
    }
}
