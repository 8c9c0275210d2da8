/*
 * Rejects the notification-filter handler's progress task with an UNKNOWN_ERROR FeatureError when
 * run.
 */
package com.solrerio.blesdk.device

class NotificationFilterUnknownErrorTask(private val phaseHandler: NotificationFilterPhaseHandler) : Runnable {

    override fun run() {
        phaseHandler.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
