/*
 * Writes a byte payload to one characteristic. execute sends the payload and marks the command as
 * awaiting a response, and results come from the characteristic-write observable. Only a
 * WriteCharacteristicResult for the same characteristic id matches. The payload goes into the JSON
 * log either as hex or as its length.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommandId;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class WriteCharacteristicCommand extends BaseCharacteristicCommand {
    /**
     * Kept by reference; getDataToWrite returns this same array.
     */
    private final byte[] dataToWrite;

    @Override
    public ResultSingle<GattOperationResult> createOperationHandler() {
        return getCallbackProvider().getCharacteristicWriteObservable();
    }

    public WriteCharacteristicCommand(GattCharacteristic.CharacteristicId characteristicId, byte[] dataToWrite, Peripheral.GattCallbackProvider gattCallbackProvider) {
        super(BluetoothCommandId.WRITE_CHARACTERISTIC, characteristicId, gattCallbackProvider);
        this.dataToWrite = dataToWrite;
    }

    public final byte[] getDataToWrite() {
        return this.dataToWrite;
    }

    @Override
    public JSONObject toJSONObject(boolean detailed) {
        JSONObject jSONObject = super.toJSONObject(detailed);
        // Raw bytes are only logged in detail for short payloads; otherwise just the length.
        if (detailed && this.dataToWrite.length < 100) {
            JsonExtensions.putJsonKey(jSONObject, JSONKey.RAW_DATA, ByteArraysKt.toHexString(this.dataToWrite, ""));
        } else {
            JsonExtensions.putJsonKey(jSONObject, JSONKey.RAW_DATA_LENGTH, this.dataToWrite.length);
        }
        return jSONObject;
    }

    @Override
    public void execute(Peripheral peripheral) {
        peripheral.writeCharacteristic(getCharacteristicId(), this.dataToWrite);
        // The flag is set after the write call, so getShouldDelayStop can hold back the stop of an
        // interrupted command until the write result is applied.
        setAwaitingResponse(true);
    }

    @Override
    public boolean matchesResult(GattOperationResult gattOperationResult) {
        // A write result for a different characteristic is not accepted.
        return (gattOperationResult instanceof WriteCharacteristicResult) && ((WriteCharacteristicResult) gattOperationResult).getCharacteristicId() == getCharacteristicId();
    }
}
