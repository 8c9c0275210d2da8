/*
 * Declares an abstract data binding type that holds six public final view references: an action
 * button, title and subtitle text, a back icon, a dash-style progress bar and a recycler list. A
 * subclass constructor receives them from the inflated layout and passes them up, and this class
 * stores them without adding any behavior.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonListBinding extends ViewDataBinding {

    public final com.portfolio.platform.view.FlexibleButton actionButton;
    public final com.portfolio.platform.view.FlexibleTextView subtitleText;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final com.portfolio.platform.view.RTLImageView backIcon;
    public final com.portfolio.platform.ui.view.DashBar progressBar;
    public final com.portfolio.platform.view.FlexibleTextView titleText;

    /**
     * Parameters arrive in a different order from the field declarations, so a subclass must match
     * each cast to its parameter position. Each reference is stored once and, being final, never
     * changes after construction.
     */
    protected ButtonListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.portfolio.platform.view.FlexibleButton actionButton,
            com.portfolio.platform.view.FlexibleTextView subtitleText, com.portfolio.platform.view.FlexibleTextView titleText, com.portfolio.platform.view.RTLImageView backIcon,
            com.portfolio.platform.ui.view.DashBar progressBar, androidx.recyclerview.widget.RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.progressBar = progressBar;
        this.listView = listView;
    }

}
