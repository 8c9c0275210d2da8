/*
 * Holds the views of a calendar layout for data binding: one RecyclerViewCalendar, one
 * ConstraintLayout and four FlexibleTextView fields, each final and set once by the constructor
 * from views a subclass has already found.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;

public abstract class CalendarBindingBase extends ViewDataBinding {

    public final RecyclerViewCalendar calendarView;

    public final ConstraintLayout contentLayout;

    public final FlexibleTextView firstText;

    public final FlexibleTextView fourthText;

    public final FlexibleTextView secondText;

    public final FlexibleTextView thirdText;

    /**
     * The texts come in first-to-fourth order. All four share one type, so a subclass that swaps
     * two of them still compiles but fills the wrong fields.
     */
    protected CalendarBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerViewCalendar calendarView2, ConstraintLayout contentLayout2, FlexibleTextView firstText2, FlexibleTextView secondText2, FlexibleTextView thirdText2, FlexibleTextView fourthText2) {
        super(bindingComponent, root, localFieldCount);
        this.calendarView = calendarView2;
        this.contentLayout = contentLayout2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
        this.fourthText = fourthText2;
    }
}
