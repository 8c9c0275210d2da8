/*
 * Merges org.json objects. combine builds a new object and leaves both inputs unchanged. mergeInto
 * copies keys into the target and returns that same target. A key whose lookup throws
 * JSONException is logged through SdkLogThread and skipped, so a merge carries on past it instead
 * of stopping.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectsKt {

    public static final JSONObject combine(JSONObject first, JSONObject other) {
        Intrinsics.checkParameterIsNotNull(first, "$this$combine");
        Intrinsics.checkParameterIsNotNull(other, "other");
        JSONObject combined = new JSONObject();
        Iterator keysOfFirst = first.keys();
        while (keysOfFirst.hasNext()) {
            String key = (String) keysOfFirst.next();
            try {
                Object first2 = first.get(key);
                combined.putOpt(key, first2);
            } catch (JSONException ex) {
                SdkLogThread.INSTANCE.logException(ex);
            }
        }
        // The second loop runs after the first, so on a shared key the value from other wins:
        // {"a":1} combined with {"a":2,"b":3} gives {"a":2,"b":3}.
        Iterator keysOfSecond = other.keys();
        while (keysOfSecond.hasNext()) {
            String key = (String) keysOfSecond.next();
            try {
                Object secondVal = other.get(key);
                combined.putOpt(key, secondVal);
            } catch (JSONException ex) {
                SdkLogThread.INSTANCE.logException(ex);
            }
        }
        return combined;
    }

    public static /* synthetic */ JSONObject mergeInto$default(JSONObject target, JSONObject other, boolean overwrite, int mask, Object marker) {
        // Bit 2 of mask marks overwrite as not supplied, and it then defaults to true.
        if ((mask & 2) != 0) {
            overwrite = true;
        }
        return mergeInto(target, other, overwrite);
    }

    public static final JSONObject mergeInto(JSONObject target, JSONObject other, boolean overwrite) {
        Intrinsics.checkParameterIsNotNull(target, "$this$add");
        Intrinsics.checkParameterIsNotNull(other, "other");
        Iterator sourceKeys = other.keys();
        while (sourceKeys.hasNext()) {
            String key = (String) sourceKeys.next();
            // With overwrite false, keys the target already has are kept: target {"a":1} and other
            // {"a":2,"b":3} become {"a":1,"b":3}.
            if (overwrite || !target.has(key)) {
                try {
                    target.putOpt(key, other.get(key));
                } catch (JSONException ex) {
                    SdkLogThread.INSTANCE.logException(ex);
                }
            }
        }
        return target;
    }
}
