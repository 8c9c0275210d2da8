/*
 * Holds direct references to the views of the item_workout layout and inflates that layout through
 * DataBindingUtil. There are six text-and-icon item pairs, a title, a subtitle and a header icon,
 * plus three plain views (top, header, middle). A subclass resolves the views and passes them to
 * the protected constructor, which stores each in a final public field. Callers normally obtain an
 * instance from one of the two static inflate methods, and the shorter one delegates to the
 * longer.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class BaseDetailBinding extends ViewDataBinding {

    public final View topView;
    public final View headerView;
    public final FlexibleTextView secondItemText;
    public final FlexibleTextView subtitleText;
    public final FlexibleTextView titleText;
    public final AppCompatImageView headerIcon;
    public final AppCompatImageView thirdItemIcon;
    public final View middleView;
    public final FlexibleTextView firstItemText;
    public final FlexibleTextView fourthItemText;
    public final FlexibleTextView fifthItemText;
    public final FlexibleTextView sixthItemText;
    public final FlexibleTextView thirdItemText;
    public final AppCompatImageView firstItemIcon;
    public final AppCompatImageView fourthItemIcon;
    public final AppCompatImageView secondItemIcon;
    public final AppCompatImageView fifthItemIcon;
    public final AppCompatImageView sixthItemIcon;

    /**
     * The parameter order differs from the field order: the eight text views come first, then the
     * seven icons, then the middle, header and top views. Many parameters share a type, so passing
     * two of them in swapped positions still compiles and silently wires a field to the wrong
     * view.
     */
    protected BaseDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FlexibleTextView firstItemText
        , FlexibleTextView fourthItemText
        , FlexibleTextView secondItemText
        , FlexibleTextView fifthItemText
        , FlexibleTextView sixthItemText
        , FlexibleTextView thirdItemText
        , FlexibleTextView subtitleText
        , FlexibleTextView titleText
        , AppCompatImageView firstItemIcon
        , AppCompatImageView fourthItemIcon
        , AppCompatImageView secondItemIcon
        , AppCompatImageView fifthItemIcon
        , AppCompatImageView sixthItemIcon
        , AppCompatImageView thirdItemIcon
        , AppCompatImageView headerIcon
        , View middleView
        , View headerView
        , View topView) {
        super(bindingComponent, root, localFieldCount);
        this.firstItemText = firstItemText;
        this.fourthItemText = fourthItemText;
        this.secondItemText = secondItemText;
        this.fifthItemText = fifthItemText;
        this.sixthItemText = sixthItemText;
        this.thirdItemText = thirdItemText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.firstItemIcon = firstItemIcon;
        this.fourthItemIcon = fourthItemIcon;
        this.secondItemIcon = secondItemIcon;
        this.fifthItemIcon = fifthItemIcon;
        this.sixthItemIcon = sixthItemIcon;
        this.thirdItemIcon = thirdItemIcon;
        this.headerIcon = headerIcon;
        this.middleView = middleView;
        this.headerView = headerView;
        this.topView = topView;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the binding component, so callers who do not
     * supply one get the application-wide default.
     */
    public static BaseDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and returns the binding object tied to it. When
     * attachToRoot is false, root only supplies layout parameters and the caller must add the
     * returned root view itself.
     */
    public static BaseDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // R.layout.item_workout is the layout resource of this binding
        return DataBindingUtil.<BaseDetailBinding>inflate(inflater, R.layout.item_workout, root, attachToRoot, bindingComponent);
    }
}
