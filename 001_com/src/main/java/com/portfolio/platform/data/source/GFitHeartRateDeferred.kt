/*
 * Defers saving heart-rate records by fixing the list and device serial at construction and
 * sending both when the object is invoked.
 */
package com.portfolio.platform.data.source

import com.portfolio.platform.data.model.thirdparty.googlefit.GFitHeartRate

internal class GFitHeartRateDeferred(private val repository: ThirdPartyRepository,
                                     private val gFitHeartRateList: List<GFitHeartRate>,
                                     private val activeDeviceSerial: String) {

    suspend operator fun invoke(): Any? {
        // Suspends until the repository's save returns.
        return repository.saveGFitHeartRateToGoogleFit(gFitHeartRateList, activeDeviceSerial)
    }
}
