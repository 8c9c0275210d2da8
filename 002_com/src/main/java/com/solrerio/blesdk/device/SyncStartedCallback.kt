/*
 * Ignores its Unit argument and calls SdkLogger.scheduler.schedule() on every invocation.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.obfuscated.SdkLogger

internal object SyncStartedCallback : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        SdkLogger.scheduler.schedule()
    }
}
