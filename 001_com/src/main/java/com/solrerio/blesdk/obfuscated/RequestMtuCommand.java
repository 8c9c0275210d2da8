/*
 * Requests an MTU size from the peripheral and records the value reported back. execute sends the
 * requested size, and the MTU observable delivers results. Any RequestMtuResult matches, and its
 * value overwrites mtu.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.command.BluetoothCommandId;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class RequestMtuCommand extends BluetoothCommand {
    private final int requestedMtu;
    /**
     * Starts at 23 and stays there until a result arrives, so getMtu never returns the requested
     * size by itself. For example, requesting 512 still gives 23 until a result reports a value.
     */
    private int mtu;

    @Override
    public ResultSingle<GattOperationResult> createOperationHandler() {
        return getCallbackProvider().getMtuObservable();
    }

    public RequestMtuCommand(int requestedMtu, Peripheral.GattCallbackProvider gattCallbackProvider) {
        super(BluetoothCommandId.REQUEST_MTU, gattCallbackProvider);
        this.requestedMtu = requestedMtu;
        // BLE default ATT MTU
        this.mtu = 23;
    }

    public final int getMtu() {
        return this.mtu;
    }

    @Override
    public void execute(Peripheral peripheral) {
        peripheral.requestMtu(this.requestedMtu);
    }

    @Override
    public boolean matchesResult(GattOperationResult gattOperationResult) {
        return gattOperationResult instanceof RequestMtuResult;
    }

    @Override
    public void onResultReceived(GattOperationResult gattOperationResult) {
        this.mtu = ((RequestMtuResult) gattOperationResult).getMtu();
    }
}
