/*
 * Handles the success of one SampleRaw upload batch. It launches an IO update that sets those
 * samples' UA pin type to 0. It then increments the shared counter and resumes the waiting
 * coroutine with null once the count reaches sizeListOfLists.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.UaCloudManager
import com.portfolio.platform.data.model.room.fitness.SampleRaw
import com.evlaria.frameworks.buttonservice.log.FLogger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class SampleRawUploadSuccessCallback(
    private val countSizeOfLists: Ref.IntRef,
    private val sizeListOfLists: Int,
    private val continuation: CancellableContinuation<Unit?>,
    private val sampleList: List<SampleRaw>,
    private val repository: ThirdPartyRepository
) : UaCloudManager.SuccessCallback {
    override fun onSuccess() {
        FLogger.local.d("ThirdPartyRepository", "Sending SampleRaw to UnderAmour successfully!")
        CoroutineScope(Dispatchers.IO).launch {
            // Passes a mutable copy of sampleList. Counting does not wait for this update to
            // finish.
            repository.mActivitiesRepository.updateActivityUAPinType(sampleList.toMutableList(), 0)
        }

        countSizeOfLists.element++

        if (countSizeOfLists.element >= sizeListOfLists) {
            // Skips a continuation that was cancelled or already resumed, so it is never resumed
            // twice.
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
