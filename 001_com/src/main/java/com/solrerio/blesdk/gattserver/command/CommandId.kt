package com.solrerio.blesdk.gattserver.command

import java.util.Locale

/**
 *  Identifiers of the GATT server commands
 */
enum class CommandId {
    SEND_RESPONSE,
    NOTIFY_CHARACTERISTIC_CHANGED,
    UNKNOWN;

    /**
     * Lowercased with the root locale, e.g. SEND_RESPONSE gives "send_response".
     */
    internal val logName = this.name.lowercase(Locale.ROOT)
}
