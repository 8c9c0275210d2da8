/*
 * Holds typed references to twenty-five views of one layout. These are two checkboxes, four
 * TextInputEditTexts with four TextInputLayouts, four FlexibleButtons, four FlexibleTextViews,
 * five ImageViews, a DashBar and a ScrollView. A subclass resolves the views from the inflated
 * hierarchy and passes them to the protected constructor. That constructor is the only code that
 * assigns these public final fields, and no method here reads them afterwards.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class ReminderFormBinding extends ViewDataBinding {

    public final DashBar dashBar;
    public final FlexibleTextView saveText;
    public final FlexibleTextView labelText;
    /**
     * The fourth ImageView argument. The four image fields take the first four ImageView arguments
     * in order, and the fifth goes to iconImage.
     */
    public final ImageView imageFour;
    public final TextInputEditText notesInput;

    public final ImageView imageOne;
    public final TextInputLayout nameInputLayout;
    public final FlexibleButton primaryButton;
    public final TextInputEditText nameInput;
    public final TextInputLayout notesInputLayout;
    public final ScrollView scrollView;

    public final FlexibleButton buttonOne;
    public final FlexibleButton buttonTwo;

    /**
     * The fourth TextInputEditText argument. emailInputLayout likewise takes the fourth
     * TextInputLayout.
     */
    public final TextInputEditText emailInput;
    public final TextInputLayout emailInputLayout;
    public final AppCompatCheckBox firstCheckBox;

    public final TextInputLayout passwordInputLayout;
    public final ImageView iconImage;
    public final FlexibleTextView titleText;

    public final ImageView imageTwo;

    public final FlexibleTextView subtitleText;

    public final TextInputEditText passwordInput;

    public final FlexibleButton buttonThree;

    public final AppCompatCheckBox secondCheckBox;

    public final ImageView imageThree;

    /**
     * Arguments are grouped by type: checkboxes, edit texts, buttons, three text views, input
     * layouts, images, the DashBar and the ScrollView. saveText comes last, even though it is a
     * FlexibleTextView like the three earlier ones. Edit texts and layouts both follow the order
     * notes, password, name, email. Within the buttons, primaryButton comes first and then buttons
     * one to three.
     */
    protected ReminderFormBinding(DataBindingComponent dataBindingComponent, View view, int i, AppCompatCheckBox appCompatCheckBox,
            AppCompatCheckBox appCompatCheckBox2, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3,
            TextInputEditText textInputEditText4, FlexibleButton flexibleButton, FlexibleButton flexibleButton2, FlexibleButton flexibleButton3,
            FlexibleButton flexibleButton4, FlexibleTextView flexibleTextView, FlexibleTextView flexibleTextView2, FlexibleTextView flexibleTextView3,
            TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4,
            ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, DashBar dashBar2,
            ScrollView scrollView2, FlexibleTextView flexibleTextView4) {
        super(dataBindingComponent, view, i);
        this.firstCheckBox = appCompatCheckBox;
        this.secondCheckBox = appCompatCheckBox2;
        this.notesInput = textInputEditText;
        this.passwordInput = textInputEditText2;
        this.nameInput = textInputEditText3;
        this.emailInput = textInputEditText4;
        // The first FlexibleButton argument. The next three fill buttonOne, buttonTwo and
        // buttonThree in that order.
        this.primaryButton = flexibleButton;
        this.buttonOne = flexibleButton2;
        this.buttonTwo = flexibleButton3;
        this.buttonThree = flexibleButton4;
        // The three leading FlexibleTextView arguments fill titleText, labelText and subtitleText
        // in that order.
        this.titleText = flexibleTextView;
        this.labelText = flexibleTextView2;
        this.subtitleText = flexibleTextView3;
        this.notesInputLayout = textInputLayout;
        this.passwordInputLayout = textInputLayout2;
        this.nameInputLayout = textInputLayout3;
        this.emailInputLayout = textInputLayout4;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.imageFour = imageView4;
        // Takes the fifth ImageView argument, which sits right before the DashBar.
        this.iconImage = imageView5;
        this.dashBar = dashBar2;
        this.scrollView = scrollView2;
        // Filled from the final argument, after the ScrollView.
        this.saveText = flexibleTextView4;
    }
}
