/*
 * Uploads one UA activity time series through the app's UaCloudManager. It tracks completion with
 * a counter shared with the caller and resumes the waiting coroutine with null once every series
 * has been handed on.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.UaCloudManager
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.thirdparty.ua.UASample
import com.portfolio.platform.data.model.ua.UAActivityTimeSeries
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Uploads one activity series and counts it toward sizeOfLists once handed on, so a failed upload
 * still lets the caller resume. On success it deletes its sampleList from the local database.
 */
class UAActivitySeriesUploadLambda(
    private val activityTimeSeries: UAActivityTimeSeries,
    private val sampleList: MutableList<UASample>,
    private val countSizeOfLists: Ref.IntRef,
    private val sizeOfLists: Int,
    private val continuation: CancellableContinuation<Unit?>,
    private val repository: ThirdPartyRepository
) {
    suspend fun upload() {
        // Only onSuccess is implemented, so this callback reacts to an accepted upload alone, and
        // its one effect is deleting the uploaded samples.
        repository.mPortfolioApp.getUaCloudManager().uploadActivitySeries(activityTimeSeries, object : UaCloudManager.SuccessCallback {
            override fun onSuccess() {
                FLogger.local.d("ThirdPartyRepository", "Sending UASample to UnderAmour successfully!")
                CoroutineScope(Dispatchers.IO).launch {
                    // The deletion runs in a new IO scope, so it may still be in progress after
                    // the caller has resumed.
                    repository.mThirdPartyDatabase.getUASampleDao().deleteListUASample(sampleList)
                }
            }
        })

        // The count rises as soon as uploadActivitySeries returns, whether or not onSuccess has
        // fired. With sizeOfLists 2, the second call to upload resumes the caller even if neither
        // deletion has run yet.
        countSizeOfLists.element++

        if (countSizeOfLists.element >= sizeOfLists) {
            // Checking isActive keeps a cancelled or already resumed continuation from being
            // resumed again.
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
