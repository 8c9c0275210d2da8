/*
 * Rejects the sync progress task with a FeatureError built from a failed phase, after
 * SyncResultHandler posts this task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

internal class SyncErrorTask(
    private val handler: SyncResultHandler,
    private val phase: Phase
) : Runnable {

    override fun run() {
        // HID state is read when this runs, not when the task was posted.
        handler.progressTask.reject(
            FeatureError.Companion.create(
                phase.phaseResult, hashMapOf(
                    FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to handler.deviceImplementation.isHidEnabled()
                )
            )
        )
    }
}
