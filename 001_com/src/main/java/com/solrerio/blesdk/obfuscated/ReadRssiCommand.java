/*
 * Asks the peripheral for its signal strength. execute triggers the read, the RSSI observable
 * delivers results, any ReadRssiResult matches, and its value is stored for getRssi.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.command.BluetoothCommandId;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class ReadRssiCommand extends BluetoothCommand {
    /**
     * Holds 0 until a result is received, since it is given no other starting value.
     */
    private int rssi;

    @Override
    public ResultSingle<GattOperationResult> createOperationHandler() {
        return getCallbackProvider().getRssiObservable();
    }

    public ReadRssiCommand(Peripheral.GattCallbackProvider gattCallbackProvider) {
        super(BluetoothCommandId.READ_RSSI, gattCallbackProvider);
    }

    public final int getRssi() {
        return this.rssi;
    }

    @Override
    public void execute(Peripheral peripheral) {
        peripheral.readRssi();
    }

    @Override
    public boolean matchesResult(GattOperationResult gattOperationResult) {
        return gattOperationResult instanceof ReadRssiResult;
    }

    @Override
    public void onResultReceived(GattOperationResult gattOperationResult) {
        this.rssi = ((ReadRssiResult) gattOperationResult).getRssi();
    }
}
