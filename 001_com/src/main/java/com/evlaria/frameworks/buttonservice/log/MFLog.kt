package com.evlaria.frameworks.buttonservice.log

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode

/**
 * The log of one session with one watch (its lines and errors), kept by MFLogManager while the
 * session runs.
 */
open class MFLog(val communicateMode: CommunicateMode, var serial: String) {
    /** Seconds since the epoch when the log was started; it also serves as the log's id. */
    val startTimeEpoch: Int = (System.currentTimeMillis() / 1000).toInt()
    var endTimeEpoch: Int = 0
    var sdkVersion: String? = null
    var firmwareVersion: String? = null
    val lines = mutableListOf<String>()
    val errors = mutableListOf<String>()

    @Synchronized
    fun log(message: String) {
        lines.add(message)
    }

    @Synchronized
    fun error(message: String) {
        lines.add(message)
        errors.add(message)
    }
}

/** The log of a sync session, which also records the sync mode it ran with. */
class MFSyncLog(serial: String) : MFLog(CommunicateMode.SYNC, serial) {
    var syncMode: Int = 0
}
