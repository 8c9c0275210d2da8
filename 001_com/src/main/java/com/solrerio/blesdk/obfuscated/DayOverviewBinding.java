/*
 * Concrete binding for the day overview layout. A static table maps view ids to slot indexes,
 * mapBindings fills a 24-slot array from the root, and the private constructor casts each slot
 * into the matching field of AbstractDayOverviewBinding. Its only state is one dirty flag guarded
 * by the instance lock: invalidateAll sets it and schedules a rebind, hasPendingBindings reports
 * it, and executeBindings clears it. No variables or included layouts are bound.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.portfolio.platform.R;
import com.portfolio.platform.ui.view.chart.overview.OverviewDayChart;
import com.portfolio.platform.view.FlexibleTextView;

public class DayOverviewBinding extends AbstractDayOverviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings gets null here, and every slot except the
        // root comes from the id table below.
        sIncludes = null;
        // Each put maps a view id to a slot index. Slots run from 1 to 23 with no gaps or repeats,
        // and the root takes slot 0, which is why 24 slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362022, 1);
        sViewsWithIds.put(2131362416, 2);
        sViewsWithIds.put(R.id.helper_text, 3);
        sViewsWithIds.put(2131362006, 4);
        sViewsWithIds.put(2131362417, 5);
        sViewsWithIds.put(2131362221, 6);
        sViewsWithIds.put(2131362220, 7);
        sViewsWithIds.put(2131362498, 8);
        sViewsWithIds.put(2131362218, 9);
        sViewsWithIds.put(2131362216, 10);
        sViewsWithIds.put(2131362238, 11);
        sViewsWithIds.put(2131362465, 12);
        sViewsWithIds.put(R.id.coordinator_layout, 13);
        sViewsWithIds.put(R.id.app_bar_layout, 14);
        sViewsWithIds.put(2131362007, 15);
        sViewsWithIds.put(2131362594, 16);
        sViewsWithIds.put(2131362295, 17);
        sViewsWithIds.put(2131362251, 18);
        sViewsWithIds.put(2131362073, 19);
        sViewsWithIds.put(2131362510, 20);
        sViewsWithIds.put(2131363009, 21);
        sViewsWithIds.put(2131362289, 22);
        sViewsWithIds.put(2131362661, 23);
    }

    // views
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public DayOverviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes,
                sViewsWithIds));
    }

    private DayOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the id table assigned. For example, slot 14 holds the view with
        // id R.id.app_bar_layout and becomes appBarLayout, and slot 13 holds the coordinator. A
        // renumbered put must be mirrored here, or a cast fails or a view lands in the wrong
        // field.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[14],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[15],
                (ConstraintLayout) bindings[1],
                (CoordinatorLayout) bindings[13],
                (OverviewDayChart) bindings[19], (FlexibleTextView) bindings[10],
                (FlexibleTextView) bindings[9], (FlexibleTextView) bindings[7], (FlexibleTextView) bindings[6],
                (FlexibleTextView) bindings[11], (FlexibleTextView) bindings[18], (FlexibleTextView) bindings[22],
                (FlexibleTextView) bindings[17], (ImageView) bindings[2], (ImageView) bindings[5],
                (ImageView) bindings[12], (View) bindings[8], (LinearLayout) bindings[20],
                (ProgressBar) bindings[16], (RecyclerView) bindings[23], (TextView) bindings[3],
                (View) bindings[21]);
        // Slot 0 is the root view, kept only privately; its tag is cleared once mapping is done.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // invalidateAll() runs last, after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag starts at -1 and the constructor's invalidateAll sets it to 1, so a new
            // binding reports pending work until executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag value this binding sets, and it has no nested bindings to
            // invalidate.
            dirtyFlags = 1;
        }
        // requestRebind schedules a later executeBindings pass instead of running it in place.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The read and the reset happen together under the lock, so an invalidateAll on
            // another thread cannot slip in between them and be lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
