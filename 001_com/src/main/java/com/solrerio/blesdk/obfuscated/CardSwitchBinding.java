/*
 * Declares the card row binding, which holds a CardView, two FlexibleTextView fields and a
 * SwitchCompat. A subclass finds these views and hands them in through the protected constructor.
 * Callers get an instance from the static inflate methods, which build it through DataBindingUtil
 * from layout item_alarm.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class CardSwitchBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final FlexibleTextView titleText;
    @NonNull
    public final FlexibleTextView subtitleText;

    /**
     * Stores the views exactly as a subclass passes them. The parameter order (card, title,
     * subtitle, switch) is not the order the fields are declared in, so a subclass must follow
     * this signature and not the field list.
     */
    protected CardSwitchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CardView cardContainer
            , FlexibleTextView titleText
            , FlexibleTextView subtitleText
            , SwitchCompat toggleSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toggleSwitch = toggleSwitch;
    }

    @NonNull
    public static CardSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the component from DataBindingUtil.getDefaultComponent() when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the layout must yield a CardSwitchBinding subclass
        // or the call throws ClassCastException. The root and attachToRoot arguments are passed
        // through unchanged.
        return (CardSwitchBinding) DataBindingUtil.inflate(inflater, R.layout.item_alarm, root, attachToRoot, bindingComponent);
    }
}
