/*
 * Binds the calories month layout by finding its one id'd view, the calendar, and giving it to
 * AbstractCalendarBinding. A dirty flag, guarded by the binding's lock, tracks whether a rebind is
 * due. Since no variables are bound, executeBindings does nothing beyond taking the flag and
 * clearing it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;

/**
 * Two slots: 0 is the private root and 1 the calendar view.
 */
public class FragmentCaloriesOverviewMonthBindingImpl extends AbstractCalendarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_view, 1);
    }

    // views
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public FragmentCaloriesOverviewMonthBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is one more than the highest slot read (1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentCaloriesOverviewMonthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; the view in slot 1 must be a RecyclerViewCalendar.
        super(bindingComponent, root, 0, (RecyclerViewCalendar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's lookup tag once the root has been found.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, after both fields are assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules the rebind instead of running executeBindings in this call.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the flag and zeroes it in one locked step. An invalidateAll that arrives
            // during the rebind then sets it again instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
