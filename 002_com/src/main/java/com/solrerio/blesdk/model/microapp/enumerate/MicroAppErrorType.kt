/*
 * Error kinds for micro apps, each with one flag; only ETA sets it true.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class MicroAppErrorType(internal val shipHandsToTwelve: Boolean) {
    ETA(true),
    TRAVEL_TIME(false),
    DEFAULT(false);
    internal val logName = this.name.lowercase(Locale.US)
}
