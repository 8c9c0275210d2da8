/*
 * Exposes the views of a profile screen as typed public fields. These are an icon, nine flexible
 * text views, a constraint container, a linear container, a title TextView and three customizable
 * widgets. The subclass constructor passes each view in, and this constructor stores them in
 * order. Because the fields are final, a subclass must supply every view at construction.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.CustomizeWidget;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * The one image and the title text are platform types. All the numbered texts are FlexibleTextView
 * and the three widgets are CustomizeWidget.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final FlexibleTextView textFirst;
    public final FlexibleTextView textSecond;
    public final FlexibleTextView textThird;
    public final ConstraintLayout rootContainer;
    public final LinearLayout llContainer;
    public final FlexibleTextView textFourth;
    public final FlexibleTextView textFifth;
    public final FlexibleTextView textSixth;
    public final FlexibleTextView textSeventh;
    public final FlexibleTextView textEighth;
    public final FlexibleTextView textNinth;
    /**
     * textTitle is a plain TextView, unlike the numbered FlexibleTextView fields, so
     * FlexibleTextView methods need a cast.
     */
    public final TextView textTitle;
    public final CustomizeWidget widgetFirst;
    public final CustomizeWidget widgetSecond;
    public final CustomizeWidget widgetThird;

    /**
     * Parameters follow the field declaration order one to one, with rootContainer and llContainer
     * falling between textThird and textFourth. The int is passed unchanged to ViewDataBinding.
     */
    protected ProfileBinding(DataBindingComponent dataBindingComponent, View view, int i, ImageView ivIcon, FlexibleTextView textFirst, FlexibleTextView textSecond,
                             FlexibleTextView textThird, ConstraintLayout rootContainer, LinearLayout llContainer, FlexibleTextView textFourth,
                             FlexibleTextView textFifth, FlexibleTextView textSixth, FlexibleTextView textSeventh, FlexibleTextView textEighth,
                             FlexibleTextView textNinth, TextView textTitle, CustomizeWidget widgetFirst, CustomizeWidget widgetSecond, CustomizeWidget widgetThird) {
        super(dataBindingComponent, view, i);
        this.ivIcon = ivIcon;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.rootContainer = rootContainer;
        this.llContainer = llContainer;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.textTitle = textTitle;
        this.widgetFirst = widgetFirst;
        this.widgetSecond = widgetSecond;
        this.widgetThird = widgetThird;
    }
}
