/*
 * Exposes typed, public references to eleven views of one inflated layout: two ConstraintLayout
 * sections, an ImageView, two RecyclerView lists, a platform Switch and five text views. A
 * subclass such as SettingsBindingImpl locates them and passes them to the protected constructor,
 * which stores each in a final field once.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class SettingsBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final RecyclerView firstList;
    public final ConstraintLayout headerLayout;
    public final ImageView imageIcon;
    public final RecyclerView secondList;
    public final Switch toggleSwitch;
    public final FlexibleTextView textFive;
    public final FlexibleTextView textFour;
    public final FlexibleTextView textOne;
    public final FlexibleTextView textThree;
    public final FlexibleTextView textTwo;

    /**
     * All five FlexibleTextView arguments share one type, so their order alone decides which
     * becomes textOne through textFive; the same holds for the two layouts and the two lists.
     */
    protected SettingsBinding(DataBindingComponent obj, View view, int i, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, RecyclerView recyclerView, RecyclerView recyclerView2, Switch switchR, FlexibleTextView flexibleTextView, FlexibleTextView flexibleTextView2, FlexibleTextView flexibleTextView3, FlexibleTextView flexibleTextView4, FlexibleTextView flexibleTextView5) {
        super(obj, view, i);
        this.headerLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.imageIcon = imageView;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.toggleSwitch = switchR;
        this.textOne = flexibleTextView;
        this.textTwo = flexibleTextView2;
        this.textThree = flexibleTextView3;
        this.textFour = flexibleTextView4;
        this.textFive = flexibleTextView5;
    }
}
