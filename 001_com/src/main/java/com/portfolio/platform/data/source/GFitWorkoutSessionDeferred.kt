/*
 * Defers a workout-session save until a coroutine invokes the object, then passes the stored list
 * and device serial to the repository.
 */
package com.portfolio.platform.data.source

import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWorkoutSession

internal class GFitWorkoutSessionDeferred(private val repository: ThirdPartyRepository,
                                          private val gFitWorkoutSessionList: List<GFitWorkoutSession>,
                                          private val activeDeviceSerial: String) {

    suspend operator fun invoke(): Any? {
        // Returns the repository's result unchanged as Any?.
        return repository.saveGFitWorkoutSessionToGoogleFit(gFitWorkoutSessionList, activeDeviceSerial)
    }
}
