/*
 * Resolves the wrapped ProgressTask with the DeviceInformation given to invoke, so it can act as a
 * success listener.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.obfuscated.ProgressTask

// .fetchDeviceInformation()
internal class FetchDeviceInformationSuccessCallback(
    private val task: ProgressTask<DeviceInformation>
) : Function1<DeviceInformation, Unit> {
    override fun invoke(deviceInformation: DeviceInformation) {
        task.resolve(deviceInformation)
    }
}
