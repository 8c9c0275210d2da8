/*
 * Abstract data-binding base that exposes eight views of a summary item through public final
 * fields: six text labels, an image and a divider view. It has no inflate helpers, so instances
 * come only from its concrete subclass, which passes the views in constructor order.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class DailySummaryBinding extends ViewDataBinding {
    public final FlexibleTextView detailLabel;
    public final View divider;
    public final AppCompatImageView icon;
    public final FlexibleTextView statusLabel;
    public final FlexibleTextView subtitleLabel;
    public final FlexibleTextView titleLabel;
    public final FlexibleTextView unitLabel;
    public final FlexibleTextView valueLabel;

    /**
     * Forwards the int unchanged to ViewDataBinding and stores each view. The subclass depends on
     * this exact order of the eight view parameters.
     */
    protected DailySummaryBinding(DataBindingComponent dataBindingComponent, View view, int i, FlexibleTextView titleLabel, FlexibleTextView subtitleLabel, FlexibleTextView valueLabel, FlexibleTextView unitLabel, FlexibleTextView detailLabel, FlexibleTextView statusLabel, AppCompatImageView icon, View divider) {
        super(dataBindingComponent, view, i);
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.valueLabel = valueLabel;
        this.unitLabel = unitLabel;
        this.detailLabel = detailLabel;
        this.statusLabel = statusLabel;
        this.icon = icon;
        this.divider = divider;
    }
}
