/*
 * GATT operation result for a bond-state change, holding the previous and new Peripheral.BondState
 * next to the GattResult status.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class BondStateChangedResult extends GattOperationResult {

    private final Peripheral.BondState newBondState;
    private final Peripheral.BondState previousBondState;

    public final Peripheral.BondState getNewBondState() {
        return this.newBondState;
    }

    /**
     * Parameters come as previous then new, the reverse of the field order, so callers must not
     * swap them.
     */
    public BondStateChangedResult(GattOperationResult.GattResult gattResult, Peripheral.BondState previousBondState, Peripheral.BondState newBondState) {
        super(gattResult);
        this.previousBondState = previousBondState;
        this.newBondState = newBondState;
    }

}
