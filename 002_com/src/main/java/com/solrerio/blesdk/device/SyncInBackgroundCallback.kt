/*
 * Singleton callback: each call ignores its Unit argument and runs SdkLogger.scheduler.schedule().
 */
package com.solrerio.blesdk.device

import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.SdkLogger

object SyncInBackgroundCallback : Function1<Unit, Unit> {

    override fun invoke(it: Unit): Unit {
        SdkLogger.scheduler.schedule()
        return Unit
    }
}
