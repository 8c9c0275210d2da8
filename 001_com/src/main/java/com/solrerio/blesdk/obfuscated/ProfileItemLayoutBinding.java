/*
 * Exposes final references to nine text views, a helper text, an ImageView, an RTLImageView and a
 * SwitchCompat, with a ConstraintLayout. The protected constructor assigns them once, after
 * ViewDataBinding gets the binding component, root view and observable-field count.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public abstract class ProfileItemLayoutBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final RTLImageView arrowIcon;
    public final FlexibleTextView helperText;
    public final ConstraintLayout rootLayout;
    public final FlexibleTextView textEight;
    public final FlexibleTextView textFive;
    public final FlexibleTextView textFour;
    public final FlexibleTextView textNine;
    public final FlexibleTextView textOne;
    public final FlexibleTextView textSeven;
    public final FlexibleTextView textSix;
    public final FlexibleTextView textThree;
    public final FlexibleTextView textTwo;
    public final SwitchCompat toggleSwitch;

    /**
     * Ten FlexibleTextView parameters share a type. They arrive as texts one to six, then the
     * arrow, icon and switch, then texts seven to nine and helperText. A subclass must pass them
     * in exactly this order, because swapped text views still compile.
     */
    protected ProfileItemLayoutBinding(DataBindingComponent bindingComponent, View view, int i,
                                       ConstraintLayout rootLayout,
                                       FlexibleTextView textOne, FlexibleTextView textTwo,
                                       FlexibleTextView textThree, FlexibleTextView textFour,
                                       FlexibleTextView textFive, FlexibleTextView textSix,
                                       RTLImageView arrowIcon, ImageView iconImage, SwitchCompat toggleSwitch,
                                       FlexibleTextView textSeven, FlexibleTextView textEight,
                                       FlexibleTextView textNine, FlexibleTextView helperText) {
        // The int is kept by ViewDataBinding as the count of observable local fields.
        super(bindingComponent, view, i);
        this.iconImage = iconImage;
        this.arrowIcon = arrowIcon;
        this.helperText = helperText;
        this.rootLayout = rootLayout;
        this.textEight = textEight;
        this.textFive = textFive;
        this.textFour = textFour;
        this.textNine = textNine;
        this.textOne = textOne;
        this.textSeven = textSeven;
        this.textSix = textSix;
        this.textThree = textThree;
        this.textTwo = textTwo;
        this.toggleSwitch = toggleSwitch;
    }
}
