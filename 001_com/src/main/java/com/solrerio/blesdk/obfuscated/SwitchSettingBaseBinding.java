/*
 * Holds eight public final references for a settings row layout (text, an edit field, two icons, a
 * switch and a list), each written once by the constructor. A subclass must pass its cast slots in
 * the constructor's parameter order, which starts with rootLayout.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class SwitchSettingBaseBinding extends androidx.databinding.ViewDataBinding {

    public final com.portfolio.platform.view.FlexibleEditText inputField;

    public final android.widget.ImageView iconImage;

    public final com.portfolio.platform.view.FlexibleTextView titleText;

    /**
     * SwitchSettingLayoutBinding fills this with slot 5; that subclass keeps its inflated root
     * separately as rootLayout4.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final com.portfolio.platform.view.FlexibleTextView subtitleText;

    /**
     * SwitchSettingLayoutBinding supplies slot 4, the entry registered under R.id.arrow_image.
     */
    public final android.widget.ImageView iconSecond;

    public final androidx.appcompat.widget.SwitchCompat toggleSwitch;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * localFieldCount goes to ViewDataBinding, and the shown subclass passes 0. Arguments are
     * stored as is, so null remains null.
     */
    protected SwitchSettingBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.portfolio.platform.view.FlexibleEditText inputField, com.portfolio.platform.view.FlexibleTextView subtitleText, com.portfolio.platform.view.FlexibleTextView titleText, android.widget.ImageView iconSecond, android.widget.ImageView iconImage, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.SwitchCompat toggleSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.iconSecond = iconSecond;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.toggleSwitch = toggleSwitch;
    }
}
