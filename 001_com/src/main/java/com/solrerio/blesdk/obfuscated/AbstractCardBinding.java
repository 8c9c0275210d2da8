/*
 * Holds typed, final references to the views of a card screen: two image views, a card container,
 * three buttons, three divider views and sixteen text views. A layout-specific subclass finds
 * these views in the inflated hierarchy and hands them to the constructor once. Nothing here
 * reassigns them, so they stay valid for the life of the binding. The root view, the binding
 * component and the observed-field count go to ViewDataBinding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Left abstract so that a subclass supplies the view lookup and the binding lifecycle methods that
 * ViewDataBinding declares abstract.
 */
public abstract class AbstractCardBinding extends ViewDataBinding {

    public final ImageView ivBadge;

    public final ImageView ivIcon;

    public final CardView cardContainer;

    public final FlexibleButton btnPrimary;

    public final FlexibleButton btnSecondary;

    public final FlexibleButton btnTertiary;

    public final View viewDividerA;

    public final View viewDividerB;

    public final View viewDividerC;

    public final FlexibleTextView tvDescription;

    public final FlexibleTextView tvLabelA;

    public final FlexibleTextView tvLabelB;

    public final FlexibleTextView tvLabelC;

    public final FlexibleTextView tvLabelD;

    public final FlexibleTextView tvLabelE;

    public final FlexibleTextView tvLabelF;

    public final FlexibleTextView tvLabelG;

    public final FlexibleTextView tvLabelH;

    public final FlexibleTextView tvLabelI;

    public final FlexibleTextView tvLabelJ;

    public final FlexibleTextView tvLabelK;

    public final FlexibleTextView tvLabelL;

    public final FlexibleTextView tvSubtitle;

    public final FlexibleTextView tvTitle;

    public final FlexibleTextView tvValue;

    /**
     * The parameter order differs from the field order: tvDescription comes first and tvLabelL
     * comes last. The subclass fills each parameter purely by position from its mapped view array.
     * Adding, removing or reordering a parameter must therefore be matched in the subclass's super
     * call; otherwise views go into the wrong fields, or a cast fails at runtime.
     */
    protected AbstractCardBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, FlexibleTextView tvDescription, ImageView ivBadge, FlexibleTextView tvValue, CardView cardContainer, FlexibleButton btnPrimary, FlexibleButton btnSecondary, FlexibleButton btnTertiary, ImageView ivIcon, View viewDividerA, View viewDividerB, View viewDividerC, FlexibleTextView tvLabelA, FlexibleTextView tvLabelB, FlexibleTextView tvLabelC, FlexibleTextView tvSubtitle, FlexibleTextView tvLabelD, FlexibleTextView tvLabelE, FlexibleTextView tvLabelF, FlexibleTextView tvLabelG, FlexibleTextView tvLabelH, FlexibleTextView tvLabelI, FlexibleTextView tvLabelJ, FlexibleTextView tvLabelK, FlexibleTextView tvTitle, FlexibleTextView tvLabelL) {
        super(dataBindingComponent, root, localFieldCount);
        this.tvDescription = tvDescription;
        this.ivBadge = ivBadge;
        this.tvValue = tvValue;
        this.cardContainer = cardContainer;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.btnTertiary = btnTertiary;
        this.ivIcon = ivIcon;
        this.viewDividerA = viewDividerA;
        this.viewDividerB = viewDividerB;
        this.viewDividerC = viewDividerC;
        this.tvLabelA = tvLabelA;
        this.tvLabelB = tvLabelB;
        this.tvLabelC = tvLabelC;
        this.tvSubtitle = tvSubtitle;
        this.tvLabelD = tvLabelD;
        this.tvLabelE = tvLabelE;
        this.tvLabelF = tvLabelF;
        this.tvLabelG = tvLabelG;
        this.tvLabelH = tvLabelH;
        this.tvLabelI = tvLabelI;
        this.tvLabelJ = tvLabelJ;
        this.tvLabelK = tvLabelK;
        this.tvTitle = tvTitle;
        this.tvLabelL = tvLabelL;
    }
}
