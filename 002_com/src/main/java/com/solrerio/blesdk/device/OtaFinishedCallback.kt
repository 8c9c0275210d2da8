/*
 * A singleton callback that ignores its Unit argument and calls SdkLogger.schedule().
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.obfuscated.SdkLogger

internal object OtaFinishedCallback : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        SdkLogger.schedule()
    }
}
