/*
 * Rejects the SetAlarmsPhaseCallback's progress task with a FeatureError carrying UNKNOWN_ERROR.
 */
package com.solrerio.blesdk.device

class SetAlarmsNotifyUnknownError(val callback:SetAlarmsPhaseCallback) : java.lang.Runnable {
    override fun run() {
        callback.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
