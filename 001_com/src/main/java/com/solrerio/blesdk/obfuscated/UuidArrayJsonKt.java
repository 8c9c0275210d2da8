/*
 * Turns a UUID array into a JSONArray of their standard hyphenated strings, in the same order. An
 * empty input gives an empty array, and a null element throws NullPointerException.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.UUID;

import org.json.JSONArray;

public final class UuidArrayJsonKt {
    public static final JSONArray toJSONArray(UUID[] uuids) {
        JSONArray array = new JSONArray();
        for (UUID uuid : uuids) {
            array.put(uuid.toString());
        }
        return array;
    }
}
