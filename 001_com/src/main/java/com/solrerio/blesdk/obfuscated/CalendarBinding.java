package com.solrerio.blesdk.obfuscated;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;

/**
 * Holds a single RecyclerViewCalendar view, assigned once in the constructor.
 */
public abstract class CalendarBinding extends ViewDataBinding {

    public final RecyclerViewCalendar calendarView;

    protected CalendarBinding(BindingComponent bindingComponent, View view, int fieldCount, RecyclerViewCalendar recyclerViewCalendar) {
        super(bindingComponent, view, fieldCount);
        this.calendarView = recyclerViewCalendar;
    }
}
