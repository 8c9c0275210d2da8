/*
 * Shared stateless click listener that opens the calories detail screen for the current date,
 * using the clicked view's context.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;

import com.portfolio.platform.uirenew.home.details.calories.CaloriesDetailActivity;

import java.util.Date;

final class OpenActivityDetailClickListener implements View.OnClickListener {
    public static final OpenActivityDetailClickListener INSTANCE = new OpenActivityDetailClickListener();

    @Override
    public final void onClick(View view) {
        // The date is taken at click time, not when the listener was created.
        CaloriesDetailActivity.Companion.start(new Date(), view.getContext());
    }
}
