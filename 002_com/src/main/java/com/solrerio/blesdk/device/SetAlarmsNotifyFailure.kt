/*
 * Rejects the SetAlarmsPhaseCallback's progress task with a FeatureError built from the failed
 * phase result, flagging HAS_SERVICE_CHANGED with the device's HID state read when run executes.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class SetAlarmsNotifyFailure(val callback:SetAlarmsPhaseCallback, val phase:Phase) : java.lang.Runnable {
    override fun run() {
        callback.progressTask.reject(
            FeatureError.Companion.create(
                phase.phaseResult,
                hashMapOf(
                    FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to
                        callback.device.isHidEnabled()
                )
            )
        )
    }
}
