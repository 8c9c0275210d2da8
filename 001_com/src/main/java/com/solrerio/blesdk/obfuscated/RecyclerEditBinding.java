/*
 * Holds final references to the six views of a layout with an input field, a title, two icons, a
 * divider and a RecyclerView. A subclass finds these views and passes them to the protected
 * constructor, which stores each once.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleEditText;
import com.portfolio.platform.view.FlexibleTextView;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class RecyclerEditBinding extends ViewDataBinding {

    public final View divider;
    public final ImageView iconImage;
    public final FlexibleEditText inputEdit;
    public final ImageView arrowImage;
    public final RecyclerView itemList;
    public final FlexibleTextView titleText;

    // The parameter order differs from the field order: input, title, icon, arrow, divider, list.
    // iconImage and arrowImage are both ImageView, so swapping them compiles but wires each to the
    // other.
    protected RecyclerEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FlexibleEditText inputEdit
            , FlexibleTextView titleText
            , ImageView iconImage
            , ImageView arrowImage
            , View divider
            , RecyclerView itemList
              ) {
        super(bindingComponent, root, localFieldCount);
        this.inputEdit = inputEdit;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.divider = divider;
        this.itemList = itemList;
    }

}
