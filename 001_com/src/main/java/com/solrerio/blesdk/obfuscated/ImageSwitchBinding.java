/*
 * Declares a switch row binding holding a FlexibleTextView title, an ImageView icon and a
 * SwitchCompat. A subclass locates these views and passes them in through the protected
 * constructor. The static inflate methods create the binding through DataBindingUtil.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Exposes the views of layout item_app_notification. The root is not among them.
 */
public abstract class ImageSwitchBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FlexibleTextView titleText;

    /**
     * A subclass must pass the arguments in this order: title, icon, switch. The order differs
     * from the field declarations, and each value is stored as given.
     */
    protected ImageSwitchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , FlexibleTextView titleText
            , ImageView iconImage
            , SwitchCompat toggleSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.toggleSwitch = toggleSwitch;
    }

    @NonNull
    public static ImageSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the component from DataBindingUtil.getDefaultComponent() when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the layout must produce an ImageSwitchBinding
        // subclass, or the call throws ClassCastException.
        return (ImageSwitchBinding) DataBindingUtil.inflate(inflater, R.layout.item_app_notification, root, attachToRoot, bindingComponent);
    }
}
