/*
 * Pushes a background image configuration to the device in up to two sub-phases that run one after
 * the other. When the config lists images, they are encoded into one asset file and sent through
 * FileDataPhase. Only when that transfer succeeds does the phase move on to the configuration
 * step, which stamps the device's asset file version onto the config and sends its setting
 * assignment JSON through UiScriptPhase. With no images, the file step is skipped and the
 * configuration step runs at once. A failure in either sub-phase ends this phase with that
 * sub-phase's result, relabelled with this phase's id.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.background.BackgroundImage
import com.solrerio.blesdk.device.data.background.BackgroundImageConfig
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.util.UUID

internal class SetBackgroundImagePhase(
        peripheral: Peripheral,
        delegate: PhaseDelegate,
        private val config: BackgroundImageConfig,
        phaseUuid: String = UUID.randomUUID().toString()
) : Phase(peripheral, delegate, PhaseId.SET_BACKGROUND_IMAGE, phaseUuid) {

    override val logOption: JSONObject
        get() = super.logOption
                .putJsonKey(JSONKey.BACKGROUND_IMAGE_CONFIG, config.toJSONObject())

    override fun onStart() {
        sendBackgroundImages()
    }

    private fun sendBackgroundImages() {
        val allImages = config.backgroundImageList.toTypedArray()

        if (allImages.isNotEmpty()) {
            // If the device information has no ASSET entry, the default firmware file version is
            // used, so the encoder always gets a version.
            val version: Version = delegate.getDeviceInformation().filesVersion[FileType.ASSET] ?: BleConstants.DEFAULT_FW_FILE_VERSION
            // The handle 0x0700 is passed both to the transfer and to the encoder. The failure
            // callback copies the sub-phase result but swaps in this phase's id.
            executeSubPhase(
                    FileDataPhase(peripheral, delegate, PhaseId.PUT_BACKGROUND_IMAGE_DATA, true, 0x0700.toShort(), Companion.encode(allImages, 0x0700.toShort(), version), phaseUuid = phaseUuid),
                    { sendBackgroundImageConfig() },
                    { finish(it.result.copy(phaseId = id)) }
            )
        } else {
            sendBackgroundImageConfig()
        }

    }

    private fun sendBackgroundImageConfig() {
        // The config carries the device's current asset file version
        val version: Version = delegate.getDeviceInformation().filesVersion[FileType.ASSET] ?: BleConstants.DEFAULT_FW_FILE_VERSION
        // This writes into the config object held by the phase, so it has to happen before the
        // UiScriptPhase below is built from that same config.
        config.fileVersion = version

        executeSubPhase(
                UiScriptPhase(peripheral, delegate, PhaseId.PUT_BACKGROUND_IMAGE_CONFIG, config.getSettingAssignmentJSON(), phaseUuid = phaseUuid),
                { finish(result.copy(resultCode = ResultCode.SUCCESS)) },
                { finish(it.result.copy(phaseId = id)) }
        )
    }

    companion object {

        /**
         * Images first pass through gsh.x. If that leaves none, an empty byte array is returned
         * and AssetFileCodec is not called.
         */
        fun encode(backgroundImages: Array<BackgroundImage>, fileHandle: Short, version: Version): ByteArray {
            val images = gsh.x(backgroundImages).toTypedArray()
            return if (images.isNotEmpty()) {
                AssetFileCodec.encode(fileHandle, version, images)
            } else {
                ByteArray(0)
            }
        }
    }
}
