/*
 * Keeps a list and its empty placeholder mutually exclusive: when the adapter reports a full data
 * change, it shows the placeholder and hides the list if the adapter has no items, and does the
 * reverse otherwise.
 */
package com.portfolio.platform.uirenew.customview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    final RecyclerViewEmptySupport recyclerView;

    EmptyViewObserver(RecyclerViewEmptySupport recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        // Does nothing until both an adapter and a placeholder exist, so a list with no
        // placeholder keeps whatever visibility it already has.
        if (this.recyclerView.getAdapter() != null && this.recyclerView.getEmptyView$blesdk_productionRelease() != null) {
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            if (adapter == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkNotNullExpressionValue(adapter, "adapter!!");
            if (adapter.getItemCount() == 0) {
                View view = this.recyclerView.getEmptyView$blesdk_productionRelease();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                // With zero items the list is hidden entirely and takes no layout space.
                view.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
                return;
            }
            // Any positive count, for example 3, hides the placeholder and shows the list again.
            View view = this.recyclerView.getEmptyView$blesdk_productionRelease();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            view.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
