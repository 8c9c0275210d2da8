/*
 * Holds final references to eleven views laid out as three repeated groups plus a header. Each
 * group has a value text, an icon and a divider View, and the header is a title and a status icon.
 * A subclass finds the views and passes them to the protected constructor, which stores each once.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class ThreeLabelBinding extends ViewDataBinding {

    // The dividers are typed as plain View, so any view class is accepted in those positions.
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final FlexibleTextView valueOne;
    public final FlexibleTextView valueTwo;
    public final FlexibleTextView valueThree;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView statusIcon;
    public final FlexibleTextView titleText;

    // Parameters are grouped by type rather than by group: the three values and title come first,
    // then the status icon and three icons, then three dividers. Same-typed neighbours compile in
    // any order, so argument position alone decides which view each field gets.
    protected ThreeLabelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FlexibleTextView valueOne
            , FlexibleTextView valueTwo
            , FlexibleTextView valueThree
            , FlexibleTextView titleText
            , ImageView statusIcon
            , ImageView iconOne
            , ImageView iconTwo
            , ImageView iconThree
            , View dividerOne
            , View dividerTwo
            , View dividerThree
              ) {
        // The base class is set up before the fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

}
