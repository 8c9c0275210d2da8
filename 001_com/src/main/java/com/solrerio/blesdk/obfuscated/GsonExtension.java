package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class GsonExtension {
    /**
     * A new default Gson is built on each call, so adapters registered on other Gson instances are
     * not used.
     */
    public static final <T> String toJsonString(T value) {
        Gson gson = new Gson();
        TypeToken<T> typeToken = new TypeToken<T>() {
        };
        Type type = typeToken.getType();
        String json = gson.toJson(value, type);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this, type)");
        return json;
    }
}
