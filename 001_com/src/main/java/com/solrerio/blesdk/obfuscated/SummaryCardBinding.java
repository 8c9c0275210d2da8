/*
 * Abstract binding for a summary card that exposes four FlexibleTextViews, a RecyclerView and two
 * plain Views used as dividers. The protected constructor stores each of these views once, taking
 * them from the subclass that looks them up.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class SummaryCardBinding extends ViewDataBinding {
    public final FlexibleTextView titleText;
    public final FlexibleTextView valueText;
    public final FlexibleTextView unitText;
    public final FlexibleTextView labelText;
    public final RecyclerView recyclerView;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * Parameter order is not field order: the first FlexibleTextView becomes valueText, the second
     * unitText, the third titleText and the fourth labelText. view2 and view3 go to topDivider and
     * bottomDivider.
     */
    protected SummaryCardBinding(DataBindingComponent bindingComponent, View view, int fieldCount, FlexibleTextView flexibleTextView,
                                 FlexibleTextView flexibleTextView2, FlexibleTextView flexibleTextView3,
                                 FlexibleTextView flexibleTextView4, RecyclerView recyclerView, View view2,
                                 View view3) {
        super(bindingComponent, view, fieldCount);
        this.valueText = flexibleTextView;
        this.unitText = flexibleTextView2;
        this.titleText = flexibleTextView3;
        this.labelText = flexibleTextView4;
        this.recyclerView = recyclerView;
        this.topDivider = view2;
        this.bottomDivider = view3;
    }
}
