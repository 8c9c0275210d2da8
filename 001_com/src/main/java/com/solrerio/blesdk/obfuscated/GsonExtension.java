package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

public final class GsonExtension {
    /**
     * A new default Gson is built on each call, so adapters registered on other Gson instances are
     * not used.
     */
    public static final <T> String toJsonString(T value) {
        Gson gson = new Gson();
        // The value's own class: a TypeToken of the type variable T is refused by Gson.
        String json = gson.toJson(value);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this, type)");
        return json;
    }
}
