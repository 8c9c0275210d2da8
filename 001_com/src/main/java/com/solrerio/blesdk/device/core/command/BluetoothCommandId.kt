/*
 * Names each kind of Bluetooth command, and each name's lower-case form with Locale.US serves as
 * its log tag and JSON command id.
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
    REMOVE_BOND,
    CONNECT_HID,
    DISCONNECT_HID,
    UNKNOWN;

    internal val logName = name.toLowerCase(Locale.US)
}
