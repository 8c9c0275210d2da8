/*
 * Exposes final references to the twelve views of a layout: a title, an icon, two checkboxes, four
 * ConstraintLayout rows and four labels. A concrete subclass locates them and passes them to the
 * protected constructor, which stores each once. Callers then read and update these views directly
 * through the fields.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class CheckableRowsBinding extends ViewDataBinding {

    public final AppCompatCheckBox firstCheck;
    public final AppCompatCheckBox secondCheck;
    public final ConstraintLayout rowOne;
    public final ConstraintLayout rowTwo;
    public final FlexibleTextView labelOne;
    public final FlexibleTextView labelTwo;
    public final FlexibleTextView titleText;
    public final ImageView iconImage;
    public final ConstraintLayout rowThree;
    public final ConstraintLayout rowFour;
    public final FlexibleTextView labelThree;
    public final FlexibleTextView labelFour;

    // The parameter order differs from the field declarations. rowThree, rowFour, labelThree and
    // labelFour come after iconImage. Four ConstraintLayout and five FlexibleTextView parameters
    // share types, so a misordered call still compiles but binds the wrong views.
    protected CheckableRowsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppCompatCheckBox firstCheck
            , AppCompatCheckBox secondCheck
            , ConstraintLayout rowOne
            , ConstraintLayout rowTwo
            , FlexibleTextView labelOne
            , FlexibleTextView labelTwo
            , FlexibleTextView titleText
            , ImageView iconImage
            , ConstraintLayout rowThree
            , ConstraintLayout rowFour
            , FlexibleTextView labelThree
            , FlexibleTextView labelFour
              ) {
        // The base class is set up first. localFieldCount is passed through unchanged before any
        // field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

}
