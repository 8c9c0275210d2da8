/*
 * Holds twenty-one views of a widget-customization layout as public final fields for a binding
 * subclass. The protected constructor forwards the component, root and localFieldCount to
 * ViewDataBinding and copies each remaining argument into the field of the same name. Because
 * every field is final, the constructor must assign each one exactly once. A subclass must pass
 * its views in parameter order, which differs from the order the fields are declared.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.CustomizeWidget;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public abstract class CustomizeWidgetBindingBase extends ViewDataBinding {
    /**
     * Typed as plain View, so whatever view class the layout uses here can be stored without a
     * specific cast.
     */
    public final View bottomDivider;
    public final ConstraintLayout containerContent;
    public final ConstraintLayout containerTop;
    public final ConstraintLayout layoutMain;
    public final CardView cardView;
    public final ImageButton buttonClose;
    public final View divider;
    public final ImageView imageClose;
    public final ImageView imageHeader;
    public final TextView textTitle;
    public final FlexibleTextView labelErrorRequired;
    public final FlexibleTextView labelSelectedCount;
    public final CustomizeWidget widgetSelectedBackground;
    public final CustomizeWidget widgetAddBackground;
    public final CustomizeWidget widgetStepChallenges;

    /**
     * Parameter order is the contract with the subclass: for example labelSelectedWidgets,
     * labelBackground and labelHeader come between imageClose and listSelectedWidgets even though
     * their fields are declared at the end. Four of the parameters are plain View, so the subclass
     * needs no specific cast for them. Two arguments of the same type swapped by a caller would
     * still compile and land in the wrong fields.
     */
    protected CustomizeWidgetBindingBase(DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            View bottomDivider,
            ConstraintLayout containerContent,
            ConstraintLayout containerTop,
            ConstraintLayout layoutMain,
            CardView cardView,
            ImageButton buttonClose,
            View divider,
            ImageView imageClose,
            View labelSelectedWidgets,
            View labelBackground,
            View labelHeader,
            RecyclerViewPager listSelectedWidgets,
            ImageView imageHeader,
            TextView textTitle,
            FlexibleTextView labelAddWidget,
            FlexibleTextView labelErrorRequired,
            FlexibleTextView labelSelectedCount,
            View viewDotIndicator,
            CustomizeWidget widgetSelectedBackground,
            CustomizeWidget widgetAddBackground,
            CustomizeWidget widgetStepChallenges
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomDivider = bottomDivider;
        this.containerContent = containerContent;
        this.containerTop = containerTop;
        this.layoutMain = layoutMain;
        this.cardView = cardView;
        this.buttonClose = buttonClose;
        this.divider = divider;
        this.imageClose = imageClose;
        this.labelSelectedWidgets = labelSelectedWidgets;
        this.labelBackground = labelBackground;
        this.labelHeader = labelHeader;
        this.listSelectedWidgets = listSelectedWidgets;
        this.imageHeader = imageHeader;
        this.textTitle = textTitle;
        this.labelAddWidget = labelAddWidget;
        this.labelErrorRequired = labelErrorRequired;
        this.labelSelectedCount = labelSelectedCount;
        this.viewDotIndicator = viewDotIndicator;
        this.widgetSelectedBackground = widgetSelectedBackground;
        this.widgetAddBackground = widgetAddBackground;
        this.widgetStepChallenges = widgetStepChallenges;
    }

    /**
     * Declared after the constructor, these six are still final and are assigned exactly once in
     * it; Java lets a constructor assign fields declared later in the class.
     */
    public final View labelSelectedWidgets;
    public final View labelBackground;
    public final View labelHeader;
    public final RecyclerViewPager listSelectedWidgets;
    public final FlexibleTextView labelAddWidget;
    public final View viewDotIndicator;
}
