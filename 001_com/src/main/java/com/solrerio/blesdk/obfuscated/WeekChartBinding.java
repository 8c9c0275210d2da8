package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.ui.view.chart.overview.OverviewWeekChart;

/**
 * Two slots: 0 is the private root and 1 the week chart.
 */
public class WeekChartBinding extends AbstractWeekChartBinding {

    private static final ViewDataBinding.b sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363069, 1);
    }

    // views
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public WeekChartBinding(BindingComponent bindingComponent, View root) {
        // 2 is one more than the highest slot read (1).
        this(bindingComponent, root, a(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WeekChartBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (OverviewWeekChart) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        at(root);
        // im() runs last, after both fields are assigned.
        im();
    }

    @Override
    public boolean io() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void im() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        iq();
    }

    @Override
    public void il() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
