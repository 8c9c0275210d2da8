/*
 * Rejects the progress task with UNKNOWN_ERROR when a successful phase returned no byte-array
 * array.
 */
package com.solrerio.blesdk.device

class DataCollectionFileUnknownErrorRunnable(val callback: DataCollectionFilePhaseCallback) :
    Runnable {
    override fun run() {
        callback.progressTask.reject(
            FeatureError(FeatureErrorCode.UNKNOWN_ERROR)
        )
    }
}
