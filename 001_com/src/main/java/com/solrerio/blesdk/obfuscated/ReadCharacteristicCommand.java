/*
 * Reads one characteristic and keeps the bytes returned. execute issues the read and marks the
 * command as awaiting a response, and results come from the read-characteristic observable. Only a
 * ReadCharacteristicResult for the same characteristic id is accepted, and its data then replaces
 * the stored array.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommandId;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class ReadCharacteristicCommand extends BaseCharacteristicCommand {
    /**
     * Empty, not null, until the first result arrives.
     */
    private byte[] data = new byte[0];

    @Override
    public ResultSingle<GattOperationResult> createOperationHandler() {
        return getCallbackProvider().getReadCharacteristicObservable();
    }

    public ReadCharacteristicCommand(GattCharacteristic.CharacteristicId characteristicId, Peripheral.GattCallbackProvider gattCallbackProvider) {
        super(BluetoothCommandId.READ_CHARACTERISTIC, characteristicId, gattCallbackProvider);
    }

    public final byte[] getData() {
        return this.data;
    }

    @Override
    public void execute(Peripheral peripheral) {
        peripheral.readCharacteristic(getCharacteristicId());
        setAwaitingResponse(true);
    }

    @Override
    public boolean matchesResult(GattOperationResult gattOperationResult) {
        // Ids are compared with ==, which is correct for enum constants; a read result for any
        // other characteristic is not accepted.
        return (gattOperationResult instanceof ReadCharacteristicResult) && ((ReadCharacteristicResult) gattOperationResult).getCharacteristicId() == getCharacteristicId();
    }

    @Override
    public void onResultReceived(GattOperationResult gattOperationResult) {
        // The array is taken by reference from the result, not copied.
        this.data = ((ReadCharacteristicResult) gattOperationResult).getData();
    }
}
