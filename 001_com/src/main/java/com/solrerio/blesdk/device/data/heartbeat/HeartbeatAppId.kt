/*
 * Gives each heartbeat app kind a one-byte id and a lowercase name for logging.
 */
package com.solrerio.blesdk.device.data.heartbeat

import java.util.Locale

enum class HeartbeatAppId(internal val id: Byte) {

    FOSSIL(0x01),
    GOOGLE(0x02);

    companion object

    internal val logName: String = name.lowercase(Locale.US)
}
