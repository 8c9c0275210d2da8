/*
 * Holds final references to the views of one layout. These are a CardView, a RecyclerViewPager
 * with a next-page icon, a close button, several text views, divider and separator views, three
 * section layouts and seven CustomizeWidget views. The protected constructor forwards the binding
 * component, root view and observable-field count to ViewDataBinding, then stores every reference
 * exactly once. There is no other state or logic.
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

public abstract class PresetsLayoutBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    /**
     * Seven fields are plain View instances: four dividers and three separators. Since any view
     * fits that type, swapped arguments still compile, and only the position in the constructor
     * call decides which view each field gets.
     */
    public final View dividerBottom;
    public final View dividerOne;
    public final View dividerTop;
    public final View dividerTwo;
    public final FlexibleTextView descriptionText;
    public final ImageView iconFirst;
    public final ImageView iconPageNext;
    public final ImageView iconSecond;
    public final FlexibleTextView labelText;
    public final RecyclerViewPager pageViewPager;
    public final View separatorOne;
    public final View separatorThree;
    public final View separatorTwo;
    public final FlexibleTextView subtitleText;
    /**
     * Unlike the other texts this one is a plain TextView, so the subclass's cast at this position
     * must match.
     */
    public final TextView titleText;
    public final CardView cardContainer;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout sectionLayoutA;
    public final ConstraintLayout sectionLayoutB;
    public final ConstraintLayout sectionLayoutC;
    /**
     * The seven CustomizeWidget fields also share one type, so their constructor order matters in
     * the same way.
     */
    public final CustomizeWidget widgetFive;
    public final CustomizeWidget widgetFour;
    public final CustomizeWidget widgetOne;
    public final CustomizeWidget widgetSeven;
    public final CustomizeWidget widgetSix;
    public final CustomizeWidget widgetThree;
    public final CustomizeWidget widgetTwo;

    /**
     * The parameter list orders views differently from the fields: dividerTop comes first, and the
     * widgets appear as one, three, four, five, two, six, seven. Subclasses must follow this order
     * exactly.
     */
    protected PresetsLayoutBinding(DataBindingComponent bindingComponent, View view, int i, View dividerTop,
                                   ConstraintLayout rootLayout, ConstraintLayout sectionLayoutA,
                                   ConstraintLayout sectionLayoutB, ConstraintLayout sectionLayoutC,
                                   CardView cardContainer, ImageButton closeButton, View dividerOne, View dividerTwo,
                                   ImageView iconFirst, ImageView iconSecond, View separatorOne, View separatorTwo,
                                   View separatorThree, RecyclerViewPager pageViewPager, ImageView iconPageNext,
                                   TextView titleText, FlexibleTextView subtitleText, FlexibleTextView labelText,
                                   FlexibleTextView descriptionText, View dividerBottom, CustomizeWidget widgetOne,
                                   CustomizeWidget widgetThree, CustomizeWidget widgetFour,
                                   CustomizeWidget widgetFive, CustomizeWidget widgetTwo,
                                   CustomizeWidget widgetSix, CustomizeWidget widgetSeven) {
        // The int becomes ViewDataBinding's count of observable local fields.
        super(bindingComponent, view, i);
        this.closeButton = closeButton;
        this.dividerBottom = dividerBottom;
        this.dividerOne = dividerOne;
        this.dividerTop = dividerTop;
        this.dividerTwo = dividerTwo;
        this.descriptionText = descriptionText;
        this.iconFirst = iconFirst;
        this.iconPageNext = iconPageNext;
        this.iconSecond = iconSecond;
        this.labelText = labelText;
        this.pageViewPager = pageViewPager;
        this.separatorOne = separatorOne;
        this.separatorThree = separatorThree;
        this.separatorTwo = separatorTwo;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.cardContainer = cardContainer;
        this.rootLayout = rootLayout;
        this.sectionLayoutA = sectionLayoutA;
        this.sectionLayoutB = sectionLayoutB;
        this.sectionLayoutC = sectionLayoutC;
        this.widgetFive = widgetFive;
        this.widgetFour = widgetFour;
        this.widgetOne = widgetOne;
        this.widgetSeven = widgetSeven;
        this.widgetSix = widgetSix;
        this.widgetThree = widgetThree;
        this.widgetTwo = widgetTwo;
    }
}
