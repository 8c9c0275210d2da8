package com.solrerio.blesdk.device

import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.Unit2

object SyncInBackgroundCallback : Function1<Unit2, Unit2> {

    /**
     * The argument is ignored; every call asks the logger scheduler to schedule.
     */
    override fun invoke(it: Unit2): Unit2 {
        SdkLogger.scheduler.schedule()
        return Unit
    }
}
