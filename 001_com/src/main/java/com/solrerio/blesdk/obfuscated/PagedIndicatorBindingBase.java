/*
 * Holds the twelve views of a paged layout with a page indicator as public final fields. The
 * protected constructor forwards the component, root and localFieldCount to ViewDataBinding and
 * copies the twelve views. A subclass such as PagedIndicatorAltBinding resolves those views from
 * its binding array and passes them in parameter order.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.indicator.CustomPageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public abstract class PagedIndicatorBindingBase extends ViewDataBinding {
    public final ConstraintLayout containerBottom;
    public final ConstraintLayout containerTop;
    public final CustomPageIndicator pageIndicator;
    public final FlexibleTextView labelCenter;
    public final ImageView imageIcon;
    public final ProgressBar progressBar;
    public final RecyclerViewPager pager;
    public final TextView textCaption;

    /**
     * Parameter order, not field order, fixes the contract. labelLeft and labelRight come fifth
     * and sixth, and labelStart and labelEnd tenth and twelfth, although those four fields are
     * declared after the constructor. PagedIndicatorAltBinding fills them from slots 12, 11, 6 and
     * 5, so reordering parameters here needs the same change in its argument list.
     */
    protected PagedIndicatorBindingBase(DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            ConstraintLayout containerBottom,
            ConstraintLayout containerTop,
            CustomPageIndicator pageIndicator,
            FlexibleTextView labelCenter,
            FlexibleTextView labelLeft,
            FlexibleTextView labelRight,
            ImageView imageIcon,
            ProgressBar progressBar,
            RecyclerViewPager pager,
            FlexibleTextView labelStart,
            TextView textCaption,
            FlexibleTextView labelEnd
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerBottom = containerBottom;
        this.containerTop = containerTop;
        this.pageIndicator = pageIndicator;
        this.labelCenter = labelCenter;
        this.labelLeft = labelLeft;
        this.labelRight = labelRight;
        this.imageIcon = imageIcon;
        this.progressBar = progressBar;
        this.pager = pager;
        this.labelStart = labelStart;
        this.textCaption = textCaption;
        this.labelEnd = labelEnd;
    }

    /**
     * Declared after the constructor but still final, so each is assigned exactly once there.
     */
    public final FlexibleTextView labelLeft;
    public final FlexibleTextView labelStart;
    public final FlexibleTextView labelRight;
    public final FlexibleTextView labelEnd;
}
