/*
 * Maps the activity byte ids to named activity types, each with a lowercase log name.
 */
package com.solrerio.blesdk.device.data.workoutsession

import java.util.Locale

enum class ActivityType constructor(
    internal val id: Byte
) {
    IDLE(0),
    RUNNING(1),
    CYCLING(2),
    TREADMILL(3),
    ELLIPTICAL(4),
    WEIGHTS(5),
    WORKOUT(6);

    internal val logName = this.name.lowercase(Locale.US)

    companion object {
        fun fromId(id: Byte): ActivityType? {
            // Linear search over the constants; an unknown id, for example 7, gives null.
            return values().firstOrNull { it.id == id }
        }
    }
}
