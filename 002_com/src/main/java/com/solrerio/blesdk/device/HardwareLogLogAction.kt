/*
 * Function object that takes Unit and asks the shared SdkLogger to schedule.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.obfuscated.SdkLogger

object HardwareLogLogAction : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        SdkLogger.instance.schedule()
    }
}
