/*
 * Starts one activity-series upload through the app's cloud manager and hands the outcome to a
 * callback that shares a counter and continuation with the caller.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.UaCloudManager
import kotlin.coroutines.Continuation
import com.portfolio.platform.data.model.ua.UAActivityTimeSeries
import kotlin.jvm.internal.Ref

internal class SaveToUaOldFlowLambda(private val activityTimeSeries: UAActivityTimeSeries,
                                     private val sampleList: List<ThirdPartyExerciseDBModel>,
                                     private val countSizeOfLists: Ref.IntRef,
                                     private val sizeListOfLists: Int,
                                     private val continuation: Continuation<Unit>,
                                     private val repository: ThirdPartyRepository) {

    suspend operator fun invoke() {
        val uaCloudManager: UaCloudManager = repository.mPortfolioApp.getUaCloudManager()
        // All six constructor values go to the callback, and the cloud manager comes from the
        // repository's app object.
        uaCloudManager.uploadActivitySeries(activityTimeSeries, SaveToUaOldFlowCallback(activityTimeSeries,
                sampleList,
                countSizeOfLists,
                sizeListOfLists,
                continuation,
                repository))
    }
}
