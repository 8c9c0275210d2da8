/*
 * Abstract data-binding base that holds four text views, a list and two divider views for a
 * summary list layout, each stored once as a public final reference. SummaryListBinding finds the
 * views and handles rebinding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class AbstractSummaryListBinding extends ViewDataBinding {

    public final FlexibleTextView valueLabelOne;

    public final FlexibleTextView valueLabelTwo;

    public final FlexibleTextView headerLabel;

    public final FlexibleTextView valueLabelThree;

    public final RecyclerView recyclerView;

    public final View dividerTop;

    public final View dividerBottom;

    /**
     * The four FlexibleTextView and two View arguments are matched by position only;
     * SummaryListBinding passes slots 5, 6, 3 and 4 for the texts and slots 1 and 2 for the
     * dividers.
     */
    protected AbstractSummaryListBinding(DataBindingComponent bindingComponent, View view, int i,
                                         FlexibleTextView valueLabelOne, FlexibleTextView valueLabelTwo,
                                         FlexibleTextView headerLabel, FlexibleTextView valueLabelThree, RecyclerView recyclerView,
                                         View dividerTop, View dividerBottom) {
        super(bindingComponent, view, i);
        this.valueLabelOne = valueLabelOne;
        this.valueLabelTwo = valueLabelTwo;
        this.headerLabel = headerLabel;
        this.valueLabelThree = valueLabelThree;
        this.recyclerView = recyclerView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
