/*
 * Singleton callback that starts a log upload through SdkLogThread.INSTANCE, passing 0, each time
 * it is invoked.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.obfuscated.SdkLogThread
import com.solrerio.blesdk.obfuscated.SdkLogger

internal object SyncLogCallback : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        SdkLogThread.INSTANCE.startUploadLog(0)
    }
}
