/*
 * A linear layout manager that refuses scrolling on both axes, so drags and flings do not move the
 * list. The overview fragment uses it for its page list and changes pages only with
 * scrollToPosition. It also keeps the fragment and page list passed in.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

public final class NonScrollableLayoutManager extends LinearLayoutManager {
    final GoalTrackingOverviewFragment fragment;
    final ArrayList list;

    /**
     * i and z go to LinearLayoutManager as orientation and reverse-layout; the overview fragment
     * passes 0 (horizontal) and false.
     */
    public NonScrollableLayoutManager(Context context, int i, boolean z, GoalTrackingOverviewFragment goalTrackingOverviewFragment, ArrayList arrayList) {
        super(context, i, z);
        this.fragment = goalTrackingOverviewFragment;
        this.list = arrayList;
    }

    // Scrolling is disabled in both directions; pages change through the tabs only.
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
