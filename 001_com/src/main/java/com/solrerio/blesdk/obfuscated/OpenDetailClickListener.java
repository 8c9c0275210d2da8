/*
 * Shared click handler that opens the activity detail screen, taking the Context from the clicked
 * view. One stateless instance is reused; OverviewDayFragment attaches it to its summary text.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.portfolio.platform.uirenew.home.details.activity.ActivityDetailActivity;

import java.util.Date;

final class OpenDetailClickListener implements View.OnClickListener {
    public static final OpenDetailClickListener instance = new OpenDetailClickListener();

    @Override
    public final void onClick(View view) {
        ActivityDetailActivity.Launcher launcher = ActivityDetailActivity.launcher;
        // The date is taken at click time, so the detail screen always opens on the current
        // moment.
        Date date = new Date();
        Intrinsics.checkExpressionValueIsNotNull(view, "it");
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
        launcher.start(date, context);
    }
}
