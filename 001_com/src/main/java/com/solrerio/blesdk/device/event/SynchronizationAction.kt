/*
 * Get and set synchronization actions, converted one-to-one from BackgroundSyncAction.
 */
package com.solrerio.blesdk.device.event

import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncAction
import java.util.Locale

enum class SynchronizationAction constructor() {
    GET,
    SET;

    internal val logName = this.name.lowercase(Locale.US)

    companion object {
        fun fromBackgroundAction(backgroundSyncAction: BackgroundSyncAction): SynchronizationAction {
            // There is no else branch, so a new BackgroundSyncAction constant stops this when from
            // compiling until it is mapped.
            return when (backgroundSyncAction) {
                BackgroundSyncAction.GET -> SynchronizationAction.GET
                BackgroundSyncAction.SET -> SynchronizationAction.SET
            }
        }
    }
}
