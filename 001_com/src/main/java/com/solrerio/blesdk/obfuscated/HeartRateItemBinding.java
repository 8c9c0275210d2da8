/*
 * Exposes a heart rate list row as typed fields: four flexible text views, a nested list and two
 * dividers. The subclass constructor passes them in, and this constructor stores them.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class HeartRateItemBinding extends ViewDataBinding {
    public final FlexibleTextView textFirst;
    public final FlexibleTextView textSecond;
    public final FlexibleTextView textTitle;
    public final FlexibleTextView textThird;
    public final RecyclerView recyclerView;
    public final View dividerTop;
    public final View dividerBottom;

    /**
     * Parameters follow the field order exactly. The int is handed unchanged to ViewDataBinding
     * along with the component and root view.
     */
    protected HeartRateItemBinding(DataBindingComponent dataBindingComponent, View view, int i, FlexibleTextView textFirst, FlexibleTextView textSecond, FlexibleTextView textTitle,
                                   FlexibleTextView textThird, RecyclerView recyclerView, View dividerTop, View dividerBottom) {
        super(dataBindingComponent, view, i);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textTitle = textTitle;
        this.textThird = textThird;
        this.recyclerView = recyclerView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
