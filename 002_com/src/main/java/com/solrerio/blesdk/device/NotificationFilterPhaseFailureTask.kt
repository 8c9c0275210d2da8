/*
 * Rejects the notification-filter progress task, once posted and run, with a FeatureError built
 * from the failed phase's result.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED
import com.solrerio.blesdk.device.logic.phase.Phase

class NotificationFilterPhaseFailureTask(val phaseHandler: NotificationFilterPhaseHandler, private val phase: Phase) : Runnable {

    override fun run() {
        // isHidEnabled() is read when this task runs, not when it is posted, and is passed under
        // the HAS_SERVICE_CHANGED option.
        val featureError = FeatureError.Companion.create(phase.phaseResult, hashMapOf(HAS_SERVICE_CHANGED to phaseHandler.deviceImplementation.isHidEnabled()))
        phaseHandler.progressTask.reject(featureError)
    }
}
