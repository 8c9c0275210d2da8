package com.solrerio.blesdk.device

import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.SdkLogThread
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.Unit2

import kotlin.jvm.internal.Lambda

/**
 * Stateless callback that ignores its argument and starts an SDK log upload.
 */
internal object GetDataCollectionFileLogUploader : Lambda<Unit2>(1), Function1<Unit2, Unit2> {

    override fun invoke(unit: Unit2): Unit2 {
        SdkLogThread.INSTANCE.startUploadLog(0)
        return Unit2
    }
}
