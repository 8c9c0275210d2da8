/*
 * Gathers final references to thirteen picker-screen views: two RulerValuePicker rulers, two
 * TabLayouts, a DashBar, a save button, a ScrollView, an icon and five text views. A subclass
 * locates the views and passes them to the protected constructor. The constructor stores each one
 * once, in the same order the fields are declared.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.ruler.RulerValuePicker;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class PickerBinding extends ViewDataBinding {

    public final FlexibleButton saveButton;
    public final FlexibleTextView leftText;
    public final FlexibleTextView rightText;
    public final ImageView statusIcon;
    public final DashBar progressBar;
    public final RulerValuePicker heightPicker;
    public final RulerValuePicker weightPicker;
    public final ScrollView contentScroll;
    public final TabLayout tabsOne;
    public final TabLayout tabsTwo;
    public final FlexibleTextView unitText;
    public final FlexibleTextView headerText;
    public final FlexibleTextView subtitleText;

    // heightPicker and weightPicker share the RulerValuePicker type, and tabsOne and tabsTwo share
    // TabLayout. Swapping adjacent same-typed arguments compiles but binds the wrong widget to
    // each field.
    protected PickerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FlexibleButton saveButton
            , FlexibleTextView leftText
            , FlexibleTextView rightText
            , ImageView statusIcon
            , DashBar progressBar
            , RulerValuePicker heightPicker
            , RulerValuePicker weightPicker
            , ScrollView contentScroll
            , TabLayout tabsOne
            , TabLayout tabsTwo
            , FlexibleTextView unitText
            , FlexibleTextView headerText
            , FlexibleTextView subtitleText
              ) {
        // The base class is set up first. localFieldCount is forwarded unchanged before the
        // thirteen fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.leftText = leftText;
        this.rightText = rightText;
        this.statusIcon = statusIcon;
        this.progressBar = progressBar;
        this.heightPicker = heightPicker;
        this.weightPicker = weightPicker;
        this.contentScroll = contentScroll;
        this.tabsOne = tabsOne;
        this.tabsTwo = tabsTwo;
        this.unitText = unitText;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
    }

}
