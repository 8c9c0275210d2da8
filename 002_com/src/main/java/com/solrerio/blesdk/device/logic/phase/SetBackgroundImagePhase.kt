/*
 * Applies a background configuration by chaining two sub-phases that share this phase's uuid. The
 * non-null images are encoded into one asset file and uploaded through FileDataPhase. When that
 * upload succeeds, or when there are no images, putBackgroundImageConfig sends the config's
 * setting JSON through UiScriptPhase. An encoding error ends the phase as INCOMPATIBLE_FIRMWARE. A
 * failure in either sub-phase ends it with that sub-phase's result, relabelled with this phase's
 * id.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.background.BackgroundImage
import com.solrerio.blesdk.device.data.background.BackgroundImageConfig
import com.solrerio.blesdk.device.data.file.FileFormatException
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.model.file.AssetFile
import com.solrerio.blesdk.obfuscated.AssetFileCodec
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.FileDataPhase
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.UiScriptPhase
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.util.UUID

class SetBackgroundImagePhase
constructor(
        peripheral: Peripheral,
        delegate: Phase.PhaseDelegate,
        val config: BackgroundImageConfig,
        phaseUuid: String = UUID.randomUUID().toString())
    : Phase(peripheral, delegate, PhaseId.SET_BACKGROUND_IMAGE, phaseUuid) {

    companion object {

        /**
         * Returns an empty array when no images remain after filterNotNull, instead of building a file.
         * Throws FileFormatException when the file cannot be built.
         */
        @Throws(FileFormatException::class)
        fun encode(backgroundImages: Array<BackgroundImage>, fileHandle: Short, version: Version): ByteArray {
            // Null entries are dropped first, so an array that holds only nulls yields the empty
            // result.
            return backgroundImages.filterNotNull().toTypedArray<AssetFile>().let { images ->
                if (images.isNotEmpty()) {
                    AssetFileCodec.INSTANCE.encodeFile(fileHandle, version, images)
                } else {
                    byteArrayOf()
                }
            }
        }
    }

    // Starting always goes through the image step, which decides for itself whether an upload is
    // needed.
    override fun onStart() {
        putBackgroundImageData()
    }

    private fun putBackgroundImageData() {
        val backgroundImages = config.backgroundImageList.toTypedArray()
        if (backgroundImages.isNotEmpty()) {
            // The asset file version comes from the device information and falls back to the SDK
            // default when the device reported none.
            val data: ByteArray = try {
                encode(backgroundImages,
                        1792.toShort(),
                        delegate.deviceInformation.filesVersion[FileType.ASSET]
                                ?: BleConstants.defaultFileVersion)
            } catch (e: FileFormatException) {
                SdkLogger.logException(e)
                // The return stops here, so no upload or config step runs after an encoding
                // failure.
                finish(phaseResult.copy(resultCode = Result.ResultCode.INCOMPATIBLE_FIRMWARE))
                return
            }

            // The upload uses the same handle value that was passed to encode, and it reuses this
            // phase's uuid.
            executeSubPhase(
                    FileDataPhase(peripheral, delegate, PhaseId.PUT_BACKGROUND_IMAGE_DATA, true,
                            1792.toShort(), data, 0.001f, this.phaseUuid), {
                putBackgroundImageConfig()
            }, { executedPhase ->
                finish(executedPhase.phaseResult.copy(phaseId = id))
            })
        } else {
            // With no images in the list, the upload is skipped and only the config is sent.
            putBackgroundImageConfig()
        }
    }

    private fun putBackgroundImageConfig() {
        // The version is set on the config before its setting JSON is read on the next line.
        config.setFileVersion(delegate.deviceInformation.filesVersion[FileType.ASSET] ?: BleConstants.defaultFileVersion)
        executeSubPhase(UiScriptPhase(peripheral, delegate, PhaseId.PUT_BACKGROUND_IMAGE_CONFIG, config.`getSettingAssignmentJSON$blesdk_productionRelease`(), phaseUuid = this.phaseUuid), {
            // Success is built from this phase's own result, not the sub-phase's.
            this@SetBackgroundImagePhase.finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
        }, {
            // The sub-phase result is copied with this phase's id, so callers see
            // SET_BACKGROUND_IMAGE rather than the sub-phase id.
            finish(it.phaseResult.copy(phaseId = id))
        })
    }

    override val logOption: JSONObject
        get() = JsonUtils.put(super.logOption, JSONKey.BACKGROUND_IMAGE_CONFIG, config.toJSONObject())
}
