/*
 * Holds twenty-seven typed view references as public final fields assigned once in the
 * constructor: five ConstraintLayouts, a CustomPageIndicator, ten FlexibleTextViews, four
 * ImageViews, three plain Views, a ProgressBar, two RecyclerViewPagers and a TextView. The class
 * only stores what it is given and defines no binding logic. A concrete subclass must locate the
 * views and pass them in the constructor's parameter order, and localFieldCount goes unchanged to
 * ViewDataBinding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.indicator.CustomPageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public abstract class PagerIndicatorBinding extends ViewDataBinding {

    /**
     * These five fields share one type, so their order in the constructor call is the only thing
     * that tells them apart.
     */
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout firstPageLayout;
    public final ConstraintLayout secondPageLayout;
    public final ConstraintLayout thirdPageLayout;
    public final CustomPageIndicator pageIndicator;
    /**
     * Ten FlexibleTextView titles in a row. A subclass passing them in another order still
     * compiles and puts each view in the wrong field.
     */
    public final com.portfolio.platform.view.FlexibleTextView firstTitle;
    public final com.portfolio.platform.view.FlexibleTextView secondTitle;
    public final com.portfolio.platform.view.FlexibleTextView thirdTitle;
    public final com.portfolio.platform.view.FlexibleTextView fourthTitle;
    public final com.portfolio.platform.view.FlexibleTextView fifthTitle;
    public final com.portfolio.platform.view.FlexibleTextView sixthTitle;
    public final com.portfolio.platform.view.FlexibleTextView seventhTitle;
    public final com.portfolio.platform.view.FlexibleTextView eighthTitle;
    public final com.portfolio.platform.view.FlexibleTextView ninthTitle;
    public final com.portfolio.platform.view.FlexibleTextView tenthTitle;
    /**
     * The four ImageView fields follow the titles in the parameter list and, like them, are told
     * apart only by position.
     */
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    /**
     * The dividers are typed as plain View, so any view class passes the subclass's cast.
     * thirdDivider comes last in the parameter list, after statusText, not next to the other two.
     */
    public final View firstDivider;
    public final View secondDivider;
    public final ProgressBar progressBar;
    /**
     * The two pagers share a type and are distinguished only by their position in the call.
     */
    public final RecyclerViewPager firstPager;
    public final RecyclerViewPager secondPager;
    /**
     * Declared as TextView, unlike the ten FlexibleTextView titles.
     */
    public final TextView statusText;
    public final View thirdDivider;

    /**
     * Each parameter after localFieldCount is stored in the field of the same name, in declaration
     * order. None is checked for null, so a view absent from the subclass's mapping leaves its
     * field null.
     */
    protected PagerIndicatorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConstraintLayout topLayout
            , ConstraintLayout bottomLayout
            , ConstraintLayout firstPageLayout
            , ConstraintLayout secondPageLayout
            , ConstraintLayout thirdPageLayout
            , CustomPageIndicator pageIndicator
            , com.portfolio.platform.view.FlexibleTextView firstTitle
            , com.portfolio.platform.view.FlexibleTextView secondTitle
            , com.portfolio.platform.view.FlexibleTextView thirdTitle
            , com.portfolio.platform.view.FlexibleTextView fourthTitle
            , com.portfolio.platform.view.FlexibleTextView fifthTitle
            , com.portfolio.platform.view.FlexibleTextView sixthTitle
            , com.portfolio.platform.view.FlexibleTextView seventhTitle
            , com.portfolio.platform.view.FlexibleTextView eighthTitle
            , com.portfolio.platform.view.FlexibleTextView ninthTitle
            , com.portfolio.platform.view.FlexibleTextView tenthTitle
            , ImageView firstImage
            , ImageView secondImage
            , ImageView thirdImage
            , ImageView fourthImage
            , View firstDivider
            , View secondDivider
            , ProgressBar progressBar
            , RecyclerViewPager firstPager
            , RecyclerViewPager secondPager
            , TextView statusText
            , View thirdDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.firstPageLayout = firstPageLayout;
        this.secondPageLayout = secondPageLayout;
        this.thirdPageLayout = thirdPageLayout;
        this.pageIndicator = pageIndicator;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
        this.fourthTitle = fourthTitle;
        this.fifthTitle = fifthTitle;
        this.sixthTitle = sixthTitle;
        this.seventhTitle = seventhTitle;
        this.eighthTitle = eighthTitle;
        this.ninthTitle = ninthTitle;
        this.tenthTitle = tenthTitle;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.progressBar = progressBar;
        this.firstPager = firstPager;
        this.secondPager = secondPager;
        this.statusText = statusText;
        this.thirdDivider = thirdDivider;
    }
}
