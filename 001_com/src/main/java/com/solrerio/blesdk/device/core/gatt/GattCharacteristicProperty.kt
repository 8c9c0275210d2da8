/*
 * Maps Android's characteristic property bit flags onto an enum so that a raw properties bitmask
 * can be turned back into the flags it contains.
 */
package com.solrerio.blesdk.device.core.gatt

import android.bluetooth.BluetoothGattCharacteristic

enum class GattCharacteristicProperty(internal val value: Int) {
    PROPERTY_BROADCAST(BluetoothGattCharacteristic.PROPERTY_BROADCAST),
    PROPERTY_READ(BluetoothGattCharacteristic.PROPERTY_READ),
    PROPERTY_WRITE_NO_RESPONSE(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE),
    PROPERTY_WRITE(BluetoothGattCharacteristic.PROPERTY_WRITE),
    PROPERTY_NOTIFY(BluetoothGattCharacteristic.PROPERTY_NOTIFY),
    PROPERTY_INDICATE(BluetoothGattCharacteristic.PROPERTY_INDICATE),
    PROPERTY_SIGNED_WRITE(BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE),
    PROPERTY_EXTENDED_PROPS(BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS);

    companion object {
        /**
         * The result keeps the declaration order. For example, a mask with the READ and NOTIFY
         * bits set yields [PROPERTY_READ, PROPERTY_NOTIFY], and a mask of 0 yields an empty array.
         */
        fun filterByMask(mask: Int): Array<GattCharacteristicProperty> {
            return values().filter { it.value and mask != 0 }.toTypedArray()
        }
    }
}
