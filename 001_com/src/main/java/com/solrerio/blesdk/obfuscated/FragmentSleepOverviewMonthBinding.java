/*
 * Holds the calendar list view of a sleep month layout as a public final field, set once by a
 * subclass through the protected constructor after the layout is mapped.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class FragmentSleepOverviewMonthBinding extends androidx.databinding.ViewDataBinding {


    // views
    public final com.portfolio.platform.view.recyclerview.RecyclerViewCalendar calendarView;

    protected FragmentSleepOverviewMonthBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.portfolio.platform.view.recyclerview.RecyclerViewCalendar calendarView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.calendarView = calendarView;
    }

}
