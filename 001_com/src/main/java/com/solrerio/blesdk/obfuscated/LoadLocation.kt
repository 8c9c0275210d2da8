/*
 * Use case that asks the location store for the phone's current location and wraps it as the
 * active device's location. run logs the result and its error state. It returns a
 * LoadLocationError when no location came back, and otherwise a response stamped with the active
 * device serial and the current time.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.solrerio.wearables.fsl.location.DeviceLocation

/**
 * Where the active watch is now: the find-device screen asks only while the watch is connected,
 * so the watch is where the phone is.
 */
class LoadLocation(private val locationService: DeviceCategoryStore) :
    UseCase<LoadLocation.LoadLocationRequest, LoadLocation.LoadLocationResponse, LoadLocation.LoadLocationError>() {

    class LoadLocationRequest : UseCase.RequestValues

    class LoadLocationResponse(val deviceLocation: DeviceLocation) : UseCase.ResponseValue

    class LoadLocationError : UseCase.ErrorValues

    override fun getTag(): String = TAG

    override suspend fun run(requestValues: LoadLocationRequest?): Any? {
        val result = locationService.getLocation()
        val location = result.location
        FLogger.local.d(TAG, "location=$location error=${result.errorState}")
        // The error object carries no detail; result.errorState only reaches the log line above.
        if (location == null) {
            return LoadLocationError()
        }
        return LoadLocationResponse(
            DeviceLocation(PortfolioApp.instance.getActiveDeviceSerial(), location.latitude, location.longitude, System.currentTimeMillis())
        )
    }

    companion object {
        private const val TAG = "LoadLocation"
    }
}
