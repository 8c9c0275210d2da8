/*
 * Base for commands that act on one GATT characteristic. It stores the characteristic id, adds
 * that id's log name to the command's JSON under CHANNEL_ID, and tracks whether a request is still
 * unanswered. The subclass execute methods shown here call setAwaitingResponse(true) right after
 * issuing the request, and applyGattResult clears the flag. While the flag is set, an interrupted
 * command asks for its stop to be delayed.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.command.BluetoothCommandId;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public abstract class BaseCharacteristicCommand extends BluetoothCommand {

    private final GattCharacteristic.CharacteristicId characteristicId;
    // Set once a request has been issued, cleared when its GATT result is applied.
    private boolean awaitingResponse;

    /**
     * True only when the result code is INTERRUPTED and a request is still unanswered. Interrupted
     * after execute but before applyGattResult gives true; interrupted before execute gives false.
     */
    @Override
    public boolean getShouldDelayStop() {
        return getResult().getResultCode() == Result.ResultCode.INTERRUPTED && awaitingResponse;
    }

    @Override
    public void applyGattResult(GattOperationResult gattOperationResult) {
        // The superclass runs first, so the flag is still set while it handles the result.
        super.applyGattResult(gattOperationResult);
        awaitingResponse = false;
    }

    protected BaseCharacteristicCommand(BluetoothCommandId bluetoothCommandId, GattCharacteristic.CharacteristicId characteristicId, Peripheral.GattCallbackProvider gattCallbackProvider) {
        super(bluetoothCommandId, gattCallbackProvider);
        this.characteristicId = characteristicId;
    }

    protected final void setAwaitingResponse(boolean awaitingResponse) {
        this.awaitingResponse = awaitingResponse;
    }

    @Override
    public JSONObject toJSONObject(boolean detailed) {
        return JsonExtensions.putJsonKey(super.toJSONObject(detailed), JSONKey.CHANNEL_ID, this.characteristicId.getLogName$blesdk_productionRelease());
    }

    public final GattCharacteristic.CharacteristicId getCharacteristicId() {
        return this.characteristicId;
    }
}
