/*
 * Immutable sync request holding a required non-null serial, an unchecked integer sync mode and a
 * new-device flag.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class SyncRequest implements UseCase.RequestValues {
    private final String serial;
    private final int syncMode;
    private final boolean isNewDevice;

    /**
     * The constructor takes the mode first and the serial second, unlike the field order, so
     * arguments must be passed in this order.
     */
    public SyncRequest(int syncMode, String serial, boolean isNewDevice) {
        Intrinsics.checkParameterIsNotNull(serial, "serial");
        this.syncMode = syncMode;
        this.serial = serial;
        this.isNewDevice = isNewDevice;
    }

    public final String getSerial() {
        return this.serial;
    }

    public final int getSyncMode() {
        return this.syncMode;
    }

    public final boolean isNewDevice() {
        return this.isNewDevice;
    }
}
