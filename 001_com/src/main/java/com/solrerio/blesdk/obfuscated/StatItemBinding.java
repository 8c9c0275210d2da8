/*
 * Abstract data-binding base exposing five views of a stat item: three text labels, an icon image
 * and a divider view. It has no inflate helpers; the concrete subclass supplies the views through
 * the protected constructor.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class StatItemBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView icon;
    public final FlexibleTextView subtitleLabel;
    public final FlexibleTextView titleLabel;
    public final FlexibleTextView valueLabel;

    /**
     * Forwards the int unchanged and stores the views. Subclasses must pass them in this parameter
     * order.
     */
    protected StatItemBinding(DataBindingComponent dataBindingComponent, View view, int i, FlexibleTextView titleLabel, FlexibleTextView subtitleLabel, FlexibleTextView valueLabel, ImageView icon, View divider) {
        super(dataBindingComponent, view, i);
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.valueLabel = valueLabel;
        this.icon = icon;
        this.divider = divider;
    }
}
