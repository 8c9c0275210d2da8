/*
 * LinearLayoutManager that reports neither direction as scrollable, so users cannot drag the
 * overview pager and only programmatic position changes move it.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

// Scrolling is disabled; pages are switched through the tabs only.
public final class CaloriesOverviewLayoutManager extends LinearLayoutManager {
    final ArrayList items;
    final CaloriesOverviewFragment fragment;

    /**
     * i is the orientation and z the reverse-layout flag, both passed straight to
     * LinearLayoutManager.
     */
    public CaloriesOverviewLayoutManager(Context context, int i, boolean z, CaloriesOverviewFragment caloriesOverviewFragment, ArrayList arrayList) {
        super(context, i, z);
        this.fragment = caloriesOverviewFragment;
        this.items = arrayList;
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
