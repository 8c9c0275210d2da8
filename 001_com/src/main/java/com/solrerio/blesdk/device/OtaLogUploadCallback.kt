/*
 * Ignores its Unit argument and starts a log upload on the shared log thread, passing 0.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.obfuscated.SdkLogThread
import com.solrerio.blesdk.obfuscated.SdkLogger

internal object OtaLogUploadCallback : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        SdkLogThread.INSTANCE.startUploadLog(0)
    }
}
