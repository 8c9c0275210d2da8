/*
 * Builds the calendar binding from an inflated view. mapBindings walks the view tree into a
 * two-slot array: slot 0 becomes the root layout and slot 1 the calendar view. A single dirty-flag
 * word records whether a rebind is pending. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.recyclerview.RecyclerViewHeartRateCalendar;

public class HeartRateCalendarBindingImpl extends HeartRateCalendarBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // The only keyed slot; slot 0 is read as the root below, which is why mapBindings is asked
        // for 2 slots.
        sViewsWithIds.put(R.id.calendar_view, 1);
    }

    public HeartRateCalendarBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private HeartRateCalendarBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RecyclerViewHeartRateCalendar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Slot 0 must hold the root view, or this call fails. Its tag is cleared, then setRootTag
        // stores this binding on the given view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Nothing is bound here; only the dirty flags are reset.
    @Override
    public void executeBindings() {
        // The flags are read and cleared under the same lock invalidateAll takes. A concurrent
        // invalidate therefore lands either before the clear and is consumed, or after it and
        // stays pending.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
