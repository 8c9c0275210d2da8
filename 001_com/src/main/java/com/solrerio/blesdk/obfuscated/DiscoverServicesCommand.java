/*
 * Asks the peripheral to discover its services and keeps what was found. execute starts discovery,
 * and the services-discovered observable from the callback provider supplies results.
 * matchesResult accepts any DiscoverServicesResult, and onResultReceived copies that result's
 * service UUIDs and characteristic ids into this command.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.command.BluetoothCommandId;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

import java.util.UUID;

public final class DiscoverServicesCommand extends BluetoothCommand {
    /**
     * Both arrays start empty, not null, so the getters are usable before a result arrives.
     */
    private UUID[] discoveredServiceUuids = new UUID[0];
    private GattCharacteristic.CharacteristicId[] discoveredCharacteristicIds = new GattCharacteristic.CharacteristicId[0];

    @Override
    public ResultSingle<GattOperationResult> createOperationHandler() {
        return getCallbackProvider().getServicesDiscoveredObservable();
    }

    public DiscoverServicesCommand(Peripheral.GattCallbackProvider gattCallbackProvider) {
        super(BluetoothCommandId.DISCOVER_SERVICE, gattCallbackProvider);
    }

    public final UUID[] getDiscoveredServiceUuids() {
        return this.discoveredServiceUuids;
    }

    public final GattCharacteristic.CharacteristicId[] getDiscoveredCharacteristicIds() {
        return this.discoveredCharacteristicIds;
    }

    @Override
    public void execute(Peripheral peripheral) {
        peripheral.discoverServices();
    }

    @Override
    public boolean matchesResult(GattOperationResult gattOperationResult) {
        // Matches on type alone, with no characteristic check, so any discovery result is
        // accepted.
        return gattOperationResult instanceof DiscoverServicesResult;
    }

    @Override
    public void onResultReceived(GattOperationResult gattOperationResult) {
        // The cast assumes the type that matchesResult tests for; any other result type throws
        // ClassCastException.
        DiscoverServicesResult discoverServicesResult = (DiscoverServicesResult) gattOperationResult;
        this.discoveredServiceUuids = discoverServicesResult.getDiscoveredServiceUuids();
        this.discoveredCharacteristicIds = discoverServicesResult.getDiscoveredCharacteristicIds();
    }
}
