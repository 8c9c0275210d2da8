/*
 * Exposes final references to a title, three NumberPicker views in a LinearLayout, and a save
 * button. The protected constructor sets them once, after forwarding the binding component, root
 * view and observable-field count to ViewDataBinding.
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

public abstract class NumberPickerLayoutBinding extends ViewDataBinding {

    public final LinearLayout pickerContainer;
    public final NumberPicker pickerOne;
    public final NumberPicker pickerThree;
    public final NumberPicker pickerTwo;
    public final ConstraintLayout rootLayout;
    public final FlexibleButton saveButton;
    public final FlexibleTextView titleText;

    /**
     * The three NumberPicker parameters share a type, so passing them in the wrong position still
     * compiles. Here pickerTwo comes before pickerThree.
     */
    protected NumberPickerLayoutBinding(DataBindingComponent bindingComponent, View view, int i,
                                        ConstraintLayout rootLayout, FlexibleButton saveButton,
                                        FlexibleTextView titleText, LinearLayout pickerContainer,
                                        NumberPicker pickerOne, NumberPicker pickerTwo, NumberPicker pickerThree) {
        super(bindingComponent, view, i);
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.pickerContainer = pickerContainer;
        this.pickerOne = pickerOne;
        this.pickerTwo = pickerTwo;
        this.pickerThree = pickerThree;
    }
}
