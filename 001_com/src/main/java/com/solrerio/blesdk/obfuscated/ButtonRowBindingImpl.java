/*
 * Concrete binding for ButtonRowBinding. mapBindings scans the root view once and fills a
 * five-slot array: slot 0 is the ConstraintLayout root and slots 1 to 4 are the views keyed in
 * sViewsWithIds. The private constructor assigns those slots to the base fields and then calls
 * invalidateAll to schedule the first bind. The dirty flags are cleared by executeBindings and
 * read by hasPendingBindings, each time under the instance lock.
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

public class ButtonRowBindingImpl extends ButtonRowBinding {
    /**
     * Left null because this layout has no includes; mapBindings then resolves only the ids in
     * sViewsWithIds.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    // View ids mapped to their index in the bound views
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362224, 1);
        sViewsWithIds.put(2131362365, 2);
        sViewsWithIds.put(2131362135, 3);
        sViewsWithIds.put(2131362425, 4);
    }

    public ButtonRowBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The count 5 must equal one root slot plus the four table entries, or an index in the
        // table would fall outside the array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ButtonRowBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slot to field: 3 primaryButton, 1 titleLabel, 2 closeButton and 4 icon, matching the
        // indexes in the static table.
        super(dataBindingComponent, view, 0, (FlexibleButton) views[3], (FlexibleTextView) views[1], (ImageButton) views[2], (ImageView) views[4]);
        // All bits set as a starting value; invalidateAll replaces it with 1 a few lines later.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // Must follow the field assignments because it requests a rebind that may run against
        // them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Swaps the flags to zero under the lock, so hasPendingBindings reports false once
            // this has run.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means invalidateAll has run since the last executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag value this class sets after construction is 1, and requestRebind then
            // schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
