/*
 * Holds one stored log entry with its timestamp, text and cloud sync flag; id is set apart from
 * the constructor and starts at 0.
 */
package com.evlaria.frameworks.buttonservice.log.db

data class Log(
    var timeStamp: Long,
    var content: String,
    var cloudFlag: Flag
) {

    var id = 0

    enum class Flag(val value: String) {
        ADD("ADD"),
        SYNCING("SYNCING");

        companion object {
            /**
             * Any unknown string falls back to ADD.
             */
            fun fromValue(value: String) = values().find { it.value == value } ?: ADD
        }
    }
}
