/*
 * Holds typed references to twenty-three views of one layout. These are four CustomEditGoalView
 * items, four label texts, three FlexibleEditText inputs, a header text and a save text, two
 * LinearLayout rows, a ScrollView, a back icon, two plain View dividers, two Guidelines, a Barrier
 * and a ConstraintLayout container. A subclass resolves the views and passes them to the protected
 * constructor. That constructor is the only code that assigns these public final fields, so they
 * stay fixed for the life of the binding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.CustomEditGoalView;
import com.portfolio.platform.view.FlexibleEditText;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public abstract class GoalEditBinding extends ViewDataBinding {

    /**
     * Barrier and Guideline are ConstraintLayout helpers, and they are kept here like any other
     * view.
     */
    public final Barrier barrier;

    public final RTLImageView backIcon;

    public final Guideline endGuideline;
    public final CustomEditGoalView editGoalOne;

    public final CustomEditGoalView editGoalTwo;
    public final CustomEditGoalView editGoalThree;

    public final CustomEditGoalView editGoalFour;
    public final FlexibleEditText goalInput;

    /**
     * Declared above minInput, but it is filled from the third FlexibleEditText argument, while
     * minInput takes the second.
     */
    public final FlexibleEditText maxInput;
    public final FlexibleEditText minInput;

    public final ConstraintLayout contentLayout;

    public final FlexibleTextView headerText;

    public final FlexibleTextView labelFour;

    public final FlexibleTextView labelOne;

    public final FlexibleTextView labelThree;

    public final FlexibleTextView labelTwo;

    public final FlexibleTextView saveText;

    public final Guideline startGuideline;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;
    public final ScrollView scrollView;
    /**
     * Both dividers are typed as plain View, so the subclass's cast accepts any view type in their
     * slots.
     */
    public final View dividerBottom;

    public final View dividerTop;

    /**
     * Parameter order differs from the field order. The Barrier comes first, startGuideline sits
     * between the labels and the back icon, and endGuideline comes last. The sixth
     * FlexibleTextView comes after the ScrollView and becomes saveText. Subclasses must cast their
     * slots to match this order, not the order of the declarations.
     */
    protected GoalEditBinding(DataBindingComponent dataBindingComponent, View view, int i, Barrier barrier2, ConstraintLayout constraintLayout,
            CustomEditGoalView customEditGoalView, CustomEditGoalView customEditGoalView2, CustomEditGoalView customEditGoalView3,
            CustomEditGoalView customEditGoalView4, FlexibleEditText flexibleEditText, FlexibleEditText flexibleEditText2,
            FlexibleEditText flexibleEditText3, FlexibleTextView flexibleTextView, FlexibleTextView flexibleTextView2,
            FlexibleTextView flexibleTextView3, FlexibleTextView flexibleTextView4, FlexibleTextView flexibleTextView5, Guideline guideline,
            RTLImageView rTLImageView, LinearLayout linearLayout, LinearLayout linearLayout2, ScrollView scrollView2, FlexibleTextView flexibleTextView6,
            View view2, View view3, Guideline guideline2) {
        super(dataBindingComponent, view, i);
        this.barrier = barrier2;
        this.contentLayout = constraintLayout;
        this.editGoalOne = customEditGoalView;
        this.editGoalTwo = customEditGoalView2;
        this.editGoalThree = customEditGoalView3;
        this.editGoalFour = customEditGoalView4;
        this.goalInput = flexibleEditText;
        this.minInput = flexibleEditText2;
        this.maxInput = flexibleEditText3;
        // headerText takes the first FlexibleTextView argument, and the four labels take the next
        // four in order, one through four.
        this.headerText = flexibleTextView;
        this.labelOne = flexibleTextView2;
        this.labelTwo = flexibleTextView3;
        this.labelThree = flexibleTextView4;
        this.labelFour = flexibleTextView5;
        this.startGuideline = guideline;
        this.backIcon = rTLImageView;
        this.firstRow = linearLayout;
        this.secondRow = linearLayout2;
        this.scrollView = scrollView2;
        this.saveText = flexibleTextView6;
        this.dividerTop = view2;
        this.dividerBottom = view3;
        this.endGuideline = guideline2;
    }
}
