/*
 * Holds final references to the thirty views of a scrolling screen. These are five
 * ConstraintLayout sections, one FlexibleButton, fourteen detail texts plus a title, a status
 * icon, three LinearLayout containers, a ScrollView and four SwitchCompat toggles. A concrete
 * subclass finds the views and passes them to the protected constructor, which stores each exactly
 * once. Code driving the screen then uses these fields instead of searching the tree.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class FragmentNotificationWatchRemindersBinding extends ViewDataBinding {

    // Fields are public and final. The references cannot change after construction, but the views
    // they point to stay mutable.
    public final FlexibleButton actionButton;
    public final ImageView statusIcon;
    // The five sections share the ConstraintLayout type. Which view each field holds depends only
    // on the argument position the subclass uses.
    public final ConstraintLayout sectionOne;
    public final ConstraintLayout sectionTwo;
    public final ConstraintLayout sectionThree;
    public final ConstraintLayout sectionFour;
    public final ConstraintLayout sectionFive;
    // detailText1 to detailText14 are numbered by constructor position. The view behind each
    // number is whatever the subclass passes at that position.
    public final FlexibleTextView detailText1;
    public final FlexibleTextView detailText2;
    public final FlexibleTextView detailText3;
    public final FlexibleTextView detailText4;
    public final FlexibleTextView detailText5;
    public final FlexibleTextView detailText6;
    public final FlexibleTextView detailText7;
    public final FlexibleTextView detailText8;
    public final FlexibleTextView detailText9;
    public final FlexibleTextView detailText10;
    public final FlexibleTextView detailText11;
    public final FlexibleTextView detailText12;
    public final FlexibleTextView detailText13;
    public final FlexibleTextView detailText14;
    // The three containers share the LinearLayout type, so the same position rule decides which
    // view each holds.
    public final LinearLayout containerOne;
    public final LinearLayout containerTwo;
    public final LinearLayout containerThree;
    public final ScrollView scrollRoot;
    // The four switches share the SwitchCompat type. They come last among the constructor
    // parameters, in the order One, Two, Three, Four.
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final SwitchCompat switchThree;
    public final SwitchCompat switchFour;
    public final FlexibleTextView titleText;

    // The parameter order differs from the field declarations. Sections and button come first,
    // then fourteen texts, then titleText, statusIcon, containers, scrollRoot and switches. With
    // fifteen FlexibleTextView parameters in a row, an argument shifted by one still compiles but
    // puts every later text into the wrong field.
    protected FragmentNotificationWatchRemindersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConstraintLayout sectionOne
            , ConstraintLayout sectionTwo
            , ConstraintLayout sectionThree
            , ConstraintLayout sectionFour
            , ConstraintLayout sectionFive
            , FlexibleButton actionButton
            , FlexibleTextView detailText1
            , FlexibleTextView detailText2
            , FlexibleTextView detailText3
            , FlexibleTextView detailText4
            , FlexibleTextView detailText5
            , FlexibleTextView detailText6
            , FlexibleTextView detailText7
            , FlexibleTextView detailText8
            , FlexibleTextView detailText9
            , FlexibleTextView detailText10
            , FlexibleTextView detailText11
            , FlexibleTextView detailText12
            , FlexibleTextView detailText13
            , FlexibleTextView detailText14
            , FlexibleTextView titleText
            , ImageView statusIcon
            , LinearLayout containerOne
            , LinearLayout containerTwo
            , LinearLayout containerThree
            , ScrollView scrollRoot
            , SwitchCompat switchOne
            , SwitchCompat switchTwo
            , SwitchCompat switchThree
            , SwitchCompat switchFour
              ) {
        // localFieldCount is forwarded to the base class unchanged; the subclass in this package
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.actionButton = actionButton;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
        this.detailText11 = detailText11;
        this.detailText12 = detailText12;
        this.detailText13 = detailText13;
        this.detailText14 = detailText14;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
        this.scrollRoot = scrollRoot;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
    }

}
