/*
 * Abstract binding for a settings screen with nineteen views: a content ConstraintLayout, nine
 * FlexibleTextViews, a FlexibleButton, three ImageViews, three NumberPickers, a SwitchCompat and a
 * plain View. The subclass supplies these views through the protected constructor, which stores
 * each in a public final field.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.NumberPicker;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
    public final FlexibleTextView labelFour;
    public final NumberPicker hourPicker;
    public final FlexibleTextView labelSix;
    public final FlexibleButton saveButton;
    public final FlexibleTextView labelSeven;
    public final FlexibleTextView labelOne;
    public final ImageView iconThree;
    public final FlexibleTextView titleText;
    public final SwitchCompat enableSwitch;
    public final ImageView iconTwo;
    public final ConstraintLayout contentLayout;
    public final NumberPicker minutePicker;
    public final FlexibleTextView labelFive;
    public final FlexibleTextView labelTwo;
    public final FlexibleTextView labelThree;
    public final FlexibleTextView hintText;
    public final ImageView iconOne;
    public final NumberPicker secondPicker;
    public final View spacerView;

    /**
     * Arguments are matched by position. The nine FlexibleTextViews, the three ImageViews and the
     * three NumberPickers each share a type, so a swap within any group compiles and puts a view
     * in the wrong field.
     */
    protected SettingsFragmentBinding(DataBindingComponent bindingComponent, View view, int fieldCount, ConstraintLayout constraintLayout, FlexibleTextView flexibleTextView, FlexibleTextView flexibleTextView2, FlexibleTextView flexibleTextView3, FlexibleTextView flexibleTextView4, FlexibleTextView flexibleTextView5, FlexibleTextView flexibleTextView6, FlexibleTextView flexibleTextView7, FlexibleButton flexibleButton, FlexibleTextView flexibleTextView8, FlexibleTextView flexibleTextView9, ImageView imageView, ImageView imageView2, ImageView imageView3, NumberPicker numberPicker, NumberPicker numberPicker2, NumberPicker numberPicker3, SwitchCompat switchCompat, View view2) {
        super(bindingComponent, view, fieldCount);
        this.contentLayout = constraintLayout;
        this.labelOne = flexibleTextView;
        this.labelTwo = flexibleTextView2;
        this.labelThree = flexibleTextView3;
        this.labelFour = flexibleTextView4;
        this.labelFive = flexibleTextView5;
        this.labelSix = flexibleTextView6;
        this.labelSeven = flexibleTextView7;
        // The FlexibleButton sits between the seventh and eighth FlexibleTextView parameters, so
        // the eighth and ninth FlexibleTextViews become hintText and titleText.
        this.saveButton = flexibleButton;
        this.hintText = flexibleTextView8;
        this.titleText = flexibleTextView9;
        this.iconOne = imageView;
        this.iconTwo = imageView2;
        this.iconThree = imageView3;
        // The three NumberPickers go in order to hourPicker, minutePicker and secondPicker.
        this.hourPicker = numberPicker;
        this.minutePicker = numberPicker2;
        this.secondPicker = numberPicker3;
        // view2 is typed as plain View, so any view can be passed as spacerView.
        this.enableSwitch = switchCompat;
        this.spacerView = view2;
    }
}
