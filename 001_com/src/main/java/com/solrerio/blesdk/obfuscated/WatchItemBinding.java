/*
 * Abstract data-binding base for the item_notification_hybrid layout, exposing its root
 * ConstraintLayout as container, two text labels and two images. The concrete subclass locates the
 * views and passes them to the protected constructor. The static inflate methods return that
 * subclass as this type.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class WatchItemBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final FlexibleTextView subtitleLabel;
    public final FlexibleTextView titleLabel;

    /**
     * Forwards the int unchanged to ViewDataBinding and keeps the views in public final fields.
     * The subclass must pass them in this parameter order.
     */
    protected WatchItemBinding(DataBindingComponent dataBindingComponent, View view, int i, ConstraintLayout container, FlexibleTextView titleLabel, FlexibleTextView subtitleLabel, ImageView leftIcon, ImageView rightIcon) {
        super(dataBindingComponent, view, i);
        // Assigned from the root slot by the subclass, so container is the layout's root view, not
        // a child of it.
        this.container = container;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public static WatchItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Uses DataBindingUtil.getDefaultComponent() so callers can skip passing a component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static WatchItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent dataBindingComponent) {
        // The cast throws ClassCastException if item_notification_hybrid does not yield a
        // WatchItemBinding.
        return (WatchItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_notification_hybrid, viewGroup, attachToParent, dataBindingComponent);
    }
}
