/*
 * Declares an abstract binding that holds six view references passed in by a subclass: a WaveView,
 * a back icon, title and caption text, a dash progress bar and a ConstraintLayout.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WaveProgressBinding extends ViewDataBinding {

    public final com.portfolio.platform.view.FlexibleTextView captionText;
    public final ConstraintLayout rootLayout;
    public final com.portfolio.platform.view.WaveView waveView;
    public final com.portfolio.platform.view.RTLImageView backIcon;
    public final com.portfolio.platform.ui.view.DashBar progressBar;
    public final com.portfolio.platform.view.FlexibleTextView titleText;

    /**
     * The layout passed as rootLayout is public here, and WaveProgressBindingImpl fills it from
     * the slot-0 root.
     */
    protected WaveProgressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
            com.portfolio.platform.view.FlexibleTextView captionText, com.portfolio.platform.view.FlexibleTextView titleText, com.portfolio.platform.view.RTLImageView backIcon,
            com.portfolio.platform.view.WaveView waveView, com.portfolio.platform.ui.view.DashBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.captionText = captionText;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.waveView = waveView;
        this.progressBar = progressBar;
    }

}
