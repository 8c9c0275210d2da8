/*
 * Writes caller-supplied bytes to a chosen GATT characteristic. createCommand wraps commandData
 * and characteristicId in a WriteCharacteristicCommand with the peripheral's callback provider.
 * Timeout, success handling and log data are not overridden here, so they follow
 * SimpleCommandRequest.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.logic.request.RequestId;

public final class CustomCommandRequest extends SimpleCommandRequest {

    private final byte[] commandData;
    private final GattCharacteristic.CharacteristicId characteristicId;

    public CustomCommandRequest(Peripheral peripheral, byte[] commandData, GattCharacteristic.CharacteristicId characteristicId) {
        super(RequestId.CUSTOM_COMMAND, peripheral);
        Intrinsics.checkParameterIsNotNull(peripheral, "peripheral");
        Intrinsics.checkParameterIsNotNull(commandData, "commandData");
        Intrinsics.checkParameterIsNotNull(characteristicId, "characteristicId");
        // The array is kept by reference, so if the caller changes it before createCommand runs,
        // the changed bytes are what get written.
        this.commandData = commandData;
        this.characteristicId = characteristicId;
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new WriteCharacteristicCommand(this.characteristicId, this.commandData, getPeripheral().getCallbackProvider());
    }

    public final GattCharacteristic.CharacteristicId getCharacteristicId() {
        return this.characteristicId;
    }
}
