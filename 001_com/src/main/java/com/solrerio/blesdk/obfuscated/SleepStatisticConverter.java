/*
 * Converts SleepStatistic.SleepDailyBest to JSON and back using one Gson built per converter
 * instance. Both methods map null or empty input to null, and any exception is caught, passed to
 * the local logger with the method context and printed, then also returned as null. A null result
 * can therefore mean either missing data or a failed conversion.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.SleepStatistic;
import com.portfolio.platform.helper.GsonConverterShortDate;

import java.util.Date;

public final class SleepStatisticConverter {

    public static final Companion Companion = new Companion(null);

    private final Gson gson;

    public SleepStatisticConverter() {
        // Registering GsonConverterShortDate for Date.class routes every Date field of
        // SleepDailyBest through that adapter, in both reading and writing, instead of Gson's
        // default date handling.
        Gson create = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, new GsonConverterShortDate()).create();
        Intrinsics.checkNotNullExpressionValue(create, "GsonBuilder().registerTy\u2026rterShortDate()).create()");
        this.gson = create;
    }

    public final SleepStatistic.SleepDailyBest fromJsonSleepDailyBest(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Malformed text throws inside Gson and comes back as null; "null" also yields null,
            // since this path has no null check.
            return this.gson.fromJson(str, SleepStatistic.SleepDailyBest.class);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d("SleepStatisticConverter", "toSleepDailyBest - e=" + e);
            e.printStackTrace();
            return null;
        }
    }

    public final String toJsonSleepDailyBest(SleepStatistic.SleepDailyBest sleepDailyBest) {
        if (sleepDailyBest == null) {
            return null;
        }
        try {
            // Writing uses the same Gson, so dates go out through the same adapter the reader
            // uses.
            return this.gson.toJson(sleepDailyBest);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d("SleepStatisticConverter", "fromSleepDailyBest - e=" + e);
            e.printStackTrace();
            return null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
