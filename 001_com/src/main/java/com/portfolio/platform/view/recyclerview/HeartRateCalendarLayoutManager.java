/*
 * A GridLayoutManager that asks RecyclerView to lay out an extra screen's width of items beyond
 * the visible area, and that turns predictive item animations off.
 */
package com.portfolio.platform.view.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrerio.blesdk.obfuscated.SystemUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Grid manager for the calendar; it keeps a context for the screen-width lookup.
 */
public final class HeartRateCalendarLayoutManager extends GridLayoutManager {
    final Context context;

    HeartRateCalendarLayoutManager(Context context, Context gridContext, int spanCount, int orientation, boolean reverseLayout) {
        super(gridContext, spanCount, orientation, reverseLayout);
        this.context = context;
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        // The Kotlin null check throws if a null state is passed in.
        Intrinsics.checkParameterIsNotNull(state, "state");
        return SystemUtils.getScreenWidth(this.context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, item changes animate without the extra pre-layout pass that predictive
        // animations need.
        return false;
    }
}
