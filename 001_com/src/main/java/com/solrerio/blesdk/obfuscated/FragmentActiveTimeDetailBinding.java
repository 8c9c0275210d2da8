/*
 * Finds the root and 22 id'd views of the active-time detail layout in one pass and hands the
 * views to OverviewBinding, cast in slot order. The layout binds no variables, so the only state
 * is a dirty flag. The constructor's invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.portfolio.platform.ui.view.chart.overview.OverviewDayChart;
import com.portfolio.platform.view.FlexibleTextView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;

/**
 * Binds fragment_active_time_detail: the active-time day detail (chart, goal, workouts).
 */
public class FragmentActiveTimeDetailBinding extends OverviewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * -1 sets every bit until the constructor narrows it to 1; any nonzero value means a rebind is
     * pending.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.first_layout, 2);
        sViewsWithIds.put(R.id.second_layout, 3);
        sViewsWithIds.put(R.id.third_layout, 4);
        sViewsWithIds.put(R.id.day_chart, 5);
        sViewsWithIds.put(R.id.first_text_view, 6);
        sViewsWithIds.put(R.id.second_text_view, 7);
        sViewsWithIds.put(R.id.third_text_view, 8);
        sViewsWithIds.put(R.id.fourth_text_view, 9);
        sViewsWithIds.put(R.id.fifth_text_view, 10);
        sViewsWithIds.put(R.id.sixth_text_view, 11);
        sViewsWithIds.put(R.id.seventh_text_view, 12);
        sViewsWithIds.put(R.id.eighth_text_view, 13);
        sViewsWithIds.put(R.id.first_image_view, 14);
        sViewsWithIds.put(R.id.second_image_view, 15);
        sViewsWithIds.put(R.id.third_image_view, 16);
        sViewsWithIds.put(R.id.first_view, 17);
        sViewsWithIds.put(R.id.linear_layout, 18);
        sViewsWithIds.put(R.id.progress_bar, 19);
        sViewsWithIds.put(R.id.recycler_view, 20);
        sViewsWithIds.put(R.id.text_view, 21);
        sViewsWithIds.put(R.id.second_view, 22);
    }

    public FragmentActiveTimeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the array size: the root in slot 0 plus the 22 id slots, so the highest slot, 22,
        // still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentActiveTimeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class at that slot in the layout, e.g. slot 5 (day_chart)
        // must be an OverviewDayChart or this throws ClassCastException. 0 means the binding
        // observes no local fields.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (OverviewDayChart) bindings[5], (FlexibleTextView) bindings[6], (FlexibleTextView) bindings[7], (FlexibleTextView) bindings[8], (FlexibleTextView) bindings[9], (FlexibleTextView) bindings[10], (FlexibleTextView) bindings[11], (FlexibleTextView) bindings[12], (FlexibleTextView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16], (View) bindings[17], (LinearLayout) bindings[18], (ProgressBar) bindings[19], (RecyclerView) bindings[20], (TextView) bindings[21], (View) bindings[22]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the layout compiler put on the root for lookup, now that the view has
        // been found.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is a long, whose writes are not atomic in Java without a lock, and
        // hasPendingBindings reads it.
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
