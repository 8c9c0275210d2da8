/*
 * Builds a JSONArray holding each object's toJSONObject result, in the same order as the given
 * array.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.contract.JSONAbleObject;

import org.json.JSONArray;

public final class JsonArrayUtilsKt {
    public static final JSONArray toJSONArray(JSONAbleObject[] objects) {
        JSONArray array = new JSONArray();
        for (JSONAbleObject object : objects) {
            array.put(object.toJSONObject());
        }
        return array;
    }
}
