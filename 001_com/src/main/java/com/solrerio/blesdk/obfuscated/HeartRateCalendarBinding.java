/*
 * Holds the calendar list view of a layout as a typed public field, filled once by whichever
 * subclass constructor inflates the layout.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.recyclerview.RecyclerViewHeartRateCalendar;

public abstract class HeartRateCalendarBinding extends ViewDataBinding {
    /**
     * Final, so the view passed at construction stays for the binding's whole life.
     */
    public final RecyclerViewHeartRateCalendar calendarView;

    protected HeartRateCalendarBinding(DataBindingComponent dataBindingComponent, View view, int i, RecyclerViewHeartRateCalendar calendarView) {
        super(dataBindingComponent, view, i);
        this.calendarView = calendarView;
    }
}
