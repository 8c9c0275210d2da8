/*
 * Gives data-binding access to the week chart view of an inflated layout. Subclasses pass in the
 * chart found under the root view. The constructor forwards the binding component, the root and
 * the local field count to ViewDataBinding, then keeps the chart in a final field.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.portfolio.platform.ui.view.chart.overview.OverviewWeekChart;
import androidx.databinding.ViewDataBinding;

/**
 * A week overview page (fragment_active_time_overview_week): one week chart.
 */
public abstract class AbstractOverviewWeekChartBinding extends ViewDataBinding {
    public final OverviewWeekChart weekChart;

    protected AbstractOverviewWeekChartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, OverviewWeekChart weekChart) {
        super(bindingComponent, root, localFieldCount);
        this.weekChart = weekChart;
    }
}
