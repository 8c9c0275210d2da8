/*
 * Holds the outcome of service discovery: the GattResult status, the service UUIDs found and the
 * characteristic ids found. DiscoverServicesCommand reads both arrays from it when a matching
 * result arrives.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

import java.util.UUID;

public final class DiscoverServicesResult extends GattOperationResult {

    private final UUID[] discoveredServiceUuids;

    private final GattCharacteristic.CharacteristicId[] discoveredCharacteristicIds;

    public final UUID[] getDiscoveredServiceUuids() {
        return this.discoveredServiceUuids;
    }

    public final GattCharacteristic.CharacteristicId[] getDiscoveredCharacteristicIds() {
        return this.discoveredCharacteristicIds;
    }

    /**
     * Arrays are kept as given, with no copy or null check, and the getters return these same
     * instances.
     */
    public DiscoverServicesResult(GattOperationResult.GattResult gattResult, UUID[] discoveredServiceUuids, GattCharacteristic.CharacteristicId[] discoveredCharacteristicIds) {
        super(gattResult);
        this.discoveredServiceUuids = discoveredServiceUuids;
        this.discoveredCharacteristicIds = discoveredCharacteristicIds;
    }

}
