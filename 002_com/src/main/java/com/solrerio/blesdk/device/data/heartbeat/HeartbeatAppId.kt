/*
 * Heartbeat app identifiers, each with a one-byte id and a lowercase log name.
 */
package com.solrerio.blesdk.device.data.heartbeat

import java.util.Locale

enum class HeartbeatAppId(internal val id: Byte) {

    FOSSIL(1),
    GOOGLE(2);

    internal val logName = name.toLowerCase(Locale.US)

    companion object

}
