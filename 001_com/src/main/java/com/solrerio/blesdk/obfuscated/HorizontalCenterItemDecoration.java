/*
 * Pads the first and last items of a RecyclerView so that each can scroll to the horizontal center
 * of the list. The padding is half the gap between the parent width and the item width. When
 * either width is not yet measured, the screen width stands in for it.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalCenterItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read once in the constructor from the system display metrics. It is used only when the
     * parent width or the item width reads 0, and an unmeasured item is taken as half of it.
     */
    private int screenWidth;

    public HorizontalCenterItemDecoration() {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        this.screenWidth = system.getDisplayMetrics().widthPixels;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(adapter, "parent.adapter!!");
            int itemCount = adapter.getItemCount();
            int position = recyclerView.getChildAdapterPosition(view);
            if (itemCount > 0) {
                int width = recyclerView.getWidth();
                int width2 = view.getWidth();
                if (width == 0) {
                    width = this.screenWidth;
                }
                if (width2 == 0) {
                    width2 = this.screenWidth / 2;
                }
                // Example: a parent of 1080 and an item of 360 give a left offset of (1080-360)/2
                // = 360. A list with one item gets only this left offset. An item wider than the
                // parent gets 0 through Math.max.
                if (position == 0 || itemCount == 1) {
                    rect.set(Math.max(0, (width - width2) / 2), 0, 0, 0);
                } else if (position == itemCount - 1) {
                    rect.set(0, 0, Math.max(0, (width - width2) / 2), 0);
                }
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
