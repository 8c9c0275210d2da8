package com.solrerio.blesdk.device

class SetAlarmsNotifyUnknownError(val callback:SetAlarmsCallback) : java.lang.Runnable {
    override fun run() {
        // Fails the task with UNKNOWN_ERROR and carries no phase detail.
        callback.progressTask.error(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
