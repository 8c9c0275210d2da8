/*
 * Singleton callback that asks the shared SdkLogThread instance to start a log upload each time it
 * is invoked.
 */
package com.solrerio.blesdk.device

import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.SdkLogThread
import com.solrerio.blesdk.obfuscated.SdkLogger

import kotlin.jvm.internal.Lambda

internal object GetHardwareLogLogUploader : Lambda<Unit>(1), Function1<Unit, Unit> {

    override fun invoke(unit: Unit): Unit {
        SdkLogThread.INSTANCE.startUploadLog(0)
        return Unit
    }
}
