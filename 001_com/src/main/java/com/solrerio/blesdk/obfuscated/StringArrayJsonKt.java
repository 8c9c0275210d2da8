/*
 * Copies a string array into an org.json JSONArray, in order, one entry per element.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class StringArrayJsonKt {

    public static final JSONArray toJsonArray(String[] values) {
        Intrinsics.checkParameterIsNotNull(values, "$this$toJSONArray");
        JSONArray jsonArray = new JSONArray();
        int length = values.length;
        int index = 0;
        // An empty array yields an empty JSONArray.
        while (index < length) {
            Object it = values[index];
            index++;
            jsonArray.put(it);
        }
        return jsonArray;
    }
}
