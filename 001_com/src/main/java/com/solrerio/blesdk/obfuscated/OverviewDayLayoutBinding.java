/*
 * Binds an inflated overview day layout to OverviewDayBindingBase. viewIdMap assigns twenty-two
 * view ids to slots 1 to 22, and the public constructor has mapBindings collect the views into a
 * 23-element array. The private constructor casts each slot to the type the base constructor
 * expects, keeps slot 0 as the root and marks the binding dirty. No values are bound, so later
 * calls only set, read or clear the one dirty flag.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;
import com.portfolio.platform.ui.view.chart.overview.OverviewDayGoalChart;
import com.portfolio.platform.uirenew.customview.RecyclerViewEmptySupport;
import com.portfolio.platform.view.FlexibleTextView;

public class OverviewDayLayoutBinding extends OverviewDayBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Every slot from 1 to 22 appears once, matching the 23-entry array whose slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(2131362022, 1);
        viewIdMap.put(2131362416, 2);
        viewIdMap.put(R.id.helper_text, 3);
        viewIdMap.put(2131362006, 4);
        viewIdMap.put(2131362417, 5);
        viewIdMap.put(2131362221, 6);
        viewIdMap.put(2131362220, 7);
        viewIdMap.put(2131362498, 8);
        viewIdMap.put(2131362218, 9);
        viewIdMap.put(2131362216, 10);
        viewIdMap.put(2131362465, 11);
        viewIdMap.put(R.id.coordinator_layout, 12);
        viewIdMap.put(2131362007, 13);
        viewIdMap.put(2131362594, 14);
        viewIdMap.put(2131362295, 15);
        viewIdMap.put(2131362251, 16);
        viewIdMap.put(2131362073, 17);
        viewIdMap.put(2131363009, 18);
        viewIdMap.put(2131362009, 19);
        viewIdMap.put(R.id.add, 20);
        viewIdMap.put(2131362940, 21);
        viewIdMap.put(2131362682, 22);
    }

    public OverviewDayLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIdMap));
    }

    private OverviewDayLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order. For example, slot 20 becomes headerText, slot 17 the chart,
        // slots 2, 5 and 11 the three icons and slot 22 the list. Each cast checks the view's
        // class at runtime, so a view of another class at a slot throws ClassCastException here
        // rather than at first use.
        super(bindingComponent, root, 0, (FlexibleTextView) bindings[20], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[1], (CoordinatorLayout) bindings[12], (OverviewDayGoalChart) bindings[17], (FlexibleTextView) bindings[10], (FlexibleTextView) bindings[9], (FlexibleTextView) bindings[7], (FlexibleTextView) bindings[6], (FlexibleTextView) bindings[16], (FlexibleTextView) bindings[15], (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[11], (View) bindings[8], (ProgressBar) bindings[14], (RecyclerViewEmptySupport) bindings[22], (FlexibleTextView) bindings[21], (TextView) bindings[3], (View) bindings[18]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2 = 0;
        // Reading and zeroing happen together under the lock, so an invalidateAll from another
        // thread lands either before this step and is consumed, or after it and leaves the binding
        // pending.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
