/*
 * Passes every progress value unchanged into the wrapped ProgressTask via updateProgress, adding
 * nothing else.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.obfuscated.ProgressTask

// .fetchDeviceInformation()
internal class FetchDeviceInformationProgressCallback(
    private val task: ProgressTask<DeviceInformation>
) : Function1<Float, Unit> {
    override fun invoke(progress: Float) {
        task.updateProgress(progress)
    }
}
