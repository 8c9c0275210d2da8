package com.solrerio.blesdk.obfuscated

import android.util.Log
import com.solrerio.blesdk.log.generic.LogEntry

/**
 * The SDK's logging front: log entries (as their JSON) and exceptions (with their stack trace)
 * go to the system log under the tag "SdkLogger".
 */
object SdkLogger {

    private const val TAG = "SdkLogger"

    @JvmStatic
    val instance: SdkLogger
        get() = this

    @JvmStatic
    fun log(entry: LogEntry) {
        Log.i(TAG, entry.toJSONObject().toString())
    }

    @JvmStatic
    fun log(e: Exception) = logException(e)

    @JvmStatic
    fun error(e: Exception) = logException(e)

    @JvmStatic
    fun logException(e: Exception) {
        Log.e(TAG, e.message ?: e.javaClass.name, e)
    }
}
