/*
 * Reacts to the per-minute time tick broadcast in two independent steps. It refreshes
 * FossilNotificationBar when the active device's last notification update lies within two minutes,
 * then checks whether the default time zone's offset changed over the past minute and, if so, runs
 * DstChangeUseCase. Both dependencies are injected from the application component when the
 * receiver is built, and onReceive needs the shared preferences field set before anything else.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.Calendar;
import java.util.TimeZone;

public final class TimeTickReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);
    public DstChangeUseCase mDstChangeUseCase;
    public SharedPreferencesManager mSharedPreferencesManager;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Injection runs in the constructor, so PortfolioApp must already have its application
     * component when this receiver is created.
     */
    public TimeTickReceiver() {
        PortfolioApp.Companion.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        FLogger.INSTANCE.getLocal().d("TimeTickReceiver", "onReceive() - action = " + action);
        SharedPreferencesManager sharedPreferencesManager = this.mSharedPreferencesManager;
        if (sharedPreferencesManager != null) {
            // Read on every broadcast, before the action is checked, for the serial of the
            // currently active device.
            long lastUpdateTime = sharedPreferencesManager.getLastNotificationUpdateTime(PortfolioApp.Companion.getInstance().getActiveDeviceSerial());
            if (!TextUtils.isEmpty(action) && Intrinsics.areEqual((Object) action, (Object) "android.intent.action.TIME_TICK")) {
                // 120000 ms is two minutes: an update 90 s ago gives 90000 and refreshes the bar;
                // one 3 min ago gives 180000 and is skipped.
                if (System.currentTimeMillis() - lastUpdateTime <= 120000) {
                    FossilNotificationBar.Companion companion = FossilNotificationBar.Companion;
                    // A null context throws here instead of reaching updateData.
                    if (context != null) {
                        companion.updateData(context);
                    } else {
                        Intrinsics.throwNpe();
                    }
                }
            }
            // Checked on its own, so the offset check runs on every tick whether or not the bar
            // was refreshed; a null action fails the match.
            if (Intrinsics.areEqual((Object) "android.intent.action.TIME_TICK", (Object) action)) {
                TimeZone timeZone = TimeZone.getDefault();
                try {
                    // Compare the zone offset now with the one a minute ago to detect a DST switch
                    Calendar instance = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue((Object) instance, "calendar");
                    Calendar instance2 = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue((Object) instance2, "Calendar.getInstance()");
                    instance.setTimeInMillis(instance2.getTimeInMillis() - ((long) 60000));
                    Calendar instance3 = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue((Object) instance3, "Calendar.getInstance()");
                    // Offsets are in milliseconds: 7200000 now against 3600000 a minute earlier
                    // marks a switch, while equal offsets do nothing.
                    if (timeZone.getOffset(instance3.getTimeInMillis()) != timeZone.getOffset(instance.getTimeInMillis())) {
                        FLogger.INSTANCE.getLocal().d("TimeTickReceiver", "DST Changed.");
                        DstChangeUseCase dstChangeUseCase2 = this.mDstChangeUseCase;
                        if (dstChangeUseCase2 != null) {
                            // Empty request values and no callback, so no result comes back here.
                            dstChangeUseCase2.executeUseCase(new DstChangeUseCase.DstChangeRequestValues(), (UseCase.UseCaseCallback) null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mDstChangeUseCase");
                        }
                    }
                } catch (Exception e) {
                    FLogger.INSTANCE.getLocal().e("TimeTickReceiver", ".timeZoneChangeReceiver - ex=" + e);
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSharedPreferencesManager");
        }
    }
}
