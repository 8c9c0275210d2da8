/*
 * Holds typed references to an image, a list and a text view from one inflated layout. Callers
 * reach the views through these fields instead of looking them up, and
 * ImageRecyclerTextBindingImpl supplies them through the constructor.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class ImageRecyclerTextBinding extends ViewDataBinding {
    public final FlexibleTextView textView;
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    /**
     * Arguments bind by position: image, then list, then text. This order differs from the field
     * order above.
     */
    protected ImageRecyclerTextBinding(DataBindingComponent bindingComponent, View view, int i, ImageView imageView, RecyclerView recyclerView, FlexibleTextView textView) {
        super(bindingComponent, view, i);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
