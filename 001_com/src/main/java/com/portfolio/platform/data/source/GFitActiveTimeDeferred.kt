/*
 * Holds an active-time list and device serial so that the save runs later, when a coroutine
 * invokes this object.
 */
package com.portfolio.platform.data.source

import com.portfolio.platform.data.model.thirdparty.googlefit.GFitActiveTime

internal class GFitActiveTimeDeferred(private val repository: ThirdPartyRepository,
                                      private val gFitActiveTimeList: List<GFitActiveTime>,
                                      private val activeDeviceSerial: String) {

    suspend operator fun invoke(): Any? {
        // Returns the repository's result untyped, as Any?.
        return repository.saveGFitActiveTimeToGoogleFit(gFitActiveTimeList, activeDeviceSerial)
    }
}
