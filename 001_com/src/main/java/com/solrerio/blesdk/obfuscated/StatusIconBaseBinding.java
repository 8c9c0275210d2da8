/*
 * Holds twelve public final references (four text labels, four icons and four divider views), each
 * set once by the constructor from views a subclass has already cast. The constructor's parameter
 * order, not the field order, decides which slot lands in which field.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class StatusIconBaseBinding extends androidx.databinding.ViewDataBinding {

    public final com.portfolio.platform.view.FlexibleTextView labelFirst;

    public final com.portfolio.platform.view.FlexibleTextView labelSecond;

    public final com.portfolio.platform.view.FlexibleTextView labelThird;

    /**
     * StatusIconLayoutBinding supplies slot 1 here.
     */
    public final com.portfolio.platform.view.FlexibleTextView titleText;

    public final android.widget.ImageView iconFirst;

    public final android.view.View dividerTop;

    /**
     * StatusIconLayoutBinding supplies slot 12, the last mapped slot.
     */
    public final android.widget.ImageView iconFourth;

    public final android.view.View dividerBottom;

    public final android.view.View dividerFirst;

    public final android.widget.ImageView iconSecond;

    public final android.widget.ImageView iconThird;

    public final android.view.View dividerSecond;

    /**
     * localFieldCount is forwarded to ViewDataBinding as the observed-field count, and the shown
     * subclass passes 0. Every argument is stored as given, so a missing view yields a null field.
     */
    protected StatusIconBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.portfolio.platform.view.FlexibleTextView labelFirst, com.portfolio.platform.view.FlexibleTextView labelSecond, com.portfolio.platform.view.FlexibleTextView labelThird, com.portfolio.platform.view.FlexibleTextView titleText, android.widget.ImageView iconFirst, android.widget.ImageView iconSecond, android.widget.ImageView iconThird, android.widget.ImageView iconFourth, android.view.View dividerFirst, android.view.View dividerTop, android.view.View dividerBottom, android.view.View dividerSecond) {
        super(bindingComponent, root, localFieldCount);
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.titleText = titleText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.dividerFirst = dividerFirst;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerSecond = dividerSecond;
    }
}
