/*
 * Pairs a GATT operation result with the Bluetooth device it concerns. The result goes to the
 * superclass, and the device is kept in a final field for getDevice.
 */
package com.solrerio.blesdk.obfuscated;

public final class GattDeviceResult extends com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult {
    @org.jetbrains.annotations.NotNull
    private final android.bluetooth.BluetoothDevice device;

    public GattDeviceResult(@org.jetbrains.annotations.NotNull com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult.GattResult gattResult, @org.jetbrains.annotations.NotNull android.bluetooth.BluetoothDevice device) {
        // The superclass constructor runs before the null checks below, so gattResult reaches
        // super before it is validated.
        super(gattResult);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(gattResult, "gattResult");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(device, "device");
        this.device = device;
    }

    @org.jetbrains.annotations.NotNull
    public final android.bluetooth.BluetoothDevice getDevice() {
        return this.device;
    }
}
