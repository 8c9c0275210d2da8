/*
 * On each click, builds a new Date for the present moment and asks SleepDetailActivity's companion
 * to start with it and the clicked view's Context.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.view.View;

import com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity;

import java.util.Date;

final class SleepDetailOpenerTwo implements View.OnClickListener {
    /**
     * A single shared instance serves every view, since the listener holds no state.
     */
    public static final SleepDetailOpenerTwo INSTANCE = new SleepDetailOpenerTwo();

    @Override
    public final void onClick(View view) {
        SleepDetailActivity.Companion companion = SleepDetailActivity.Companion;
        Date date = new Date();
        Context context = view.getContext();
        companion.start(date, context);
    }
}
