/*
 * Result carrying the RSSI value read from the peripheral and the GattResult status; the int is
 * stored unchanged.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class ReadRssiResult extends GattOperationResult {

    private final int rssi;

    public final int getRssi() {
        return this.rssi;
    }

    public ReadRssiResult(GattOperationResult.GattResult gattResult, int rssi) {
        super(gattResult);
        this.rssi = rssi;
    }

}
