/*
 * Defines the kinds of SDK log events, each with a lowercase log name such as phase_init.
 */
package com.solrerio.blesdk.log.sdklog

import java.util.Locale

internal enum class EventType {
    PHASE_INIT,
    PHASE_START,
    PHASE_END,
    REQUEST,
    RESPONSE,
    SYSTEM_EVENT,
    CENTRAL_EVENT,
    DEVICE_EVENT,
    GATT_SERVER_EVENT,
    EXCEPTION,
    DATABASE;

    internal val logName = name.toLowerCase(Locale.US)
}
