/*
 * Gives data-binding access to the calendar view of an inflated layout. The constructor forwards
 * the binding component, the root and the local field count to ViewDataBinding, and keeps the
 * calendar in a final field set once.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;
import androidx.databinding.ViewDataBinding;

/**
 * The active-time month overview (fragment_active_time_overview_month): a month calendar.
 */
public abstract class ActiveTimeOverviewMonthBinding extends ViewDataBinding {
    public final RecyclerViewCalendar calendarMonth;

    protected ActiveTimeOverviewMonthBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerViewCalendar calendarMonth) {
        super(bindingComponent, root, localFieldCount);
        this.calendarMonth = calendarMonth;
    }
}
