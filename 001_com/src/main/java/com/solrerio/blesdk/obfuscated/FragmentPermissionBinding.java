/*
 * Abstract base for a binding that exposes a title text, an icon image and a RecyclerView. A
 * subclass constructor passes all three views along with the observed-field count, which goes on
 * to ViewDataBinding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Three list screen views held as public final fields, set once from the subclass's bindings
 * array.
 */
public abstract class FragmentPermissionBinding extends ViewDataBinding {

    public final com.portfolio.platform.view.FlexibleTextView titleText;
    public final ImageView iconImage;
    public final androidx.recyclerview.widget.RecyclerView listView;

    protected FragmentPermissionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.portfolio.platform.view.FlexibleTextView titleText,
                                   android.widget.ImageView iconImage, androidx.recyclerview.widget.RecyclerView listView) {
        // Java requires the super call first, so the view fields are assigned only after the
        // ViewDataBinding constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.listView = listView;
    }

}
