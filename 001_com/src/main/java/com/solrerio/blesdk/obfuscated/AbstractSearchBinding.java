/*
 * Holds final references to the views of a search screen: a title, an icon, a container layout, an
 * editable search input, a RecyclerViewEmptySupport result list and an empty-state text. The
 * constructor assigns all of them once.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.uirenew.customview.RecyclerViewEmptySupport;
import com.portfolio.platform.view.FlexibleEditText;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class AbstractSearchBinding extends ViewDataBinding {

    public final ConstraintLayout containerLayout;

    public final FlexibleTextView emptyText;

    public final ImageView iconImage;

    public final FlexibleEditText searchInput;

    public final RecyclerViewEmptySupport resultList;

    public final FlexibleTextView titleText;

    /**
     * A subclass must follow this parameter order, not the field order, when passing views from
     * its mapped array: the title comes first and the empty-state text comes last.
     */
    protected AbstractSearchBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, FlexibleTextView titleText, ImageView iconImage, ConstraintLayout containerLayout, FlexibleEditText searchInput, RecyclerViewEmptySupport resultList, FlexibleTextView emptyText) {
        super(dataBindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.emptyText = emptyText;
    }
}
