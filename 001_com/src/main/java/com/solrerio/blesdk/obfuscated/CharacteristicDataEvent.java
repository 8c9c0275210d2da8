/*
 * Event that pairs a characteristic id with a byte payload for that characteristic.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;

public final class CharacteristicDataEvent extends BaseEvent {

    private final GattCharacteristic.CharacteristicId characteristicId;

    /**
     * The array is stored as passed and returned as is, so a caller that changes it also changes
     * this event's data.
     */
    private final byte[] data;

    public final GattCharacteristic.CharacteristicId getCharacteristicId() {
        return this.characteristicId;
    }

    public final byte[] getData() {
        return this.data;
    }

    public CharacteristicDataEvent(GattCharacteristic.CharacteristicId characteristicId, byte[] data) {
        super();
        this.characteristicId = characteristicId;
        this.data = data;
    }

}
