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

    HeartRateCalendarLayoutManager(Context context2, Context context3, int i, int i2, boolean z) {
        super(context3, i, i2, z);
        this.context = context2;
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        return SystemUtils.getScreenWidth(this.context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
