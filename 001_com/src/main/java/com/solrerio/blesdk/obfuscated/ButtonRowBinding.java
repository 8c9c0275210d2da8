/*
 * Abstract data-binding base for a row with four views: a primary button, a title label, a close
 * button and an image. The concrete subclass finds the views and passes them to the protected
 * constructor. The static inflate methods return that subclass, cast to this type, for the
 * item_permission layout.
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

public abstract class ButtonRowBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final ImageView icon;
    public final FlexibleButton primaryButton;
    public final FlexibleTextView titleLabel;

    /**
     * Keeps the supplied views in public final fields and forwards the int unchanged to
     * ViewDataBinding. Subclasses must supply the views in this parameter order, which is not the
     * field order.
     */
    protected ButtonRowBinding(DataBindingComponent dataBindingComponent, View view, int i, FlexibleButton primaryButton, FlexibleTextView titleLabel, ImageButton closeButton, ImageView icon) {
        super(dataBindingComponent, view, i);
        this.primaryButton = primaryButton;
        this.titleLabel = titleLabel;
        this.closeButton = closeButton;
        this.icon = icon;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent(), so no component needs to be passed when the app
     * relies on the default one.
     */
    public static ButtonRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ButtonRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent dataBindingComponent) {
        // The cast throws ClassCastException if the binding produced for item_permission is not a
        // ButtonRowBinding.
        return (ButtonRowBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_permission, viewGroup, attachToParent, dataBindingComponent);
    }
}
