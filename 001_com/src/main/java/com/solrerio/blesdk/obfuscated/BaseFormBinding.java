/*
 * Holds seventeen typed view references as public final fields set once in the constructor: two
 * barriers, a submit button, two text inputs with their layouts, three images, two floating action
 * buttons and five text views. FormBinding supplies them from its mapBindings slots in this
 * parameter order. BaseDashFormBinding carries these fields plus five more, but neither class
 * extends the other, so one can't stand in for the other.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseFormBinding extends ViewDataBinding {

    public final Barrier topBarrier;
    public final Barrier bottomBarrier;
    public final com.portfolio.platform.view.FlexibleButton submitButton;
    public final TextInputEditText inputEdit;
    public final TextInputEditText secondInputEdit;
    public final TextInputLayout inputLayout;
    public final TextInputLayout secondInputLayout;
    public final ImageView iconImage;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final FloatingActionButton primaryFab;
    public final FloatingActionButton secondaryFab;
    public final com.portfolio.platform.view.FlexibleTextView firstLabel;
    public final com.portfolio.platform.view.FlexibleTextView secondLabel;
    public final com.portfolio.platform.view.FlexibleTextView thirdLabel;
    public final com.portfolio.platform.view.FlexibleTextView fourthLabel;
    public final com.portfolio.platform.view.FlexibleTextView captionText;

    /**
     * The list repeats types (two TextInputEditTexts, two TextInputLayouts, three ImageViews, two
     * FloatingActionButtons and five FlexibleTextViews), so an out-of-order call still compiles.
     * For example, passing slots 15 and 16 in reverse would swap secondLabel and thirdLabel
     * without any error.
     */
    protected BaseFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Barrier topBarrier
            , Barrier bottomBarrier
            , com.portfolio.platform.view.FlexibleButton submitButton
            , TextInputEditText inputEdit
            , TextInputEditText secondInputEdit
            , TextInputLayout inputLayout
            , TextInputLayout secondInputLayout
            , ImageView iconImage
            , ImageView firstIcon
            , ImageView secondIcon
            , FloatingActionButton primaryFab
            , FloatingActionButton secondaryFab
            , com.portfolio.platform.view.FlexibleTextView firstLabel
            , com.portfolio.platform.view.FlexibleTextView secondLabel
            , com.portfolio.platform.view.FlexibleTextView thirdLabel
            , com.portfolio.platform.view.FlexibleTextView fourthLabel
            , com.portfolio.platform.view.FlexibleTextView captionText
    ) {
        // Nothing is checked for null. If the subclass's mapping leaves a slot empty, that slot
        // reaches its field as null.
        super(bindingComponent, root, localFieldCount);
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.submitButton = submitButton;
        this.inputEdit = inputEdit;
        this.secondInputEdit = secondInputEdit;
        this.inputLayout = inputLayout;
        this.secondInputLayout = secondInputLayout;
        this.iconImage = iconImage;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.captionText = captionText;
    }
}
