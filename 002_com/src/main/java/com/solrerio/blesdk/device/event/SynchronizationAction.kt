/*
 * Defines the GET and SET synchronization directions, each with a lowercase log name, and maps
 * BackgroundSyncAction values onto them one to one.
 */
package com.solrerio.blesdk.device.event

import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncAction
import java.util.Locale

enum class SynchronizationAction {
    GET,
    SET;

    /**
     * Locale.US keeps lowercasing independent of the device locale, so GET always becomes "get".
     */
    internal val logName = name.toLowerCase(Locale.US)

    companion object {
        fun fromBackgroundSyncAction(backgroundSyncAction: BackgroundSyncAction): SynchronizationAction {
            return when (backgroundSyncAction) {
                BackgroundSyncAction.GET -> SynchronizationAction.GET
                BackgroundSyncAction.SET -> SynchronizationAction.SET
            }
        }
    }
}
