/*
 * Exposes typed, public references to fourteen views of one inflated layout: three row containers,
 * four icons, two SwitchCompat toggles, one platform Switch and four text views. The subclass
 * NotificationSettingsBindingImpl finds the views and passes them through the protected
 * constructor, which assigns each to a final field once. ViewDataBinding supplies the rebind
 * scheduling around these fields.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public abstract class NotificationSettingsBinding extends ViewDataBinding {

    public final RTLImageView iconFirst;
    public final RTLImageView iconFourth;
    public final RTLImageView iconSecond;
    public final RTLImageView iconThird;
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final ConstraintLayout layoutThird;
    public final SwitchCompat switchFirst;
    public final Switch switchPlain;
    public final SwitchCompat switchSecond;
    public final FlexibleTextView textEight;
    public final FlexibleTextView textNine;
    public final FlexibleTextView textSeven;
    public final FlexibleTextView textSix;

    /**
     * Parameters are positional and typed only by widget class, so the two SwitchCompat, three
     * ConstraintLayout, four RTLImageView and four FlexibleTextView arguments can be swapped
     * without a compile error. The text views go to textSeven, textEight, textSix and textNine in
     * that order.
     */
    protected NotificationSettingsBinding(DataBindingComponent obj, View view, int i, SwitchCompat switchCompat, Switch switchR, SwitchCompat switchCompat2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, RTLImageView rTLImageView, RTLImageView rTLImageView2, RTLImageView rTLImageView3, RTLImageView rTLImageView4, FlexibleTextView flexibleTextView, FlexibleTextView flexibleTextView2, FlexibleTextView flexibleTextView3, FlexibleTextView flexibleTextView4) {
        super(obj, view, i);
        this.switchFirst = switchCompat;
        this.switchPlain = switchR;
        this.switchSecond = switchCompat2;
        this.layoutFirst = constraintLayout;
        this.layoutSecond = constraintLayout2;
        this.layoutThird = constraintLayout3;
        this.iconFirst = rTLImageView;
        this.iconSecond = rTLImageView2;
        this.iconThird = rTLImageView3;
        this.iconFourth = rTLImageView4;
        this.textSeven = flexibleTextView;
        this.textEight = flexibleTextView2;
        this.textSix = flexibleTextView3;
        this.textNine = flexibleTextView4;
    }
}
