/*
 * Concrete binding for ActionRowBinding. mapBindings walks the inflated tree once and returns a
 * six-slot array: slot 0 is the ConstraintLayout root, and slots 1 to 5 hold the views whose ids
 * are keys in sViewsWithIds. The private constructor hands those slots to the base fields and then
 * calls invalidateAll, which marks the binding dirty and schedules a rebind. mDirtyFlags is the
 * only per-instance mutable state, and the three overrides touch it only while holding the
 * instance lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

public class ActionRowBindingImpl extends ActionRowBinding {
    /**
     * Never assigned, so it stays null, which tells mapBindings there are no included binding
     * layouts to resolve.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    // View ids mapped to their index in the bound views
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362469, 1);
        sViewsWithIds.put(2131362224, 2);
        sViewsWithIds.put(2131362365, 3);
        sViewsWithIds.put(2131362135, 4);
        sViewsWithIds.put(2131362425, 5);
    }

    public ActionRowBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ActionRowBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slot to field, traced from the table above: 4 becomes primaryButton, 2 titleLabel, 3
        // closeButton, 5 icon and 1 leftIcon.
        super(dataBindingComponent, view, 0, (FlexibleButton) views[4], (FlexibleTextView) views[2], (ImageButton) views[3], (ImageView) views[5], (ImageView) views[1]);
        // Starts with every bit set; the invalidateAll call below narrows it to 1, so a bind is
        // pending from construction on.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the view passed in, so DataBindingUtil.getBinding on that view
        // returns it.
        setRootTag(view);
        // Kept last so the rebind request happens only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under one lock. An invalidateAll racing with this lands
            // either before the read and is consumed, or after it and leaves a new pending bind.
            // Nothing else is evaluated.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and true again after each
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
        // Called outside the synchronized block, so scheduling the rebind does not hold this
        // binding's lock.
        requestRebind();
    }
}
