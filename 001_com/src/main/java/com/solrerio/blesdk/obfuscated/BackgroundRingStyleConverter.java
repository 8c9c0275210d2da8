/*
 * Converts a preset Background and a list of RingStyleItem values to JSON and back, building a new
 * Gson and type token on every call. Empty and missing values map onto each other: a null
 * Background is written as "" and "" reads back as null, while an empty ring-style list is written
 * as "" and "" reads back as a new empty list.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.portfolio.platform.data.model.diana.preset.Background;
import com.portfolio.platform.data.model.diana.preset.RingStyleItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public final class BackgroundRingStyleConverter {

    public final String toJsonBackground(Background background) {
        if (background != null) {
            Type type = new BackgroundToJsonType().getType();
            String json = new Gson().toJson(background, type);
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(background, type)");
            return json;
        }
        return "";
    }

    public final ArrayList<RingStyleItem> fromJsonRingStyles(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        Type type = new RingStyleListFromJsonType().getType();
        // Text that passes the emptiness test but holds no value, such as "null" or only spaces,
        // makes Gson return null, and the check on the next line then throws.
        Object fromJson = new Gson().fromJson(json, type);
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(json, type)");
        return (ArrayList) fromJson;
    }

    public final Background fromJsonBackground(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = new BackgroundFromJsonType().getType();
        // Unlike the ring-style parser, a null from Gson is returned as is, and malformed JSON
        // throws straight to the caller.
        return (Background) new Gson().fromJson(json, type);
    }

    public final String toJsonRingStyles(ArrayList<RingStyleItem> arrayList) {
        if (CollectionUtils.isEmpty((Collection) arrayList)) {
            return "";
        }
        Type type = new RingStyleListToJsonType().getType();
        String json = new Gson().toJson(arrayList, type);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(ringStyles, type)");
        return json;
    }
}
