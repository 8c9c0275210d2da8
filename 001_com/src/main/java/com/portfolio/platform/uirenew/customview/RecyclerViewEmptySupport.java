/*
 * RecyclerView that switches between its rows and a separate placeholder view through one
 * EmptyViewObserver that it owns. setAdapter moves that observer from the old adapter to the new
 * one and runs it once, so visibility is correct as soon as an adapter is set.
 */
package com.portfolio.platform.uirenew.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewEmptySupport extends RecyclerView {
    private final EmptyViewObserver observer = new EmptyViewObserver(this);
    private View emptyView;

    public final View getEmptyView$blesdk_productionRelease() {
        return this.emptyView;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering first stops a replaced adapter's later changes from toggling this
            // view.
            oldAdapter.unregisterAdapterDataObserver(this.observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.observer);
        }
        // With a null adapter this call changes nothing. Set the placeholder before setAdapter,
        // because afterwards it is only checked again on notifyDataSetChanged: the observer
        // overrides only onChanged.
        this.observer.onChanged();
    }

    public final void setEmptyView(View emptyView) {
        Intrinsics.checkNotNullParameter(emptyView, "emptyView");
        this.emptyView = emptyView;
    }

    public final void setEmptyView$blesdk_productionRelease(View view) {
        this.emptyView = view;
    }

    public RecyclerViewEmptySupport(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
