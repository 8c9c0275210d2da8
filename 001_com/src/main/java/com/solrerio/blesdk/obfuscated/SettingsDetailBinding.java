/*
 * Exposes a settings detail screen as typed public fields. These are thirteen flexible text views,
 * two constraint containers, five linear layouts, two dividers, a switch, a list and one nested
 * summary binding. The constructor stores each view it is given and registers the nested binding
 * as a contained child. The parameter order is very different from the field order, so any
 * subclass must follow the constructor's signature.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class SettingsDetailBinding extends ViewDataBinding {
    public final FlexibleTextView textNinth;
    public final FlexibleTextView textEighth;
    public final FlexibleTextView textSeventh;
    public final FlexibleTextView textSixth;
    public final FlexibleTextView textFifth;
    public final FlexibleTextView textFourth;
    public final FlexibleTextView textThird;
    public final FlexibleTextView textSecond;
    public final FlexibleTextView textEleventh;
    public final FlexibleTextView textTwelfth;
    public final FlexibleTextView textFirst;
    public final FlexibleTextView textTenth;
    public final FlexibleTextView textThirteenth;

    public final View dividerBottom;
    public final ConstraintLayout rootContainer;
    public final ConstraintLayout containerLayout;
    public final LinearLayout llFifth;
    public final LinearLayout llFirst;

    public final LinearLayout llSecond;
    public final LinearLayout llThird;
    public final LinearLayout llFourth;
    public final View dividerTop;
    /**
     * The only nested binding here. It is registered as contained in the constructor, right after
     * it is stored.
     */
    public final BaseSummaryBinding contentBinding;
    public final SwitchCompat switchToggle;
    public final RecyclerView recyclerView;

    /**
     * The text parameters run ninth, eighth, seventh, sixth, fifth, fourth, then eleventh, second,
     * third, twelfth, first, tenth and thirteenth. All thirteen share one type, so a misordered
     * argument compiles silently and puts text in the wrong field. The two containers come first,
     * and the linear layouts, list, switch and dividers come last. The int goes straight to
     * ViewDataBinding.
     */
    protected SettingsDetailBinding(DataBindingComponent dataBindingComponent, View view, int i,
                                    ConstraintLayout rootContainer, ConstraintLayout containerLayout, FlexibleTextView textNinth,
                                    FlexibleTextView textEighth, FlexibleTextView textSeventh, FlexibleTextView textSixth, FlexibleTextView textFifth,
                                    FlexibleTextView textFourth, FlexibleTextView textEleventh, FlexibleTextView textSecond, FlexibleTextView textThird,
                                    FlexibleTextView textTwelfth, FlexibleTextView textFirst, FlexibleTextView textTenth, FlexibleTextView textThirteenth, BaseSummaryBinding contentBinding, LinearLayout llFirst,
                                    LinearLayout llSecond, LinearLayout llThird, LinearLayout llFourth, LinearLayout llFifth, RecyclerView recyclerView,
                                    SwitchCompat switchToggle, View dividerTop, View dividerBottom) {
        super(dataBindingComponent, view, i);
        this.rootContainer = rootContainer;
        this.containerLayout = containerLayout;
        this.textNinth = textNinth;
        this.textEighth = textEighth;
        this.textSeventh = textSeventh;
        this.textSixth = textSixth;
        this.textFifth = textFifth;
        this.textFourth = textFourth;
        this.textEleventh = textEleventh;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textTwelfth = textTwelfth;
        this.textFirst = textFirst;
        this.textTenth = textTenth;
        this.textThirteenth = textThirteenth;
        this.contentBinding = contentBinding;
        // Registers contentBinding as contained in this binding, right after the field is set.
        setContainedBinding(this.contentBinding);
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.llThird = llThird;
        this.llFourth = llFourth;
        this.llFifth = llFifth;
        this.recyclerView = recyclerView;
        this.switchToggle = switchToggle;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
