package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class SetAlarmsNotifyFailure(val callback:SetAlarmsCallback, val phase:Phase) : java.lang.Runnable {
    override fun run() {
        // Converts the phase result into a feature error. HID state is read when this runs, not
        // when the phase failed.
        callback.progressTask.error(
            FeatureError.fromPhaseResult(
                phase.result,
                mapOf(
                    FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to
                        callback.device.isHidEnabled()
                )
            )
        )
    }
}
