/*
 * Concrete binding for the dashboard layout, whose root is a ConstraintLayout. Its constructor
 * maps fifteen listed ids into slots 1 to 15 of a 16-slot array and passes those views to the
 * superclass constructor by position. It then tags the root with this binding and invalidates
 * itself. The three lifecycle methods share a single dirty-flag word under this object's lock, so
 * the flag can be set from one thread and cleared from another without losing an update.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.indicator.CirclePageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public class ViewDashboardBinding extends AbstractDashBoardBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id listed here is looked up once per binding; an id missing from the inflated layout
     * leaves its slot null.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mRoot;
    /**
     * All bits are set initially; invalidateAll in the constructor replaces this value with 1.
     */
    private long mDirtyFlags = -1L;

    // view ids mapped to their binding slots
    static {
        sViewsWithIds.put(2131362627, 1);
        sViewsWithIds.put(R.id.cl_indicator, 2);
        sViewsWithIds.put(2131362329, 3);
        sViewsWithIds.put(2131362631, 4);
        sViewsWithIds.put(2131362213, 5);
        sViewsWithIds.put(2131362330, 6);
        sViewsWithIds.put(R.id.recycler_pager, 7);
        sViewsWithIds.put(2131362390, 8);
        sViewsWithIds.put(2131362129, 9);
        sViewsWithIds.put(2131362025, 10);
        sViewsWithIds.put(2131362327, 11);
        sViewsWithIds.put(2131362447, 12);
        sViewsWithIds.put(2131362241, 13);
        sViewsWithIds.put(2131362257, 14);
        sViewsWithIds.put(2131362144, 15);
    }

    public ViewDashboardBinding(DataBindingComponent dataBindingComponent, View view) {
        // The length, 16, must be greater than the highest slot, 15.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private ViewDashboardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each argument's position matches a superclass constructor parameter. For example, slot 2
        // (R.id.cl_indicator) is passed as the second view argument, slot 7 (R.id.recycler_pager)
        // is cast to RecyclerViewPager and passed last, and slot 1 is cast to DashBar. Reordering
        // either the slots or the parameters requires updating this call.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[2], (FlexibleButton) bindings[9], (FlexibleButton) bindings[15], (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[13], (FlexibleTextView) bindings[14], (FlexibleTextView) bindings[11], (FlexibleTextView) bindings[3], (FlexibleTextView) bindings[6], (CirclePageIndicator) bindings[8], (ImageView) bindings[12], (DashBar) bindings[1], (ProgressBar) bindings[4], (RecyclerViewPager) bindings[7]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // The tag is cleared once the views are mapped; setRootTag then stores this binding on the
        // root view.
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Taking and resetting the flags in one synchronized block stops a concurrent
            // invalidateAll from slipping in between the read and the reset.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Runs outside the lock and schedules a later executeBindings instead of binding
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
