/*
 * Lowercased GATT server event identifiers for logging, each taken from its constant's name under
 * US locale rules, so SERVICE_ADDED gives "service_added".
 */
package com.solrerio.blesdk.gattserver.log

import java.util.Locale

internal enum class GattServerEventName {
    CONNECTION_STATE_CHANGE,
    SERVICE_ADDED,
    CHARACTERISTIC_READ,
    CHARACTERISTIC_WRITE,
    DESCRIPTOR_READ,
    DESCRIPTOR_WRITE,
    EXECUTE_WRITE,
    MTU_CHANGED,
    SEND_RESPONSE,
    NOTIFY_CHARACTERISTIC_CHANGED,
    GATT_SERVER_STARTED,
    GATT_SERVER_STOPPED;

    internal val logName: String = name.lowercase(Locale.US)
}
