/*
 * Result carrying an MTU value with the GattResult status. Whatever the field is called, getMtu
 * returns it and RequestMtuCommand stores it as the MTU.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class RequestMtuResult extends GattOperationResult {

    private final int requestedMtu;

    public final int getMtu() {
        return this.requestedMtu;
    }

    public RequestMtuResult(GattOperationResult.GattResult gattResult, int requestedMtu) {
        super(gattResult);
        this.requestedMtu = requestedMtu;
    }
}
