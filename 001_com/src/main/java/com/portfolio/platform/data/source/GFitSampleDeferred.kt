/*
 * Packages sample records with the active device serial, and calling the object from a coroutine
 * forwards both to the repository's save.
 */
package com.portfolio.platform.data.source

import com.portfolio.platform.data.model.thirdparty.googlefit.GFitSample

internal class GFitSampleDeferred(private val repository: ThirdPartyRepository,
                                  private val gFitSampleList: List<GFitSample>,
                                  private val activeDeviceSerial: String) {

    suspend operator fun invoke(): Any? {
        return repository.saveGFitSampleToGoogleFit(gFitSampleList, activeDeviceSerial)
    }
}
