/*
 * Holds final references to a layout's views: a TextInputLayout with its TextInputEditText, two
 * buttons, three icons, several text views, a divider, a ScrollView and two ConstraintLayouts. The
 * protected constructor forwards the binding component, root view and observable-field count to
 * ViewDataBinding. It then stores each view once, with no further state or behaviour.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class ScrollFormLayoutBinding extends ViewDataBinding {

    public final View divider;
    /**
     * Both buttons share the FlexibleButton type, six fields are FlexibleTextView and three are
     * ImageView. Within each type, only the position in the constructor call tells the fields
     * apart.
     */
    public final FlexibleButton primaryButton;
    public final ScrollView scrollContainer;
    public final FlexibleButton secondaryButton;
    public final ConstraintLayout contentLayout;
    public final FlexibleTextView helperText;
    public final ConstraintLayout rootLayout;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final FlexibleTextView labelOne;
    public final FlexibleTextView labelThree;
    public final FlexibleTextView labelTwo;
    public final FlexibleTextView subtitleText;
    public final FlexibleTextView titleText;

    /**
     * Parameters come in a different order from the fields: subtitleText sits between labelOne and
     * labelTwo, and scrollContainer and helperText come last. A subclass must follow this list,
     * since same-typed views would still compile if swapped.
     */
    protected ScrollFormLayoutBinding(DataBindingComponent bindingComponent, View view, int i,
                                      ConstraintLayout rootLayout, ConstraintLayout contentLayout, View divider,
                                      TextInputEditText inputField, FlexibleButton primaryButton,
                                      FlexibleButton secondaryButton, FlexibleTextView labelOne,
                                      FlexibleTextView subtitleText, FlexibleTextView labelTwo,
                                      FlexibleTextView labelThree, FlexibleTextView titleText,
                                      TextInputLayout inputLayout, ImageView iconOne, ImageView iconTwo,
                                      ImageView iconThree, ScrollView scrollContainer, FlexibleTextView helperText) {
        super(bindingComponent, view, i);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.inputField = inputField;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.titleText = titleText;
        this.inputLayout = inputLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.scrollContainer = scrollContainer;
        this.helperText = helperText;
    }
}
