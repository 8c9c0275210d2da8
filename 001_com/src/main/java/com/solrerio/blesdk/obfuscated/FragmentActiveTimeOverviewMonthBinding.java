/*
 * Wraps the active-time month layout: finds its calendar view by id and hands it to
 * ActiveTimeOverviewMonthBinding, keeping the root private. With nothing bound, the dirty flag is
 * the whole state. invalidateAll sets it to 1 and asks for a rebind, and executeBindings resets it
 * to 0.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;

/**
 * Binds fragment_active_time_overview_month.
 */
public class FragmentActiveTimeOverviewMonthBinding extends ActiveTimeOverviewMonthBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // The calendar takes slot 1, the only id slot, so mapBindings is given 2 slots.
        sViewsWithIds.put(R.id.calendar_view, 1);
    }

    public FragmentActiveTimeOverviewMonthBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentActiveTimeOverviewMonthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id calendar_view must be a RecyclerViewCalendar, or this cast throws.
        super(bindingComponent, root, 0, (RecyclerViewCalendar) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that guards every write of the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The layout binds no variables: a rebind only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
