/*
 * Converts an array of DeviceType values into a JSONArray of their log names, keeping the array's
 * order.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.DeviceType;

import org.json.JSONArray;

public final class DeviceTypeJsonKt {
    public static final JSONArray toJSONArray(DeviceType[] deviceTypes) {
        Intrinsics.checkParameterIsNotNull(deviceTypes, "$this$toJSONArray");
        // An empty input array leaves this array empty.
        JSONArray result = new JSONArray();
        for (DeviceType item : deviceTypes) {
            result.put(item.getLogName$blesdk_productionRelease());
        }
        return result;
    }
}
