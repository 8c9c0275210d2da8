/*
 * Abstract data-binding base for one row layout that holds final references to five views: a
 * primary button, a title label, a close button and two images. Its static inflate methods build a
 * concrete binding through DataBindingUtil. The concrete subclass finds the views and passes them
 * to the protected constructor, and callers then reach the views through these public fields.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class ActionRowBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final ImageView icon;
    public final ImageView leftIcon;
    public final FlexibleButton primaryButton;
    public final FlexibleTextView titleLabel;

    /**
     * Stores the views the subclass found, and forwards the int unchanged to ViewDataBinding. The
     * parameter order differs from the field order, so a subclass must pass its views in exactly
     * this sequence.
     */
    protected ActionRowBinding(DataBindingComponent dataBindingComponent, View view, int i, FlexibleButton primaryButton, FlexibleTextView titleLabel, ImageButton closeButton, ImageView icon, ImageView leftIcon) {
        super(dataBindingComponent, view, i);
        this.primaryButton = primaryButton;
        this.titleLabel = titleLabel;
        this.closeButton = closeButton;
        this.icon = icon;
        this.leftIcon = leftIcon;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent(), so the binding gets whatever default
     * component the app has installed, or none.
     */
    public static ActionRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the item_single_permission layout. The cast only succeeds if that layout's binding
     * class extends this one; otherwise it throws ClassCastException at runtime.
     */
    public static ActionRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent dataBindingComponent) {
        return (ActionRowBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_single_permission, viewGroup, attachToParent, dataBindingComponent);
    }
}
