/*
 * Serializes lists of GFitWOCalorie to JSON and back through one Gson and one captured List<?
 * extends GFitWOCalorie> type held per instance. Neither direction throws for bad data: empty
 * input short-circuits, turning an empty list into "" and "" into an empty list, and any exception
 * during conversion is caught, logged and replaced by that same empty result. A caller therefore
 * cannot tell failed parsing from stored emptiness.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOCalorie;

import java.lang.reflect.Type;
import java.util.List;

public final class GFitWOCaloriesConverter {

    public static final Companion Companion = new Companion(null);

    /**
     * Created once per converter and shared by both methods.
     */
    private final Gson gson = new Gson();

    /**
     * Resolved once when the converter is built, then reused in both directions.
     */
    private final Type type = new GFitWOCaloriesTypeToken().getType();

    public final String toJsonCalories(List<GFitWOCalorie> calories) {
        Intrinsics.checkNotNullParameter(calories, "calories");
        if (calories.isEmpty()) {
            return "";
        }
        try {
            String json = this.gson.toJson(calories, this.type);
            Intrinsics.checkNotNullExpressionValue(json, "mGson.toJson(calories, mType)");
            return json;
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            StringBuilder sb = new StringBuilder();
            sb.append("toString: ");
            e.printStackTrace();
            sb.append(Unit.INSTANCE);
            local.e("GFitWOCaloriesConverter", sb.toString());
            return "";
        }
    }

    public final List<GFitWOCalorie> fromJsonCalories(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (data.length() == 0) {
            return CollectionsKt.emptyList();
        }
        try {
            Object fromJson = this.gson.fromJson(data, this.type);
            // For input "null" Gson returns null; this check throws inside the try, so the catch
            // below turns it into an empty list.
            Intrinsics.checkNotNullExpressionValue(fromJson, "mGson.fromJson(data, mType)");
            return (List) fromJson;
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            StringBuilder sb = new StringBuilder();
            sb.append("toListGFitWOCalorie: ");
            e.printStackTrace();
            sb.append(Unit.INSTANCE);
            local.e("GFitWOCaloriesConverter", sb.toString());
            // Kotlin's emptyList is read-only, so adding to the result throws
            // UnsupportedOperationException.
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
