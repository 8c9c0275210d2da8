/*
 * Concrete binding for the heart-rate day row. The static block gives each of twelve view ids a
 * slot from 1 to 12; slot 0 is the root. mapBindings walks the inflated tree into a 13-slot array,
 * and the private constructor casts those slots into the parent's fields. No variables are bound,
 * so the dirty-flag methods only track whether a rebind is pending.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.portfolio.platform.view.FlexibleTextView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;

/**
 * Binds item_heart_rate_day.
 */
public class ItemHeartRateDayBindingImpl extends ItemHeartRateDayBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        // Each id maps to its index in the bindings array, and that index must match the cast
        // position in the private constructor: R.id.ftv_max_value goes to slot 7 and becomes
        // ftvMaxValue.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_container, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.daily_item, 3);
        sViewsWithIds.put(R.id.ftv_day_of_month, 4);
        sViewsWithIds.put(R.id.ftv_day_of_week, 5);
        sViewsWithIds.put(R.id.ftv_max_unit, 6);
        sViewsWithIds.put(R.id.ftv_max_value, 7);
        sViewsWithIds.put(R.id.ftv_no_record, 8);
        sViewsWithIds.put(R.id.ftv_resting_unit, 9);
        sViewsWithIds.put(R.id.ftv_resting_value, 10);
        sViewsWithIds.put(R.id.ftv_weekly, 11);
        sViewsWithIds.put(R.id.ftv_weekly_value, 12);
    }

    public ItemHeartRateDayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is slot 0 for the root plus the twelve ids above; it must grow whenever an id is
        // added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemHeartRateDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the views in slot order 1 to 12.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (FlexibleTextView) bindings[4], (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[6], (FlexibleTextView) bindings[7], (FlexibleTextView) bindings[8], (FlexibleTextView) bindings[9], (FlexibleTextView) bindings[10], (FlexibleTextView) bindings[11], (FlexibleTextView) bindings[12]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules one rebind, which executeBindings answers by clearing
        // it.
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
