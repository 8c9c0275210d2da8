/*
 * Holds typed references to five views of one layout: a ConstraintLayout container, a confirm
 * button, a title text, a LinearLayout and a NumberPicker. They are set once by the protected
 * constructor from views that a subclass resolves and passes in.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.NumberPicker;

public abstract class NumberPickerBinding extends ViewDataBinding {

    public final FlexibleButton confirmButton;
    public final ConstraintLayout contentLayout;
    public final LinearLayout pickerContainer;
    public final FlexibleTextView titleText;

    public final NumberPicker numberPicker;

    /**
     * Arguments arrive as container, button, title, LinearLayout, then NumberPicker. A subclass
     * must cast its slots in that order, because two arguments of matching type in swapped
     * positions would swap fields silently.
     */
    protected NumberPickerBinding(DataBindingComponent dataBindingComponent, View view, int i, ConstraintLayout constraintLayout,
            FlexibleButton flexibleButton, FlexibleTextView flexibleTextView, LinearLayout linearLayout, NumberPicker numberPicker2) {
        super(dataBindingComponent, view, i);
        this.contentLayout = constraintLayout;
        this.confirmButton = flexibleButton;
        this.titleText = flexibleTextView;
        this.pickerContainer = linearLayout;
        this.numberPicker = numberPicker2;
    }
}
