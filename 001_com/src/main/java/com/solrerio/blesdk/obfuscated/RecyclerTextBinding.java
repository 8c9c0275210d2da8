/*
 * Holds a RecyclerView and a TextView from one layout in final fields, set once by a subclass
 * through the protected constructor; the RecyclerView comes first in its parameter list.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView textView;

    protected RecyclerTextBinding(DataBindingComponent obj, View view, int i, RecyclerView recyclerView2, TextView textView2) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
        this.textView = textView2;
    }
}
