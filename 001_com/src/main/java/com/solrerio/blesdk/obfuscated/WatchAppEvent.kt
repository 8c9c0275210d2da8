package com.solrerio.blesdk.obfuscated

import android.os.Bundle

/**
 * What a watch app on the watch asks the phone for, as PortfolioApp.postEvent hands it to the app
 * (the button service's device-app request broadcast): the watch's serial, the DeviceEventId
 * ordinal and the request's extras.
 */
sealed class WatchAppEvent(val serial: String, val deviceEventId: Int, val extras: Bundle) {
    /** The user tapped the watch app. */
    class Tap(serial: String, deviceEventId: Int, extras: Bundle) : WatchAppEvent(serial, deviceEventId, extras)
}
