/*
 * Runs service discovery on the peripheral and, on success, keeps the discovered service UUIDs and
 * characteristic ids for the getters and the logs. Both arrays start empty, and only
 * onCommandSucceeded replaces them. The timeout starts at 10000 ms (10 s) and setTimeoutMs can
 * change it.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.UUID;

import org.json.JSONObject;

public final class DiscoverServicesRequest extends SimpleCommandRequest {
    private GattCharacteristic.CharacteristicId[] characteristicIds;
    private UUID[] serviceUuids;
    /**
     * Per-request timeout in milliseconds, returned in place of the parent's value.
     */
    private long timeout;

    public DiscoverServicesRequest(Peripheral peripheral) {
        super(RequestId.DISCOVER_SERVICES, peripheral);
        this.serviceUuids = new UUID[0];
        this.characteristicIds = new GattCharacteristic.CharacteristicId[0];
        this.timeout = 10000;
    }

    /**
     * Returns the field itself rather than a copy, so a caller that edits this array changes what
     * getResultExtraData later prints.
     */
    public final UUID[] getServices() {
        return this.serviceUuids;
    }

    @Override
    public long getTimeoutMs() {
        return this.timeout;
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new DiscoverServicesCommand(getPeripheral().getCallbackProvider());
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand bluetoothCommand) {
        DiscoverServicesCommand discoverServicesCommand = (DiscoverServicesCommand) bluetoothCommand;
        // Both arrays are replaced in the same call, so the services and characteristics always
        // come from one discovery.
        this.serviceUuids = discoverServicesCommand.getDiscoveredServiceUuids();
        this.characteristicIds = discoverServicesCommand.getDiscoveredCharacteristicIds();
        // The response entry and getResultExtraData write SERVICES as UUID strings and
        // CHARACTERISTICS through CharacteristicJsonUtils, so both logs have the same shape.
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(new JSONObject(), JSONKey.SERVICES, UuidArrayJsonKt.toJSONArray(this.serviceUuids)), JSONKey.CHARACTERISTICS, CharacteristicJsonUtils.toJSONArray(this.characteristicIds))));
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.SERVICES, UuidArrayJsonKt.toJSONArray(this.serviceUuids)), JSONKey.CHARACTERISTICS, CharacteristicJsonUtils.toJSONArray(this.characteristicIds));
    }

    @Override
    public void setTimeoutMs(long timeoutMs) {
        this.timeout = timeoutMs;
    }

    public final GattCharacteristic.CharacteristicId[] getCharacteristics() {
        return this.characteristicIds;
    }
}
