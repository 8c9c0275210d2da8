/*
 * Maps session state byte ids to named states with lowercase log names.
 */
package com.solrerio.blesdk.device.data.workoutsession

import java.util.Locale

enum class SessionState constructor(
    internal val id: Byte
) {
    START(0),
    RESUMED(1),
    PAUSED(2),
    COMPLETED(3);

    internal val logName: String = this.name.lowercase(Locale.US)

    companion object {
        fun fromId(id: Byte): SessionState? {
            // Ids outside 0 to 3 match no constant and return null.
            return values().firstOrNull { it.id == id }
        }
    }
}
