/*
 * Turns the two nested ActivityStatistic records into JSON strings and back, using one Gson per
 * converter instance that routes Date fields through GsonConverterShortDate. Each from/to pair
 * mirrors the other: null input gives null, and so does empty input. Any Gson exception is
 * printed, logged at debug level under this class's tag and turned into null rather than rethrown.
 * Because both directions share the same gson, dates written by the from methods are parsed back
 * by the same adapter in the to methods.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.ActivityStatistic;
import com.portfolio.platform.helper.GsonConverterShortDate;

import java.util.Date;

public final class ActivityStatisticConverter {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Built once in the constructor and reused by all four conversion methods.
     */
    private final Gson gson;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ActivityStatisticConverter() {
        // Only java.util.Date fields get the custom adapter; every other field uses Gson's default
        // handling.
        Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, new GsonConverterShortDate()).create();
        Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder().registerTy\u2026rterShortDate()).create()");
        this.gson = gson;
    }

    public final String fromActivityDailyBest(ActivityStatistic.ActivityDailyBest activityDailyBest) {
        // Returning null here, instead of letting Gson write the literal "null", keeps an absent
        // record absent.
        if (activityDailyBest == null) {
            return null;
        }
        try {
            return this.gson.toJson(activityDailyBest);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            e.printStackTrace();
            local.d("ActivityStatisticConverter", "fromActivityDailyBest - e=" + e);
            return null;
        }
    }

    public final String fromCaloriesBestDay(ActivityStatistic.CaloriesBestDay caloriesBestDay) {
        if (caloriesBestDay == null) {
            return null;
        }
        try {
            return this.gson.toJson(caloriesBestDay);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            e.printStackTrace();
            local.d("ActivityStatisticConverter", "fromCaloriesBestDay - e=" + e);
            return null;
        }
    }

    public final ActivityStatistic.ActivityDailyBest toActivityDailyBest(String str) {
        // TextUtils.isEmpty is true for both null and "", so neither input reaches Gson.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return this.gson.fromJson(str, ActivityStatistic.ActivityDailyBest.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            e.printStackTrace();
            local.d("ActivityStatisticConverter", "toActivityDailyBest - e=" + e);
            return null;
        }
    }

    public final ActivityStatistic.CaloriesBestDay toCaloriesBestDay(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return this.gson.fromJson(str, ActivityStatistic.CaloriesBestDay.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            e.printStackTrace();
            local.d("ActivityStatisticConverter", "toCaloriesBestDay - e=" + e);
            return null;
        }
    }
}
