/*
 * Holds direct references to the four views of a summary layout: a ConstraintLayout container, a
 * title and a subtitle FlexibleTextView, and an ImageView. A subclass looks the views up and
 * passes them to the constructor, which stores each in a final public field.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class BaseSummaryBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final FlexibleTextView subtitleText;
    public final ImageView summaryIcon;
    public final FlexibleTextView titleText;

    /**
     * The subtitle comes before the title in the parameter list. Both are FlexibleTextView, so
     * swapping them would compile without error.
     */
    protected BaseSummaryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout container
        , FlexibleTextView subtitleText
        , FlexibleTextView titleText
        , ImageView summaryIcon) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.summaryIcon = summaryIcon;
    }
}
