/*
 * Fetches the device's activity files through the GetFilePhase machinery and turns them into
 * FitnessData with FitnessAlgorithm, using the user's biometric profile. When an OTA update is
 * needed, a LegacyFileSyncPhase collects the files instead. Both paths feed the same parsing step
 * and finish with SUCCESS. The parse status is kept for logging.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.config.BiometricProfile
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.GetFilePhase
import com.solrerio.blesdk.device.logic.phase.GetFilePhase.GetFileOption
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.fitness.BinaryFile
import com.solrerio.fitness.FitnessAlgorithm
import com.solrerio.fitness.FitnessData
import com.solrerio.fitness.StatusCode
import com.solrerio.fitness.UserProfile
import org.json.JSONObject
import java.util.Locale

open class FitnessSyncPhase constructor(peripheral: Peripheral,
                                        delegate: PhaseDelegate,
                                        private val biometricProfile: BiometricProfile,
                                        options: HashMap<GetFileOption, Any>,
                                        phaseUuid: String) : GetFilePhase(peripheral,
        delegate, PhaseId.SYNC, FileHandleMapper.INSTANCE.getFileHandleMask(peripheral.macAddress,
        FileType.ACTIVITY_FILE), options, phaseUuid = phaseUuid) {

    /**
     * Returns an empty array until a parse has succeeded.
     */
    val fitnessData: Array<FitnessData>
        get() = fitnessDataOrNull ?: arrayOf()

    private val biometricEnabled: Boolean = true

    private var fitnessDataOrNull: Array<FitnessData>? = null

    /**
     * Holds the last parse status. It stays null if nothing was parsed, and logData then writes
     * JSON null.
     */
    private var statusCode: StatusCode? = null

    override val isAuthRequiredForPhase: Boolean
        get() = biometricEnabled

    override val defaultResult: Any
        get() {
        return fitnessData
    }

    override val logOption: JSONObject
        get() {
        return super.logOption
                .put(DeviceConfigKey.BIOMETRIC_PROFILE.logName, biometricProfile.valueDescription())
    }

    override val logData: JSONObject
        get() {
        return super.logData
                .putJsonKey(JSONKey.FITNESS_DATA, fitnessDataOrNull?.let { FitnessJsonKt.toJsonArray(it) })
                .putJsonKey(JSONKey.MSL_STATUS_CODE, statusCode?.name?.toLowerCase(Locale.US) ?: JSONObject.NULL)
    }

    override fun onFilesListed(filesData: ArrayList<DeviceFile>) {
        // Runs once the inherited file listing and transfer finish. The parse status is only
        // recorded, so the phase result is still SUCCESS.
        parseFitnessFiles(filesData)
        finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
    }

    override fun onStart() {
        if (BlePhaseConfig.needsOtaUpdate(delegate.deviceInformation)) {
            val legacyFileSyncPhase = LegacyFileSyncPhase(peripheral, delegate, biometricProfile, false, false, uuid = phaseUuid)
            // The legacy sub-phase's progress is forwarded unscaled.
            executeSubPhase(legacyFileSyncPhase, actionOnSuccess = {
                files.apply {
                    // Replaces whatever the inherited file list held with the legacy phase's files
                    // before parsing.
                    clear()
                    addAll((it as LegacyFileSyncPhase).deviceFiles)
                }
                parseFitnessFiles(files)
                finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
            }, actionOnError = { subPhase ->
                finish(subPhase.phaseResult.copy(phaseId = id))
            }, actionOnProgressChanged = { _, progress ->
                notifyProgress(progress)
            })
        } else super.onStart()
    }

    private fun parseFitnessFiles(list: ArrayList<DeviceFile>) {
        // Creation timestamps are in milliseconds and are cut down to whole seconds:
        // 1_700_000_000_123 ms becomes 1_700_000_000.
        val binaryFiles = ArrayList(list.map { BinaryFile(it.rawData, (it.createdTimeStamp / 1000).toInt()) })
        // Height is converted from centimetres to metres (175 becomes 1.75), and age is narrowed
        // to Short.
        val result = FitnessAlgorithm.create().parse(binaryFiles, UserProfile(biometricProfile.age.toShort(), biometricProfile.gender.toFitnessAlgorithmGender(), biometricProfile.heightInCentimeter / 100F, biometricProfile.weightInKilogram.toFloat()))
        statusCode = result.status
        if (result.status == StatusCode.SUCCESS) {
            // On a failed status the previous value is kept, which is null unless an earlier parse
            // succeeded.
            fitnessDataOrNull = result.fitnessData.toTypedArray()
            val tag = tagName
            // Pretty-prints the parsed data as JSON with an indent of 2 for the debug log.
            val message = "Sync Result: ${fitnessDataOrNull?.let { FitnessJsonKt.toJsonArray(it) }?.toString(2)}"
            DebugLogDispatcher.debug(tag, message)
        } else DebugLogDispatcher.debug(tagName, "Sync Result: FAIL, status ${result.status}")
    }
}
