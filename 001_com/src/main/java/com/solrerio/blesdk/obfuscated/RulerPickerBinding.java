/*
 * Holds typed references to twenty-one views of one layout: two FossilCircleImageViews, a back
 * icon, three FlexibleButtons, seven FlexibleTextViews, two TextInputEditTexts, two
 * TextInputLayouts, two RulerValuePickers, a ProgressButton and a ConstraintLayout container.
 * FragmentProfileEditBindingImpl is the subclass shown that fills it. It resolves the views
 * through mapBindings and hands them to the protected constructor, which assigns every public
 * final field once.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.FossilCircleImageView;
import com.portfolio.platform.view.ProgressButton;
import com.portfolio.platform.view.RTLImageView;
import com.portfolio.platform.view.ruler.RulerValuePicker;

public abstract class RulerPickerBinding extends ViewDataBinding {

    /**
     * Filled from the second FossilCircleImageView argument, which comes after the back icon.
     * photoImage takes the first one.
     */
    public final FossilCircleImageView avatarImage;

    public final RTLImageView backIcon;

    public final FlexibleTextView descriptionText;

    public final FlexibleTextView errorText;
    /**
     * In FragmentProfileEditBindingImpl this field receives the view with id R.id.height_picker.
     */
    public final RulerValuePicker firstRulerPicker;
    /**
     * In FragmentProfileEditBindingImpl this field receives the view with id R.id.weight_picker.
     */
    public final RulerValuePicker secondRulerPicker;

    public final ConstraintLayout contentLayout;
    /**
     * Declared above minLabel, but it takes the fourth FlexibleTextView argument, while minLabel
     * takes the second.
     */
    public final FlexibleTextView maxLabel;
    public final FlexibleTextView minLabel;

    public final ProgressButton submitButton;
    public final FossilCircleImageView photoImage;
    public final TextInputEditText nameInput;

    public final TextInputEditText emailInput;
    public final FlexibleButton primaryButton;
    public final FlexibleButton secondaryButton;
    public final FlexibleButton tertiaryButton;

    public final FlexibleTextView hintText;
    public final FlexibleTextView labelText;
    public final FlexibleTextView unitText;
    public final TextInputLayout nameInputLayout;

    public final TextInputLayout emailInputLayout;

    /**
     * Parameter order decides each field. The five FlexibleTextViews after the buttons fill
     * labelText, minLabel, hintText, maxLabel and unitText in that order. The last two go to
     * errorText and then descriptionText. A subclass that passes two views of the same type in
     * swapped positions swaps their fields with no error.
     */
    protected RulerPickerBinding(DataBindingComponent dataBindingComponent, View view, int i, FossilCircleImageView circleImageView,
            ConstraintLayout constraintLayout, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, FlexibleButton flexibleButton,
            FlexibleButton flexibleButton2, FlexibleButton flexibleButton3, FlexibleTextView flexibleTextView, FlexibleTextView flexibleTextView2,
            FlexibleTextView flexibleTextView3, FlexibleTextView flexibleTextView4, FlexibleTextView flexibleTextView5, TextInputLayout textInputLayout,
            TextInputLayout textInputLayout2, RTLImageView rTLImageView, FossilCircleImageView circleImageView2, RulerValuePicker rulerValuePicker,
            RulerValuePicker rulerValuePicker2, ProgressButton progressButton, FlexibleTextView flexibleTextView6,
            FlexibleTextView flexibleTextView7) {
        super(dataBindingComponent, view, i);
        this.photoImage = circleImageView;
        this.contentLayout = constraintLayout;
        this.nameInput = textInputEditText;
        this.emailInput = textInputEditText2;
        this.primaryButton = flexibleButton;
        this.secondaryButton = flexibleButton2;
        this.tertiaryButton = flexibleButton3;
        this.labelText = flexibleTextView;
        this.minLabel = flexibleTextView2;
        this.hintText = flexibleTextView3;
        this.maxLabel = flexibleTextView4;
        this.unitText = flexibleTextView5;
        this.nameInputLayout = textInputLayout;
        this.emailInputLayout = textInputLayout2;
        // The back icon arrives between the input layouts and the second circle image.
        this.backIcon = rTLImageView;
        this.avatarImage = circleImageView2;
        this.firstRulerPicker = rulerValuePicker;
        this.secondRulerPicker = rulerValuePicker2;
        // The only ProgressButton, passed just before the final two text views.
        this.submitButton = progressButton;
        this.errorText = flexibleTextView6;
        this.descriptionText = flexibleTextView7;
    }
}
