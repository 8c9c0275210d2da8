/*
 * Reads the active device info, logs it locally as JSON, sends it to the remote logger, then
 * forwards it to the button connectivity.
 */
package com.portfolio.platform

import com.solrerio.blesdk.obfuscated.AppHelper
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger

suspend fun updateActiveDeviceInfoLog() {
    val activeDeviceInfo = AppHelper.getInstance().getActiveDeviceInfo()
    FLogger.local.d(PortfolioApp.TAG, ".updateActiveDeviceInfoLog(), ${Gson().toJson(activeDeviceInfo)}")
    FLogger.remote.updateActiveDeviceInfo(activeDeviceInfo)
    try {
        // Skipped when no connectivity is set; a failure here is only logged and does not undo the
        // remote update.
        PortfolioApp.getButtonConnectivity()?.updateActiveDeviceInfoLog(activeDeviceInfo)
    } catch (e: Exception) {
        FLogger.local.e(PortfolioApp.TAG, ".updateActiveDeviceInfoToButtonService(), error=$e")
    }
}
