/*
 * Stores lists of GFitWOHeartRate as JSON text and restores them, reusing one Gson and one
 * captured list type held by each converter instance. Every path returns a value: an empty list
 * becomes "", zero-length text becomes an empty list, and an exception in either method is caught,
 * its stack trace printed and a message logged under this class's name before the same empty value
 * is returned. A stored "" and a failed parse both come back as an empty list.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOHeartRate;

import java.lang.reflect.Type;
import java.util.List;

public final class GFitWOHeartRatesConverter {

    public static final Companion Companion = new Companion(null);

    /**
     * Both methods share this Gson, created when the converter is.
     */
    private final Gson gson = new Gson();

    /**
     * The list type is read from the token once and reused by both directions.
     */
    private final Type type = new GFitWOHeartRatesTypeToken().getType();

    public final String toJsonHeartRates(List<GFitWOHeartRate> heartRates) {
        Intrinsics.checkNotNullParameter(heartRates, "heartRates");
        if (heartRates.isEmpty()) {
            return "";
        }
        try {
            String json = this.gson.toJson(heartRates, this.type);
            Intrinsics.checkNotNullExpressionValue(json, "mGson.toJson(heartRates, mType)");
            return json;
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            StringBuilder sb = new StringBuilder();
            sb.append("toString: ");
            e.printStackTrace();
            sb.append(Unit.INSTANCE);
            local.e("GFitWOHeartRatesConverter", sb.toString());
            return "";
        }
    }

    public final List<GFitWOHeartRate> fromJsonHeartRates(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (data.length() == 0) {
            return CollectionsKt.emptyList();
        }
        try {
            Object fromJson = this.gson.fromJson(data, this.type);
            // Only zero-length text is caught above, so "   " reaches Gson, which returns null for
            // it; this check then throws and the catch yields an empty list.
            Intrinsics.checkNotNullExpressionValue(fromJson, "mGson.fromJson(data, mType)");
            return (List) fromJson;
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            StringBuilder sb = new StringBuilder();
            sb.append("toListGFitWOHeartRate: ");
            e.printStackTrace();
            sb.append(Unit.INSTANCE);
            local.e("GFitWOHeartRatesConverter", sb.toString());
            return CollectionsKt.emptyList();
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
