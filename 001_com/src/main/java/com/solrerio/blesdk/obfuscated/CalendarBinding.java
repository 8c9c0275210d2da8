/*
 * Abstract data binding whose only exposed view is a RecyclerViewCalendar; the subclass
 * constructor looks that view up in the inflated layout and passes it here to be stored.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;

public abstract class CalendarBinding extends ViewDataBinding {

    public final RecyclerViewCalendar calendarView;

    protected CalendarBinding(DataBindingComponent bindingComponent, View view, int fieldCount, RecyclerViewCalendar recyclerViewCalendar) {
        super(bindingComponent, view, fieldCount);
        this.calendarView = recyclerViewCalendar;
    }
}
