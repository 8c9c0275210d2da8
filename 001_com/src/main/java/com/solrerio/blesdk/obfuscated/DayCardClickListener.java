/*
 * Shared, stateless click handler for the day card: each click passes a new Date and the clicked
 * view's context to HeartRateDetailActivity.Companion.start.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity;

import java.util.Date;

final class DayCardClickListener implements View.OnClickListener {
    public static final DayCardClickListener INSTANCE = new DayCardClickListener();

    @Override
    public final void onClick(View it) {
        HeartRateDetailActivity.Companion companion = HeartRateDetailActivity.Companion;
        // The Date is created inside onClick, so it holds the moment of the click, not the time
        // INSTANCE was built.
        Date date = new Date();
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        Context context = it.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
        companion.start(date, context);
    }
}
