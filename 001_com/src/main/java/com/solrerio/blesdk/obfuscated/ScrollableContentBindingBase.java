/*
 * Holds fifty-one views of a scrolling content layout as public final fields: barriers and
 * guidelines, six card containers, images, a button, a RecyclerView and many text views. The
 * protected constructor forwards the component, root and localFieldCount to ViewDataBinding. It
 * then copies each remaining argument into the field of the same name, in the same order as the
 * field declarations. ScrollContentBinding resolves these views from its fifty-two-slot binding
 * array and supplies them positionally.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.AutoResizeTextView;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.FossilCircleImageView;
import com.portfolio.platform.view.RTLImageView;

public abstract class ScrollableContentBindingBase extends ViewDataBinding {
    /**
     * Set from slot 40 of ScrollContentBinding's array; barrierTop below comes from slot 7.
     */
    public final Barrier barrierStart;
    /**
     * textValueA to textValueE come from slots 50, 44, 47, 49 and 48, so the letters do not follow
     * slot order.
     */
    public final FlexibleTextView textValueA;
    public final FlexibleTextView textValueB;
    public final FlexibleTextView textValueC;
    public final FlexibleTextView textValueD;
    public final FlexibleTextView textValueE;
    /**
     * The only FlexibleButton, from slot 35.
     */
    public final FlexibleButton buttonAction;
    /**
     * textLabelA and textLabelB come from slots 43 and 46.
     */
    public final FlexibleTextView textLabelA;
    public final FlexibleTextView textLabelB;
    /**
     * Card containers A to F come from slots 9, 17, 12, 22, 27 and 32.
     */
    public final ConstraintLayout layoutCardA;
    public final ConstraintLayout layoutCardB;
    public final ConstraintLayout layoutCardC;
    public final ConstraintLayout layoutCardD;
    public final ConstraintLayout layoutCardE;
    public final ConstraintLayout layoutCardF;
    /**
     * Header, subtitle and footer come from slots 39, 34 and 33.
     */
    public final FlexibleTextView textHeader;
    public final FlexibleTextView textSubtitle;
    public final FlexibleTextView textFooter;
    public final Barrier barrierTop;
    /**
     * guidelineStart is slot 11, while guidelineEnd, the last field, is slot 10.
     */
    public final Guideline guidelineStart;
    /**
     * imageA to imageD come from slots 18, 13, 23 and 28.
     */
    public final ImageView imageA;
    public final ImageView imageB;
    public final ImageView imageC;
    public final ImageView imageD;
    /**
     * From slot 37.
     */
    public final FlexibleTextView textDetail;
    /**
     * imageArrow and the two circle avatars take the first three slots, 1 to 3.
     */
    public final RTLImageView imageArrow;
    public final FossilCircleImageView avatarA;
    public final FossilCircleImageView avatarB;
    /**
     * layoutRow and listItems come from slots 42 and 38.
     */
    public final LinearLayout layoutRow;
    public final RecyclerView listItems;
    /**
     * Each AutoResizeTextView is declared before two text views. textAutoA, textE1 and textE2 come
     * from slots 19, 21 and 20, and textAutoB, textF1 and textF2 from 24, 26 and 25. textAutoC,
     * textG1 and textG2 come from 29, 31 and 30.
     */
    public final AutoResizeTextView textAutoA;
    public final FlexibleTextView textE1;
    public final FlexibleTextView textE2;
    public final AutoResizeTextView textAutoB;
    public final FlexibleTextView textF1;
    public final FlexibleTextView textF2;
    public final AutoResizeTextView textAutoC;
    public final FlexibleTextView textG1;
    public final FlexibleTextView textG2;
    /**
     * textG3 to textG12 come from slots 14, 16, 15, 36, 5, 51, 6, 8, 41 and 4; the numbering
     * follows declaration order, not slot order.
     */
    public final FlexibleTextView textG3;
    public final FlexibleTextView textG4;
    public final FlexibleTextView textG5;
    public final FlexibleTextView textG6;
    public final FlexibleTextView textG7;
    public final FlexibleTextView textG8;
    public final FlexibleTextView textG9;
    public final FlexibleTextView textG10;
    public final FlexibleTextView textG11;
    public final FlexibleTextView textG12;
    /**
     * Plain View from slot 45, so any view type there fits without a specific cast.
     */
    public final View viewDivider;
    public final Guideline guidelineEnd;

    /**
     * Parameters mirror the field declarations one for one. If a subclass passes two views of the
     * same type in swapped places, the casts still succeed and the fields are silently exchanged,
     * so argument order must be checked against this list by hand.
     */
    protected ScrollableContentBindingBase(DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            Barrier barrierStart,
            FlexibleTextView textValueA,
            FlexibleTextView textValueB,
            FlexibleTextView textValueC,
            FlexibleTextView textValueD,
            FlexibleTextView textValueE,
            FlexibleButton buttonAction,
            FlexibleTextView textLabelA,
            FlexibleTextView textLabelB,
            ConstraintLayout layoutCardA,
            ConstraintLayout layoutCardB,
            ConstraintLayout layoutCardC,
            ConstraintLayout layoutCardD,
            ConstraintLayout layoutCardE,
            ConstraintLayout layoutCardF,
            FlexibleTextView textHeader,
            FlexibleTextView textSubtitle,
            FlexibleTextView textFooter,
            Barrier barrierTop,
            Guideline guidelineStart,
            ImageView imageA,
            ImageView imageB,
            ImageView imageC,
            ImageView imageD,
            FlexibleTextView textDetail,
            RTLImageView imageArrow,
            FossilCircleImageView avatarA,
            FossilCircleImageView avatarB,
            LinearLayout layoutRow,
            RecyclerView listItems,
            AutoResizeTextView textAutoA,
            FlexibleTextView textE1,
            FlexibleTextView textE2,
            AutoResizeTextView textAutoB,
            FlexibleTextView textF1,
            FlexibleTextView textF2,
            AutoResizeTextView textAutoC,
            FlexibleTextView textG1,
            FlexibleTextView textG2,
            FlexibleTextView textG3,
            FlexibleTextView textG4,
            FlexibleTextView textG5,
            FlexibleTextView textG6,
            FlexibleTextView textG7,
            FlexibleTextView textG8,
            FlexibleTextView textG9,
            FlexibleTextView textG10,
            FlexibleTextView textG11,
            FlexibleTextView textG12,
            View viewDivider,
            Guideline guidelineEnd
    ) {
        super(bindingComponent, root, localFieldCount);
        this.barrierStart = barrierStart;
        this.textValueA = textValueA;
        this.textValueB = textValueB;
        this.textValueC = textValueC;
        this.textValueD = textValueD;
        this.textValueE = textValueE;
        this.buttonAction = buttonAction;
        this.textLabelA = textLabelA;
        this.textLabelB = textLabelB;
        this.layoutCardA = layoutCardA;
        this.layoutCardB = layoutCardB;
        this.layoutCardC = layoutCardC;
        this.layoutCardD = layoutCardD;
        this.layoutCardE = layoutCardE;
        this.layoutCardF = layoutCardF;
        this.textHeader = textHeader;
        this.textSubtitle = textSubtitle;
        this.textFooter = textFooter;
        this.barrierTop = barrierTop;
        this.guidelineStart = guidelineStart;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.imageD = imageD;
        this.textDetail = textDetail;
        this.imageArrow = imageArrow;
        this.avatarA = avatarA;
        this.avatarB = avatarB;
        this.layoutRow = layoutRow;
        this.listItems = listItems;
        this.textAutoA = textAutoA;
        this.textE1 = textE1;
        this.textE2 = textE2;
        this.textAutoB = textAutoB;
        this.textF1 = textF1;
        this.textF2 = textF2;
        this.textAutoC = textAutoC;
        this.textG1 = textG1;
        this.textG2 = textG2;
        this.textG3 = textG3;
        this.textG4 = textG4;
        this.textG5 = textG5;
        this.textG6 = textG6;
        this.textG7 = textG7;
        this.textG8 = textG8;
        this.textG9 = textG9;
        this.textG10 = textG10;
        this.textG11 = textG11;
        this.textG12 = textG12;
        this.viewDivider = viewDivider;
        this.guidelineEnd = guidelineEnd;
    }
}
