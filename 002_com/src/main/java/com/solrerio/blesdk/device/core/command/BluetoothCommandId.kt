/*
 * Names each kind of BluetoothCommand; logs and Result JSON carry its lowercase logName.
 */
package com.solrerio.blesdk.device.core.command

import java.util.Locale

enum class BluetoothCommandId {
    CLOSE,
    CONNECT,
    DISCONNECT,
    DISCOVER_SERVICE,
    READ_CHARACTERISTIC,
    READ_DESCRIPTOR,
    REQUEST_MTU,
    SUBSCRIBE_CHARACTERISTIC,
    WRITE_CHARACTERISTIC,
    WRITE_DESCRIPTOR,
    READ_RSSI,
    CREATE_BOND,

    // Remove bond
    REMOVE_BOND,
    CONNECT_HID,
    DISCONNECT_HID,
    UNKNOWN;

    /**
     * Built with Locale.US, so READ_RSSI gives "read_rssi" on any device.
     */
    internal val logName: String = name.lowercase(Locale.US)
}
