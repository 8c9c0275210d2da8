/*
 * Asks the subclass for the next page once a LinearLayoutManager list is scrolled to its last
 * item. Both scroll callbacks run the same check. The loading flag blocks repeat requests until
 * the item count grows past the count recorded at the last load, so the subclass must add items
 * before another page is asked for. reset restarts paging from page 1.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private boolean loading = true;
    private int previousTotalCount;
    private int currentPage = 1;

    public LoadMoreScrollListener(LinearLayoutManager linearLayoutManager) {
        Intrinsics.checkParameterIsNotNull(linearLayoutManager, "mLinearLayoutManager");
        this.layoutManager = linearLayoutManager;
    }

    private final void checkLoadMore(RecyclerView recyclerView) {
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        int firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
        // The flag is cleared only when the total exceeds the recorded count. If a load adds no
        // items, paging stops here until reset.
        if (this.loading) {
            if (totalItemCount > this.previousTotalCount) {
                this.loading = false;
                this.previousTotalCount = totalItemCount;
            }
        }
        // Fires when the last child is the last adapter item. For example, 20 items with the first
        // visible at 15 and 5 children give 20-15-5 = 0, so page 2 is requested.
        if (!this.loading && (totalItemCount - firstVisibleItem) - visibleItemCount == 0) {
            int i = this.currentPage + 1;
            this.currentPage = i;
            onLoadNextPage(i);
            this.loading = true;
        }
    }

    /**
     * Restores the starting state, including loading = true, so the next non-empty item count is
     * recorded before any page request.
     */
    public final void reset() {
        this.currentPage = 1;
        this.previousTotalCount = 0;
        this.loading = true;
    }

    public abstract void onLoadNextPage(int i);

    public abstract void onVisibleItemsChanged(int i, int i2);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is the idle state, so the visible range is reported once, after scrolling stops,
        // instead of on every scroll step.
        if (i == 0) {
            checkLoadMore(recyclerView);
            onVisibleItemsChanged(this.layoutManager.findFirstVisibleItemPosition(), this.layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, i, i2);
        checkLoadMore(recyclerView);
    }
}
