/*
 * Opens the sleep detail screen on each click, passing a Date created at click time and the
 * clicked view's Context to SleepDetailActivity's companion starter.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.view.View;

import com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity;

import java.util.Date;

final class SleepDetailOpenerOne implements View.OnClickListener {
    /**
     * One shared instance is enough because the listener keeps no fields.
     */
    public static final SleepDetailOpenerOne INSTANCE = new SleepDetailOpenerOne();

    @Override
    public final void onClick(View view) {
        SleepDetailActivity.Companion companion = SleepDetailActivity.Companion;
        Date date = new Date();
        Context context = view.getContext();
        companion.start(date, context);
    }
}
