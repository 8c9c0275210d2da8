/*
 * Handles broadcasts and, only for the per-minute time tick action, formats today's date and
 * compares it with the day last saved in SharedPreferencesManager. When the two strings differ and
 * a context was given, the new day is written back, so later ticks on the same day find a match
 * and do nothing. Every broadcast is logged first, whatever its action.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evlaria.frameworks.common.log.MFLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stores the current day when it differs from the saved widgets date.
 */
public final class DateChangeReceiver extends BroadcastReceiver {
    /**
     * Companion holds no members; the marker constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Companion
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        StringBuilder sb = new StringBuilder();
        sb.append("onReceive - action=");
        sb.append(action);
        MFLogger.d("TimeTickReceiver", sb.toString());
        // A null, empty or different action ends the method after the log line.
        if (!TextUtils.isEmpty(action) && Intrinsics.areEqual((Object) action, (Object) "android.intent.action.TIME_TICK")) {
            Calendar instance = Calendar.getInstance();
            // Locale.US fixes the digits and field order whatever the device locale, so stored and
            // new strings stay comparable.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Intrinsics.checkNotNullExpressionValue((Object) instance, "calendar");
            String format = simpleDateFormat.format(instance.getTime());
            SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
            String widgetsDateChanged = sharedPreferencesManager.getWidgetsDateChanged();
            MFLogger.d("TimeTickReceiver", "onReceive - day= " + format + ", widgetsDateChanged= " + widgetsDateChanged);
            // The comparison is case-sensitive and accepts null, so a missing saved value differs
            // from any formatted day and the first tick stores it.
            if (!kotlin.text.StringsKt.equals(widgetsDateChanged, format, false) && context != null) {
                MFLogger.d("TimeTickReceiver", "onReceive - need to resetAllContentWidgetsUI");
                sharedPreferencesManager.setWidgetsDateChanged(format);
            }
        }
    }
}
