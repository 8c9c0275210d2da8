/*
 * Holds final references to the views of a searchable picker screen: an autocomplete search field,
 * back and clear icons, header, footer and footer-action texts, a divider and a result list. The
 * constructor sets each one once, from views that a subclass has located.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public abstract class AbstractPickerBinding extends ViewDataBinding {

    public final AppCompatAutoCompleteTextView acSearch;

    public final RTLImageView ivBack;

    public final ImageView ivClear;

    public final RecyclerView recyclerView;

    public final FlexibleTextView tvFooter;

    public final FlexibleTextView tvFooterAction;

    public final FlexibleTextView tvHeader;

    public final View viewDivider;

    /**
     * Filled by position from the subclass's view array, in this parameter order (search field
     * first, footer action last), which differs from the field order. Both sides must change
     * together.
     */
    protected AbstractPickerBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, AppCompatAutoCompleteTextView acSearch, RTLImageView ivBack, ImageView ivClear, FlexibleTextView tvHeader, FlexibleTextView tvFooter, View viewDivider, RecyclerView recyclerView, FlexibleTextView tvFooterAction) {
        super(dataBindingComponent, root, localFieldCount);
        this.acSearch = acSearch;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.tvHeader = tvHeader;
        this.tvFooter = tvFooter;
        this.viewDivider = viewDivider;
        this.recyclerView = recyclerView;
        this.tvFooterAction = tvFooterAction;
    }
}
