/*
 * Broadcast receiver that reacts to system clock events. An explicit time or time-zone change
 * resets DateHelper. On each minute tick it compares the default zone's UTC offset now with the
 * offset one minute earlier; if they differ, as at a daylight saving switch, it resets DateHelper
 * and asks the app to handle a time-zone change. Exceptions in the tick check are logged and not
 * rethrown.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.Calendar;
import java.util.TimeZone;

public final class TimeChangeReceiver extends BroadcastReceiver {
    /**
     * The companion has no members, so it only provides a static companion instance.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String TAG;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        // The simple class name is used as the tag for every log line this receiver writes.
        TAG = TimeChangeReceiver.class.getSimpleName();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // Only DateHelper is reset for these two actions; unlike the tick path, they do not call
        // handleTimeZoneChange.
        if (Intrinsics.areEqual("android.intent.action.TIME_SET", action) || Intrinsics.areEqual("android.intent.action.TIMEZONE_CHANGED", action)) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            Intrinsics.checkNotNullExpressionValue(str, "TAG");
            local.d(str, "Inside .timeZoneChangeReceiver");
            DateHelper.reset();
        } else if (Intrinsics.areEqual("android.intent.action.TIME_TICK", action)) {
            TimeZone timeZone = TimeZone.getDefault();
            try {
                // A daylight saving switch shows up as a different offset than one minute ago
                Calendar oneMinuteAgo = Calendar.getInstance();
                Calendar tickTime = Calendar.getInstance();
                // Example: in a zone moving from UTC+1 to UTC+2, the first tick after the switch
                // sees an offset of 7,200,000 ms now and 3,600,000 ms one minute earlier. The
                // branch therefore fires once, and the following tick sees equal offsets.
                oneMinuteAgo.setTimeInMillis(tickTime.getTimeInMillis() - DateUtils.MINUTE_IN_MILLIS);
                Calendar now = Calendar.getInstance();
                // now is read slightly after tickTime, so the two instants are a few milliseconds
                // more than a minute apart, which does not affect the offset comparison. Both
                // offsets come from the zone captured before the try.
                if (timeZone.getOffset(now.getTimeInMillis()) != timeZone.getOffset(oneMinuteAgo.getTimeInMillis())) {
                    ILocalFLogger local2 = FLogger.INSTANCE.getLocal();
                    String str2 = TAG;
                    Intrinsics.checkNotNullExpressionValue(str2, "TAG");
                    local2.d(str2, "Inside .timeZoneChangeReceiver - DST change");
                    DateHelper.reset();
                    // This daylight saving path is the only one that notifies the app.
                    PortfolioApp.Companion.getInstance().handleTimeZoneChange();
                }
            } catch (Exception e) {
                // Any exception, including one thrown by the app call, is logged at error level
                // and swallowed so that onReceive returns normally.
                ILocalFLogger local3 = FLogger.INSTANCE.getLocal();
                String str3 = TAG;
                Intrinsics.checkNotNullExpressionValue(str3, "TAG");
                local3.e(str3, ".timeZoneChangeReceiver - ex=" + e);
            }
        }
    }
}
