/*
 * Locates the three period labels and the tab list of the active-time overview and passes them, in
 * slot order, to ActiveTimeOverviewBinding. Since no variables are bound, it keeps only a dirty
 * flag: invalidateAll raises it and schedules a rebind, and executeBindings lowers it.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.portfolio.platform.view.FlexibleTextView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;

/**
 * Binds fragment_active_time_overview.
 */
public class FragmentActiveTimeOverviewBinding extends ActiveTimeOverviewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ftv7_days, 1);
        sViewsWithIds.put(R.id.ftv_month, 2);
        sViewsWithIds.put(R.id.ftv_today, 3);
        sViewsWithIds.put(R.id.rv_tabs, 4);
    }

    public FragmentActiveTimeOverviewBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 and the ids at 1 to 4, the last being rv_tabs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentActiveTimeOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 must be FlexibleTextViews and slot 4 a RecyclerView in the layout, or the
        // casts throw.
        super(bindingComponent, root, 0, (FlexibleTextView) bindings[1], (FlexibleTextView) bindings[2], (FlexibleTextView) bindings[3], (RecyclerView) bindings[4]);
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
        // Schedules executeBindings rather than running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
