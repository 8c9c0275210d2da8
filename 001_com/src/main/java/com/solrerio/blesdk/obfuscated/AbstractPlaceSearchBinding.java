/*
 * Abstract data-binding base for a place search screen that holds the search input, icons, header
 * texts, a divider, a content container and a result list as public final references. The
 * constructor forwards the component, the root and the local field count to ViewDataBinding and
 * stores each view once. PlaceSearchBinding finds the views and handles rebinding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public abstract class AbstractPlaceSearchBinding extends ViewDataBinding{

    public final AppCompatAutoCompleteTextView searchInput;

    public final ImageView iconView;

    public final FlexibleTextView labelText;

    public final FlexibleTextView headerText;

    public final RTLImageView backArrowView;

    public final View dividerView;

    public final LinearLayout contentLinearLayout;

    public final RecyclerView recyclerView;


    /**
     * labelText and headerText are both FlexibleTextView, so their roles follow only from argument
     * order; PlaceSearchBinding passes slot 6, then slot 2.
     */
    protected AbstractPlaceSearchBinding(DataBindingComponent bindingComponent, View view, int i,
                                          AppCompatAutoCompleteTextView searchInput,
                                          ImageView iconView, FlexibleTextView labelText, FlexibleTextView headerText,
                                          RTLImageView backArrowView, View dividerView,
                                          LinearLayout contentLinearLayout, RecyclerView recyclerView) {
        super(bindingComponent, view, i);
        this.searchInput = searchInput;
        this.iconView = iconView;
        this.labelText = labelText;
        this.headerText = headerText;
        this.backArrowView = backArrowView;
        this.dividerView = dividerView;
        this.contentLinearLayout = contentLinearLayout;
        this.recyclerView = recyclerView;
    }
}
