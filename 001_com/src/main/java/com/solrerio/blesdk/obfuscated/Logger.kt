/*
 * Singleton logger whose level helpers each end in log, which writes through
 * android.util.Log.println with the given priority and tag. instance and local return the object
 * itself, so calls written as Logger.local.d reach the same methods. logException hands exceptions
 * to SdkLogger instead.
 */
package com.solrerio.blesdk.obfuscated

import android.util.Log

/**
 * The SDK's debug log: tagged lines at an android.util.Log priority, written to the system log.
 */
object Logger {

    private const val DEFAULT_TAG = "BleSdk"

    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    val local: Logger
        get() = this

    @JvmStatic
    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }

    @JvmStatic
    fun logDefault(tag: String, message: String) = log(Log.DEBUG, DEFAULT_TAG, "$tag - $message")

    @JvmStatic
    fun d(tag: String, message: String) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) = d(tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = log(Log.INFO, tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = log(Log.WARN, tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = log(Log.ERROR, tag, message)

    @JvmStatic
    fun error(tag: String, message: String) = e(tag, message)

    @JvmStatic
    fun logException(e: Exception) = SdkLogger.logException(e)
}
