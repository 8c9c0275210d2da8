/*
 * GATT operation result that reports the peripheral's new Peripheral.State with the GattResult
 * status; the state is stored unchanged and returned by getState.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class PeripheralStateResult extends GattOperationResult {

    private final Peripheral.State state;

    public final Peripheral.State getState() {
        return this.state;
    }

    public PeripheralStateResult(GattOperationResult.GattResult gattResult, Peripheral.State newState) {
        super(gattResult);
        this.state = newState;
    }
}
