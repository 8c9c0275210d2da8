/*
 * GATT operation result for a descriptor, holding the owning characteristic id, the descriptor id
 * and a byte array next to the GattResult status.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.core.gatt.GattDescriptor;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class DescriptorDataResult extends GattOperationResult {

    private final GattCharacteristic.CharacteristicId characteristicId;

    private final GattDescriptor.DescriptorId descriptorId;

    /**
     * Stored by reference; getData returns this same instance, not a copy.
     */
    private final byte[] data;

    /**
     * The GattResult goes to the superclass; the ids and data are kept here unchanged and are not
     * checked for null.
     */
    public DescriptorDataResult(GattOperationResult.GattResult gattResult, GattCharacteristic.CharacteristicId characteristicId, GattDescriptor.DescriptorId descriptorId, byte[] data) {
        super(gattResult);
        this.characteristicId = characteristicId;
        this.descriptorId = descriptorId;
        this.data = data;
    }

    public final GattDescriptor.DescriptorId getDescriptorId() {
        return this.descriptorId;
    }

    public final GattCharacteristic.CharacteristicId getCharacteristicId() {
        return this.characteristicId;
    }

    public final byte[] getData() {
        return this.data;
    }

}
