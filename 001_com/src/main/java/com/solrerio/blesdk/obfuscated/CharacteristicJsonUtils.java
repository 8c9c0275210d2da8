/*
 * Converts an array of characteristic ids into a JSON array of their log names, in input order.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;

import org.json.JSONArray;

public final class CharacteristicJsonUtils {

    /**
     * An empty input gives an empty JSONArray, and duplicate ids give duplicate entries.
     */
    public static final JSONArray toJSONArray(GattCharacteristic.CharacteristicId[] toJSONArray) {
        JSONArray jSONArray = new JSONArray();
        for (GattCharacteristic.CharacteristicId characteristicId : toJSONArray) {
            jSONArray.put(characteristicId.getLogName$blesdk_productionRelease());
        }
        return jSONArray;
    }
}
