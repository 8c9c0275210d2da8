package com.solrerio.blesdk.gattserver.command

import java.util.Locale

/**
 * Possible commands.
 *
 * @property logName is the name of the commands that being logged out.
 */
enum class CommandId {
    SEND_RESPONSE,
    NOTIFY_CHARACTERISTIC_CHANGED,
    UNKNOWN;

    /**
     * Lowercased enum name with the root locale, e.g. SEND_RESPONSE becomes send_response, used as
     * log tag.
     */
    internal val logName: String = name.lowercase(Locale.ROOT)
}
