/*
 * Concrete binding for SleepFragmentBinding, whose layout includes item_sleep_day. mapBindings
 * fills five slots: slot 0 is the LinearLayout root, slot 1 is the included
 * SleepDetailFragmentBinding, and slots 2 to 4 are id-mapped views. The parent drives the child:
 * it invalidates the child with itself, asks the child in hasPendingBindings, and runs the child's
 * bindings from executeBindings. Only the parent's own flags are read and written under its lock;
 * the child is called afterwards, outside it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class SleepFragmentBindingImpl extends SleepFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    // The included day layout sits at index 1; the other view ids map to their index in the bound views
    static {
        // IncludedLayouts is sized to the five binding slots. setIncludes places the
        // item_sleep_day include, found under slot 0, into slot 1 as a binding built from
        // R.layout.item_sleep_day.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"item_sleep_day"}, new int[]{1}, new int[]{R.layout.item_sleep_day});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362030, 2);
        sViewsWithIds.put(R.id.day_label, 3);
        sViewsWithIds.put(2131362334, 4);
    }

    public SleepFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: root, the included day binding and three id-mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clears the parent's flags under the lock before the child is updated.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the day binding's pending work. Worked case: right after construction the parent
        // holds 2 and the child 1, and after this call both are 0, so hasPendingBindings returns
        // false.
        executeBindingsOn(this.sleepDayBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the parent's own flags are zero. The child's state then decides the
        // result.
        if (this.sleepDayBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 here versus 1 in the child; hasPendingBindings only tests for non-zero.
            this.mDirtyFlags = 2;
        }
        // Invalidates the day binding as well, so a parent rebind also refreshes the included
        // layout.
        this.sleepDayBinding.invalidateAll();
        requestRebind();
    }

    private SleepFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Passes 1 to the int parameter. Slot to field: 2 container, 1 sleepDayBinding, 3 dayLabel
        // and 4 valueLabel. Slot 1 must be non-null, because invalidateAll calls into it.
        super(dataBindingComponent, view, 1, (ConstraintLayout) views[2], (SleepDetailFragmentBinding) views[1], (FlexibleTextView) views[3], (FlexibleTextView) views[4]);
        // All bits at first; invalidateAll below sets it to 2.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) views[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(view);
        // Must follow the super call, which assigns sleepDayBinding, because invalidateAll
        // dereferences it.
        invalidateAll();
    }
}
