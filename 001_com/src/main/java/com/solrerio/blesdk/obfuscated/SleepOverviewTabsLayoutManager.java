/*
 * LinearLayoutManager that reports no scrolling on either axis, so a RecyclerView using it ignores
 * user drags while programmatic scrollToPosition still repositions items.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class SleepOverviewTabsLayoutManager extends LinearLayoutManager {
    public SleepOverviewTabsLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
