/*
 * Declares a switch row binding over item_app_hybrid_notification with six views: two
 * ConstraintLayouts, two FlexibleTextView fields, an ImageView and a SwitchCompat. A subclass
 * finds the views and passes them to the protected constructor, which stores each one. Callers
 * create the binding through the static inflate methods, which delegate to DataBindingUtil.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Exposes the views of layout R.layout.item_app_hybrid_notification, which has two ConstraintLayouts: contentLayout and
 * rowLayout.
 */
public abstract class ConstraintSwitchBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final FlexibleTextView titleText;
    @NonNull
    public final FlexibleTextView subtitleText;
    /**
     * A plain ImageView here, where TextImageBinding uses AppCompatImageView for its icon.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * A subclass must pass the arguments in this order: content, title, subtitle, icon, row,
     * switch. The order differs from the field declarations, and each value is stored as given.
     */
    protected ConstraintSwitchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout contentLayout
            , FlexibleTextView titleText
            , FlexibleTextView subtitleText
            , ImageView iconImage
            , ConstraintLayout rowLayout
            , SwitchCompat toggleSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
        this.toggleSwitch = toggleSwitch;
    }

    @NonNull
    public static ConstraintSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the component from DataBindingUtil.getDefaultComponent() when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConstraintSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the layout must produce a ConstraintSwitchBinding
        // subclass, or the call throws ClassCastException.
        return (ConstraintSwitchBinding) DataBindingUtil.inflate(inflater, R.layout.item_app_hybrid_notification, root, attachToRoot, bindingComponent);
    }
}
