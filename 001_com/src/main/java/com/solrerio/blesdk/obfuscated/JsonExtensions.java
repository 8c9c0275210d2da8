package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class JsonExtensions {
    /**
     * Uses the key's log name as the field name and returns json itself for chaining. A null value
     * removes the field.
     */
    public static final JSONObject putJsonKey(JSONObject json, JSONKey key, Object value) {
        Intrinsics.checkNotNullParameter(json, "$this$put");
        Intrinsics.checkNotNullParameter(key, "key");
        // JsonUtils puts under the key's log name without a checked JSONException.
        return JsonUtils.putJsonKey(json, key, value);
    }
}
