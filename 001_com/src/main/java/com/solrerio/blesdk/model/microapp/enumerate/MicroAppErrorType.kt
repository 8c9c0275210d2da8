/*
 * Attaches a shipHandsToTwelve flag to each error type, true only for ETA.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class MicroAppErrorType(internal val shipHandsToTwelve: Boolean) {
    ETA(true),
    TRAVEL_TIME(false),
    DEFAULT(false);

    internal val logName: String = name.lowercase(Locale.US)
}
