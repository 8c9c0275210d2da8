/*
 * Declares an abstract binding for a layout with a header container, two row containers, a footer
 * container, four tab layouts, a back icon and five text views. It stores the fifteen view
 * references a subclass passes in after inflation and adds no behavior. Its public rootLayout
 * field is one of those passed views, and the concrete binding keeps the actual layout root
 * separately.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsScreenBinding extends ViewDataBinding {

    public final com.portfolio.platform.view.RTLImageView backIcon;
    public final com.portfolio.platform.view.FlexibleTextView footerText;
    public final com.portfolio.platform.view.FlexibleTextView titleText;
    public final ConstraintLayout rowContainerA;
    public final com.portfolio.platform.view.FlexibleTextView valueText;
    public final com.portfolio.platform.view.FlexibleTextView labelA;
    /**
     * Filled from whatever the subclass passes; SettingsScreenBindingImpl supplies slot 1 here,
     * not the slot-0 root.
     */
    public final ConstraintLayout rootLayout;
    public final com.google.android.material.tabs.TabLayout tabBottom;
    public final com.google.android.material.tabs.TabLayout tabRight;
    public final com.portfolio.platform.view.FlexibleTextView labelB;
    public final com.google.android.material.tabs.TabLayout tabTop;
    public final ConstraintLayout rowContainerB;
    public final com.google.android.material.tabs.TabLayout tabLeft;
    public final ConstraintLayout footerContainer;
    public final ConstraintLayout headerContainer;

    /**
     * The fifteen views arrive in an order unlike the field list. Four TabLayout parameters, five
     * FlexibleTextView parameters and five ConstraintLayout parameters share types. If a subclass
     * swaps two of the same type, the code still compiles and runs, but a field is wired to the
     * wrong view.
     */
    protected SettingsScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.portfolio.platform.view.RTLImageView backIcon,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout headerContainer,
            com.portfolio.platform.view.FlexibleTextView titleText, com.portfolio.platform.view.FlexibleTextView labelA, com.portfolio.platform.view.FlexibleTextView valueText,
            com.portfolio.platform.view.FlexibleTextView labelB, androidx.constraintlayout.widget.ConstraintLayout rowContainerA,
            androidx.constraintlayout.widget.ConstraintLayout rowContainerB, com.google.android.material.tabs.TabLayout tabLeft, com.google.android.material.tabs.TabLayout tabTop,
            com.google.android.material.tabs.TabLayout tabRight, com.google.android.material.tabs.TabLayout tabBottom, com.portfolio.platform.view.FlexibleTextView footerText,
            androidx.constraintlayout.widget.ConstraintLayout footerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.rootLayout = rootLayout;
        this.headerContainer = headerContainer;
        this.titleText = titleText;
        this.labelA = labelA;
        this.valueText = valueText;
        this.labelB = labelB;
        this.rowContainerA = rowContainerA;
        this.rowContainerB = rowContainerB;
        this.tabLeft = tabLeft;
        this.tabTop = tabTop;
        this.tabRight = tabRight;
        this.tabBottom = tabBottom;
        this.footerText = footerText;
        this.footerContainer = footerContainer;
    }

}
