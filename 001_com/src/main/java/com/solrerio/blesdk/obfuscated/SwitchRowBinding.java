/*
 * Declares an abstract binding for a row holding a SwitchCompat toggle, an icon, a label and two
 * ConstraintLayout containers. It only keeps the five view references a subclass passes after
 * inflation.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final ConstraintLayout secondaryContainer;
    public final com.portfolio.platform.view.FlexibleTextView labelText;
    public final androidx.appcompat.widget.SwitchCompat switchToggle;
    public final ConstraintLayout primaryContainer;

    /**
     * The two ConstraintLayout parameters share a type, so only their position decides which
     * becomes primaryContainer and which becomes secondaryContainer.
     */
    protected SwitchRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat switchToggle,
                               androidx.constraintlayout.widget.ConstraintLayout primaryContainer, androidx.constraintlayout.widget.ConstraintLayout secondaryContainer,
                               android.widget.ImageView iconImage, com.portfolio.platform.view.FlexibleTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchToggle = switchToggle;
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

}
