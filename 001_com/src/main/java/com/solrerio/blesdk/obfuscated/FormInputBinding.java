/*
 * Holds typed references to the views of one form layout: three text inputs, each with its own
 * TextInputLayout, plus a back icon, a ProgressButton, two FlexibleTextViews and a
 * ConstraintLayout container. A subclass finds the views in the inflated hierarchy and passes them
 * to the protected constructor. That constructor is the only code that assigns these public final
 * fields, and nothing here reads or changes the views afterwards.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.ProgressButton;
import com.portfolio.platform.view.RTLImageView;

public abstract class FormInputBinding extends ViewDataBinding {

    public final RTLImageView backIcon;
    public final ConstraintLayout contentLayout;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;

    public final TextInputEditText thirdInput;
    public final TextInputLayout firstInputLayout;
    public final TextInputLayout secondInputLayout;
    public final TextInputLayout thirdInputLayout;

    public final ProgressButton submitButton;
    public final FlexibleTextView subtitleText;

    public final FlexibleTextView titleText;

    /**
     * The parameter order, not the field order, decides which view lands in which field. The
     * container comes first, and the back icon comes only after the three input layouts. A
     * subclass that swaps two arguments of the same type swaps those fields with no error.
     */
    protected FormInputBinding(DataBindingComponent dataBindingComponent, View view, int i, ConstraintLayout constraintLayout,
            TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputLayout textInputLayout,
            TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, RTLImageView rTLImageView, ProgressButton progressButton,
            FlexibleTextView flexibleTextView, FlexibleTextView flexibleTextView2) {
        super(dataBindingComponent, view, i);
        this.contentLayout = constraintLayout;
        this.firstInput = textInputEditText;
        this.secondInput = textInputEditText2;
        this.thirdInput = textInputEditText3;
        this.firstInputLayout = textInputLayout;
        this.secondInputLayout = textInputLayout2;
        this.thirdInputLayout = textInputLayout3;
        this.backIcon = rTLImageView;
        this.submitButton = progressButton;
        this.titleText = flexibleTextView;
        this.subtitleText = flexibleTextView2;
    }
}
