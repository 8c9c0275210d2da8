/*
 * Turns an array of config keys into a JSON array of their log names. It keeps array order and
 * duplicates, and an empty array gives an empty JSON array.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.config.DeviceConfigKey;

import org.json.JSONArray;

public final class DeviceConfigKeysKt {
    public static final JSONArray toJSONArray(DeviceConfigKey[] keys) {
        JSONArray jSONArray = new JSONArray();
        for (DeviceConfigKey key : keys) {
            jSONArray.put(key.getLogName());
        }
        return jSONArray;
    }
}
