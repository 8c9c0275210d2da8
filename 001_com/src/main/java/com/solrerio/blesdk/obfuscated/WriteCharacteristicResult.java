/*
 * Result of a characteristic write: the GattResult status, the id of the characteristic written,
 * and a byte array. WriteCharacteristicCommand matches results by this id.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class WriteCharacteristicResult extends GattOperationResult {

    private final GattCharacteristic.CharacteristicId characteristicId;

    private final byte[] data;

    public final GattCharacteristic.CharacteristicId getCharacteristicId() {
        return this.characteristicId;
    }

    /**
     * The data array is stored by reference, with no copy or null check.
     */
    public WriteCharacteristicResult(GattOperationResult.GattResult gattResult, GattCharacteristic.CharacteristicId characteristicId, byte[] data) {
        super(gattResult);
        this.characteristicId = characteristicId;
        this.data = data;
    }

}
