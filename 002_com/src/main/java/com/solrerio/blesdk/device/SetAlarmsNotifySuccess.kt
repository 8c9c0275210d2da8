/*
 * Resolves the progress task held by the given SetAlarmsPhaseCallback with the Unit result.
 */
package com.solrerio.blesdk.device

class SetAlarmsNotifySuccess(val callback:SetAlarmsPhaseCallback, val result:Unit) : java.lang.Runnable {
    override fun run() {
        callback.progressTask.resolve(result)
    }
}
