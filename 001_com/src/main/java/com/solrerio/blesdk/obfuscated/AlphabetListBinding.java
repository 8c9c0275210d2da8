/*
 * Holds final references to the five views of a layout built around an alphabet fast-scroll list,
 * so callers can reach them without searching the view tree. A concrete subclass finds the views
 * and passes them to the protected constructor, which stores each one once.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleEditText;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.fastscrollrecyclerview.AlphabetFastScrollRecyclerView;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class AlphabetListBinding extends ViewDataBinding {

    public final AlphabetFastScrollRecyclerView contactList;
    public final ImageView arrowImage;
    public final ImageView iconImage;
    public final FlexibleEditText searchEdit;
    public final FlexibleTextView titleText;

    // Subclasses must pass arguments in this parameter order, not the field order: search field,
    // title, icon, arrow, then the list. iconImage and arrowImage share the ImageView type, so
    // swapping them still compiles but wires each field to the other view.
    protected AlphabetListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FlexibleEditText searchEdit
            , FlexibleTextView titleText
            , ImageView iconImage
            , ImageView arrowImage
            , AlphabetFastScrollRecyclerView contactList
              ) {
        super(bindingComponent, root, localFieldCount);
        this.searchEdit = searchEdit;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.contactList = contactList;
    }

}
