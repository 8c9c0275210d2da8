/*
 * Holds the seven views of a dash bar layout for data binding: a FlexibleButton, a DashBar, an
 * ImageView and four FlexibleTextView fields, each final and set once from views a subclass has
 * found and cast.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class DashBarBindingBase extends ViewDataBinding {

    public final FlexibleButton actionButton;

    public final DashBar dashBar;

    public final FlexibleTextView firstText;

    public final ImageView iconImage;

    public final FlexibleTextView secondText;

    public final FlexibleTextView thirdText;

    public final FlexibleTextView titleText;

    /**
     * Subclasses must follow this parameter order (button, first to third text, icon, dash bar,
     * title), not the field order. Any two of the four text views can be swapped without a compile
     * error.
     */
    protected DashBarBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, FlexibleButton actionButton2, FlexibleTextView firstText2, FlexibleTextView secondText2, FlexibleTextView thirdText2, ImageView iconImage2, DashBar dashBar2, FlexibleTextView titleText2) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
        this.iconImage = iconImage2;
        this.dashBar = dashBar2;
        this.titleText = titleText2;
    }
}
