/*
 * Runnable that, when run, rejects progressTask with a FeatureError carrying UNKNOWN_ERROR.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.obfuscated.ProgressTask

internal class GetCurrentWorkoutSessionFailure(
    private val progressTask: ProgressTask<Any>
) : Runnable {
    override fun run() {
        progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
