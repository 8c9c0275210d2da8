package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp

/**
 * Sends one line of the app's own work to the remote log, under the active watch's serial: level 0
 * is an error, any other level information.
 */
object RemoteLogger {

    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        val serial = PortfolioApp.instance.getActiveDeviceSerial()
        if (level == 0) {
            FLogger.remote.e(FLogger.Component.APP, FLogger.Session.OTHER, serial, tag, message)
        } else {
            FLogger.remote.i(FLogger.Component.APP, FLogger.Session.OTHER, serial, tag, message)
        }
    }
}
