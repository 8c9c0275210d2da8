/*
 * Holds the typed views of a card layout as sixteen public final references, each set once in the
 * constructor and read by callers after inflation. Subclasses pass in views already cast from
 * their bindings array. They must follow the constructor's parameter order, which differs from the
 * order in which the fields are declared.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class LinearCardBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView iconImage;

    public final com.portfolio.platform.view.FlexibleTextView labelSecond;

    /**
     * LinearCardLayoutBinding fills this with slot 6, a ConstraintLayout inside the tree. The
     * inflated root is kept separately by that subclass as rootLayout5.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final com.portfolio.platform.view.FlexibleTextView titleText;

    public final android.widget.LinearLayout sectionFirst;

    public final com.portfolio.platform.view.FlexibleTextView labelFirst;

    public final android.widget.LinearLayout sectionSecond;

    public final android.view.View dividerTop;

    public final android.view.View dividerBottom;

    public final android.widget.LinearLayout sectionThird;

    public final android.widget.ImageView iconFirst;

    public final android.widget.ImageView iconSecond;

    public final android.widget.ImageView iconThird;

    public final android.widget.ImageView iconFourth;

    public final android.view.View dividerThird;

    /**
     * LinearCardLayoutBinding supplies slot 5 here, the only list view in the set.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields, and
     * LinearCardLayoutBinding passes 0. Each argument is stored exactly as given, so a null
     * argument leaves a null field that callers must check before use.
     */
    protected LinearCardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.portfolio.platform.view.FlexibleTextView labelFirst, android.widget.ImageView iconFirst, android.widget.ImageView iconSecond, android.widget.ImageView iconThird, com.portfolio.platform.view.FlexibleTextView labelSecond, com.portfolio.platform.view.FlexibleTextView titleText, android.widget.ImageView iconImage, android.widget.ImageView iconFourth, android.widget.LinearLayout sectionFirst, android.widget.LinearLayout sectionSecond, android.widget.LinearLayout sectionThird, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View dividerTop, android.view.View dividerBottom, android.view.View dividerThird) {
        super(bindingComponent, root, localFieldCount);
        // Assignment order does not matter, since each field is final and written exactly once
        // here. The view set for each field stays for the binding's whole lifetime.
        this.rootLayout = rootLayout;
        this.labelFirst = labelFirst;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.labelSecond = labelSecond;
        this.iconFourth = iconFourth;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.sectionFirst = sectionFirst;
        this.sectionSecond = sectionSecond;
        this.sectionThird = sectionThird;
        this.recyclerView = recyclerView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerThird = dividerThird;
    }
}
