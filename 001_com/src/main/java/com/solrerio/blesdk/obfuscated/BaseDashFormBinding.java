/*
 * Holds twenty-two typed view references as public final fields assigned once in the constructor:
 * two text inputs with their layouts, a submit button, two floating action buttons, icons, labels
 * and more. It has five more fields than BaseFormBinding: leftIcon, dashBar, scrollView,
 * headerText and footerText. DashFormBinding fills every field from its mapBindings slots, so its
 * call must match the parameter order here.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.ui.view.DashBar;

public abstract class BaseDashFormBinding extends ViewDataBinding {

    public final Barrier topBarrier;
    public final Barrier bottomBarrier;
    public final com.portfolio.platform.view.FlexibleButton submitButton;
    public final TextInputEditText inputEdit;
    public final TextInputEditText secondInputEdit;
    public final TextInputLayout inputLayout;
    public final TextInputLayout secondInputLayout;
    /**
     * leftIcon comes before iconImage here, whereas BaseFormBinding starts its ImageViews with
     * iconImage. Code that handles both bindings can't rely on the same parameter position for an
     * icon.
     */
    public final ImageView leftIcon;
    public final ImageView iconImage;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final FloatingActionButton primaryFab;
    public final FloatingActionButton secondaryFab;
    /**
     * This DashBar field has no counterpart in BaseFormBinding. In DashFormBinding it comes from
     * slot 2, and scrollView from slot 5.
     */
    public final DashBar dashBar;
    public final ScrollView scrollView;
    public final com.portfolio.platform.view.FlexibleTextView headerText;
    public final com.portfolio.platform.view.FlexibleTextView firstLabel;
    public final com.portfolio.platform.view.FlexibleTextView secondLabel;
    public final com.portfolio.platform.view.FlexibleTextView thirdLabel;
    /**
     * footerText sits between thirdLabel and fourthLabel, so the label fields are not contiguous
     * in the parameter list.
     */
    public final com.portfolio.platform.view.FlexibleTextView footerText;
    public final com.portfolio.platform.view.FlexibleTextView fourthLabel;
    public final com.portfolio.platform.view.FlexibleTextView captionText;

    /**
     * Types repeat across the list: two TextInputEditTexts, two TextInputLayouts, four ImageViews,
     * two FloatingActionButtons and seven FlexibleTextViews. The compiler therefore can't catch a
     * misordered call. For example, swapping inputEdit and secondInputEdit in a subclass call
     * compiles and silently exchanges the two fields.
     */
    protected BaseDashFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Barrier topBarrier
            , Barrier bottomBarrier
            , com.portfolio.platform.view.FlexibleButton submitButton
            , TextInputEditText inputEdit
            , TextInputEditText secondInputEdit
            , TextInputLayout inputLayout
            , TextInputLayout secondInputLayout
            , ImageView leftIcon
            , ImageView iconImage
            , ImageView firstIcon
            , ImageView secondIcon
            , FloatingActionButton primaryFab
            , FloatingActionButton secondaryFab
            , DashBar dashBar
            , ScrollView scrollView
            , com.portfolio.platform.view.FlexibleTextView headerText
            , com.portfolio.platform.view.FlexibleTextView firstLabel
            , com.portfolio.platform.view.FlexibleTextView secondLabel
            , com.portfolio.platform.view.FlexibleTextView thirdLabel
            , com.portfolio.platform.view.FlexibleTextView footerText
            , com.portfolio.platform.view.FlexibleTextView fourthLabel
            , com.portfolio.platform.view.FlexibleTextView captionText
    ) {
        // localFieldCount is handed on unchanged, and DashFormBinding passes 0. No view argument
        // is checked for null.
        super(bindingComponent, root, localFieldCount);
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.submitButton = submitButton;
        this.inputEdit = inputEdit;
        this.secondInputEdit = secondInputEdit;
        this.inputLayout = inputLayout;
        this.secondInputLayout = secondInputLayout;
        this.leftIcon = leftIcon;
        this.iconImage = iconImage;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.dashBar = dashBar;
        this.scrollView = scrollView;
        this.headerText = headerText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.footerText = footerText;
        this.fourthLabel = fourthLabel;
        this.captionText = captionText;
    }
}
