package com.solrerio.blesdk.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Resets DateHelper when the clock or zone is set by hand, and on each minute tick checks whether
 * the zone offset moved.
 */
public final class TimeChangeReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion((gvw) null);
    private static final String TAG;

    public static final class Companion {
        private Companion() {
        }

        public Companion(gvw defaultConstructorMarker) {
            this();
        }
    }

    static {
        TAG = TimeChangeReceiver.class.getSimpleName();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        gwb.l(context, "context");
        gwb.l(intent, "intent");
        String action = intent.getAction();
        // A manual time or zone change only resets DateHelper. The app-wide time zone handler runs
        // only for an offset change detected on the tick.
        if (gwb.S("android.intent.action.TIME_SET", action) || gwb.S("android.intent.action.TIMEZONE_CHANGED", action)) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            gwb.k(str, "TAG");
            local.d(str, "Inside .timeZoneChangeReceiver");
            DateHelper.reset();
        } else if (gwb.S("android.intent.action.TIME_TICK", action)) {
            TimeZone timeZone = TimeZone.getDefault();
            try {
                // A daylight saving switch shows up as a different offset than one minute ago
                Calendar instance = Calendar.getInstance();
                Calendar instance2 = Calendar.getInstance();
                // 60000 ms is one minute back, matching the tick interval, so each tick compares
                // the offset now with the offset a minute earlier.
                instance.setTimeInMillis(instance2.getTimeInMillis() - 60000);
                Calendar instance3 = Calendar.getInstance();
                if (timeZone.getOffset(instance3.getTimeInMillis()) != timeZone.getOffset(instance.getTimeInMillis())) {
                    ILocalFLogger local2 = FLogger.INSTANCE.getLocal();
                    String str2 = TAG;
                    gwb.k(str2, "TAG");
                    local2.d(str2, "Inside .timeZoneChangeReceiver - DST change");
                    DateHelper.reset();
                    PortfolioApp.Companion.getInstance().handleTimeZoneChange();
                }
            } catch (Exception e) {
                ILocalFLogger local3 = FLogger.INSTANCE.getLocal();
                String str3 = TAG;
                gwb.k(str3, "TAG");
                local3.e(str3, ".timeZoneChangeReceiver - ex=" + e);
            }
        }
    }
}
