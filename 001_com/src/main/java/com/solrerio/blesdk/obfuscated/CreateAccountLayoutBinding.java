/*
 * Holds final references to the views of one layout so callers can reach each view directly
 * without lookups. A subclass resolves every view and passes them to the protected constructor.
 * That constructor forwards the binding component, root view and count to ViewDataBinding, then
 * stores each reference once. There is no other state or logic.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class CreateAccountLayoutBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final FlexibleTextView helperText;
    public final ConstraintLayout rootLayout;
    public final FlexibleButton nextButton;
    public final ConstraintLayout formLayoutOne;
    public final ConstraintLayout formLayoutTwo;
    /**
     * Four fields share the EditText type, so two of them swapped in a subclass's constructor call
     * still compile. Only the argument position decides which view each field names.
     */
    public final EditText inputFirstName;
    public final EditText inputLastName;
    public final EditText inputEmail;
    public final EditText inputPassword;
    public final FlexibleTextView labelOne;
    public final FlexibleTextView labelTwo;
    public final FlexibleTextView labelThree;
    public final FlexibleTextView labelFour;
    public final FlexibleTextView labelFive;
    public final ImageView iconLogo;

    /**
     * Parameters arrive in a different order from the field declarations, and subclasses must pass
     * views in this parameter order. The int goes to ViewDataBinding as its count of observable
     * local fields.
     */
    protected CreateAccountLayoutBinding(DataBindingComponent bindingComponent, View view, int i,
                                         FlexibleButton nextButton, ConstraintLayout rootLayout,
                                         ConstraintLayout formLayoutOne, ConstraintLayout formLayoutTwo,
                                         EditText inputFirstName, EditText inputLastName,
                                         EditText inputEmail, EditText inputPassword,
                                         FlexibleTextView labelOne, FlexibleTextView labelTwo,
                                         FlexibleTextView labelThree, FlexibleTextView labelFour,
                                         FlexibleTextView labelFive, ImageView avatarImage,
                                         ImageView iconLogo, FlexibleTextView helperText) {
        super(bindingComponent, view, i);
        this.avatarImage = avatarImage;
        this.helperText = helperText;
        this.rootLayout = rootLayout;
        this.nextButton = nextButton;
        this.formLayoutOne = formLayoutOne;
        this.formLayoutTwo = formLayoutTwo;
        this.inputFirstName = inputFirstName;
        this.inputLastName = inputLastName;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.iconLogo = iconLogo;
    }
}
