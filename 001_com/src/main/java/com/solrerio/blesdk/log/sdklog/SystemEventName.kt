/*
 * Names system events for logging, each with a lowercase log name such as time_changed.
 */
package com.solrerio.blesdk.log.sdklog

import java.util.Locale

internal enum class SystemEventName {


    TIME_CHANGED;

    internal val logName = name.toLowerCase(Locale.US)
}
