/*
 * GATT operation result for a HID state change, holding the previous and new Peripheral.HIDState
 * together with the GattResult status.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class HidStateChangedResult extends GattOperationResult {

    private final Peripheral.HIDState newState;
    private final Peripheral.HIDState previousHidState;

    public final Peripheral.HIDState getNewState() {
        return this.newState;
    }

    /**
     * Parameters come as previous then new; only the new state has a getter in this class.
     */
    public HidStateChangedResult(GattOperationResult.GattResult gattResult, Peripheral.HIDState previousHIDState, Peripheral.HIDState newState) {
        super(gattResult);
        this.previousHidState = previousHIDState;
        this.newState = newState;
    }

}
