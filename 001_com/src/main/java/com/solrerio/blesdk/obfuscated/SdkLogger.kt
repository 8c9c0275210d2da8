package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.log.generic.LogEntry

/**
 * The SDK's logging front: entries and exceptions go to the SDK log thread, which writes and
 * uploads them.
 */
object SdkLogger {

    @JvmStatic
    val instance: SdkLogger
        get() = this

    @JvmStatic
    fun log(entry: LogEntry) {
        SdkLogThread.INSTANCE.addEntry(entry)
    }

    @JvmStatic
    fun log(e: Exception) = logException(e)

    @JvmStatic
    fun error(e: Exception) = logException(e)

    @JvmStatic
    fun logException(e: Exception) {
        SdkLogThread.INSTANCE.logException(e)
    }
}
