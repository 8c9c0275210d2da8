/*
 * Holds eleven public final view references for a list layout, each filled once by the constructor
 * from views a subclass has already cast. The constructor lists the four labels first, then the
 * title, icon, sections, list and dividers, and a subclass must pass its slots in that order.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class LinearListBaseBinding extends androidx.databinding.ViewDataBinding {

    /**
     * LinearListLayoutBinding supplies slot 1 here.
     */
    public final android.widget.ImageView iconImage;

    public final com.portfolio.platform.view.FlexibleTextView titleText;

    public final android.widget.LinearLayout sectionFirst;

    public final android.view.View dividerTop;

    public final android.view.View dividerBottom;

    public final android.widget.LinearLayout sectionSecond;

    public final com.portfolio.platform.view.FlexibleTextView labelFirst;

    public final com.portfolio.platform.view.FlexibleTextView labelSecond;

    public final com.portfolio.platform.view.FlexibleTextView labelThird;

    public final com.portfolio.platform.view.FlexibleTextView labelFourth;

    /**
     * LinearListLayoutBinding supplies slot 11, the last mapped slot.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * localFieldCount is forwarded to ViewDataBinding as the count of observed fields, and the
     * shown subclass passes 0. Arguments are stored without checks, so a null view becomes a null
     * field.
     */
    protected LinearListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.portfolio.platform.view.FlexibleTextView labelFirst, com.portfolio.platform.view.FlexibleTextView labelSecond, com.portfolio.platform.view.FlexibleTextView labelThird, com.portfolio.platform.view.FlexibleTextView labelFourth, com.portfolio.platform.view.FlexibleTextView titleText, android.widget.ImageView iconImage, android.widget.LinearLayout sectionFirst, android.widget.LinearLayout sectionSecond, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View dividerTop, android.view.View dividerBottom) {
        super(bindingComponent, root, localFieldCount);
        // Each field is final and assigned once, so these references never change after
        // construction.
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.sectionFirst = sectionFirst;
        this.sectionSecond = sectionSecond;
        this.recyclerView = recyclerView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
