/*
 * Base binding for a layout that exposes a single RecyclerViewCalendar. A subclass supplies that
 * view, and this class stores it once, passing everything else to ViewDataBinding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;

public abstract class AbstractCalendarBinding extends ViewDataBinding {

    public final RecyclerViewCalendar calendarView;

    protected AbstractCalendarBinding(DataBindingComponent bindingComponent, View view, int i,
                                      RecyclerViewCalendar calendarView) {
        super(bindingComponent, view, i);
        this.calendarView = calendarView;
    }
}
