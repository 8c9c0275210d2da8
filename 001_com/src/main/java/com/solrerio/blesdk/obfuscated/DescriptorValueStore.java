/*
 * Keeps one byte array per GATT descriptor in a synchronized Hashtable, which rejects null keys
 * and null values.
 */
package com.solrerio.blesdk.obfuscated;

import android.bluetooth.BluetoothGattDescriptor;

import java.util.Hashtable;

public final class DescriptorValueStore {
    private final Hashtable<BluetoothGattDescriptor, byte[]> valuesByDescriptor = new Hashtable<>();

    /**
     * Returns the live table, so a write by one caller is seen by every other caller.
     */
    public final Hashtable<BluetoothGattDescriptor, byte[]> getValuesByDescriptor() {
        return valuesByDescriptor;
    }
}
