package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.indicator.CustomPageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

/**
 * Holds the views of a paged screen: a page indicator, a header image, texts and navigation
 * controls. Subclasses pass the views in.
 */
public abstract class PagerLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout contentContainer;
    public final ConstraintLayout indicatorContainer;
    public final CustomPageIndicator pageIndicator;
    public final FlexibleTextView nextText;
    public final FlexibleTextView subtitleText;
    public final FlexibleTextView captionText;
    public final ImageButton backButton;
    public final ImageView headerImage;
    public final ProgressBar loadingIndicator;
    public final RecyclerViewPager viewPager;
    public final FlexibleTextView skipText;
    public final TextView descriptionText;
    public final FlexibleTextView titleText;

    /**
     * Parameter names don't always match field names. clContainer fills contentContainer and
     * clIndicator fills indicatorContainer. Several FlexibleTextView parameters sit next to each
     * other, so swapping them compiles but binds the wrong text views.
     */
    protected PagerLayoutBinding(DataBindingComponent bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 ConstraintLayout clContainer,
                                 ConstraintLayout clIndicator,
                                 CustomPageIndicator pageIndicator,
                                 FlexibleTextView nextText,
                                 FlexibleTextView subtitleText,
                                 FlexibleTextView captionText,
                                 ImageButton backButton,
                                 ImageView headerImage,
                                 ProgressBar loadingIndicator,
                                 RecyclerViewPager viewPager,
                                 FlexibleTextView skipText,
                                 TextView descriptionText,
                                 FlexibleTextView titleText) {

        // This base holds no included bindings, so unlike the others it makes no
        // setContainedBinding calls.
        super(bindingComponent, root, localFieldCount);
        this.contentContainer = clContainer;
        this.indicatorContainer = clIndicator;
        this.pageIndicator = pageIndicator;
        this.nextText = nextText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.backButton = backButton;
        this.headerImage = headerImage;
        this.loadingIndicator = loadingIndicator;
        this.viewPager = viewPager;
        this.skipText = skipText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

}
