/*
 * Result of a characteristic read: the GattResult status, the id of the characteristic read, and
 * the bytes returned. ReadCharacteristicCommand matches on the id and takes the data array, which
 * is kept and returned by reference.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class ReadCharacteristicResult extends GattOperationResult {

    private final GattCharacteristic.CharacteristicId characteristicId;

    private final byte[] data;

    public final GattCharacteristic.CharacteristicId getCharacteristicId() {
        return this.characteristicId;
    }

    public final byte[] getData() {
        return this.data;
    }

    public ReadCharacteristicResult(GattOperationResult.GattResult gattResult, GattCharacteristic.CharacteristicId characteristicId, byte[] data) {
        super(gattResult);
        this.characteristicId = characteristicId;
        this.data = data;
    }

}
