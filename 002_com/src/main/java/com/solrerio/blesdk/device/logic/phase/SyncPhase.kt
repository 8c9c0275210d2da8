package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.config.BiometricProfile
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.obfuscated.FileHandleMapper
import com.solrerio.blesdk.obfuscated.FitnessJsonUtils
import com.solrerio.blesdk.obfuscated.Logger
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.fitness.BinaryFile
import com.solrerio.fitness.FitnessAlgorithm
import com.solrerio.fitness.FitnessData
import com.solrerio.fitness.StatusCode
import com.solrerio.fitness.UserProfile

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

class SyncPhase(peripheral: Peripheral,
                delegate: Phase.PhaseDelegate,
                val biometricProfile: BiometricProfile,
                options: HashMap<GetFilePhase.GetFileOption, Any>,
                phaseUuid: String
) : GetFilePhase(peripheral, delegate, PhaseId.SYNC, FileHandleMapper.INSTANCE.getFileHandle(peripheral.macAddress, FileType.ACTIVITY_FILE), options, phaseUuid = phaseUuid) {
    override val syncEnabled: Boolean = true
    private var fitnessData: Array<FitnessData>? = null
    private var statusCode: StatusCode? = null

    override fun onFilesReceived(filesData: ArrayList<DeviceFile>) {
        parseFiles(filesData)
        // This finishes with SUCCESS whatever parseFiles found. A failed parse shows only as a
        // null fitnessData and the stored statusCode.
        finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
    }

    private fun parseFiles(filesData: ArrayList<DeviceFile>) {
        // Creation timestamps are divided by 1000 into whole seconds. Height is converted from
        // centimeters to meters, so 175 cm becomes 1.75f. Weight is passed unchanged.
        val parseResult = FitnessAlgorithm.create().parse(
            ArrayList(filesData.map { BinaryFile(it.rawData, (it.createdTimeStamp / 1000).toInt()) }),
            UserProfile(
                biometricProfile.age.toShort(),
                biometricProfile.gender.toFitnessAlgorithmGender(),
                (biometricProfile.heightInCentimeter).toFloat() / 100.toFloat(),
                biometricProfile.weightInKilogram
            )
        )
        // The status is stored even on failure so resultDescription can report it.
        statusCode = parseResult.status
        if (parseResult.status == StatusCode.SUCCESS) {
            fitnessData = parseResult.fitnessData.toTypedArray()
            Logger.d(tagName, "Sync Result: ${fitnessData?.let { FitnessJsonUtils.toJsonArray(it) }?.toString(2)}")
        } else {
            Logger.d(tagName, "Sync Result: FAIL, status ${parseResult.status}")
        }
    }

    override fun getFitnessData(): Array<FitnessData> {
        // This returns an empty array, never null, when nothing was parsed or parsing failed.
        return fitnessData ?: arrayOf()
    }

    override fun onStart() {
        // On supported devices, files come from a LegacySyncPhase sub-phase instead of the
        // inherited get-file flow. Its progress is forwarded as this phase's own.
        if (BlePhaseConfig.needsOtaUpdate(delegate.deviceInformation)) {
            // A failed sub-phase result is reused with this phase's id.
            executeSubPhase(LegacySyncPhase(peripheral, delegate, this.biometricProfile, false, false, phaseUuid = phaseUuid),
                { legacySyncPhase ->
                    fileList.clear()
                    fileList.addAll((legacySyncPhase as LegacySyncPhase).deviceFiles)
                    parseFiles(fileList)
                    finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
                },
                { legacySyncPhase ->
                    finishWithRequestResult(legacySyncPhase.phaseResult.copy(phaseId = id))
                },
                { _, newProgress ->
                    notifyProgress(newProgress)
                })
        } else {
            super.start()
        }
    }

    override fun optionDescription(): JSONObject = super.optionDescription().put(DeviceConfigKey.BIOMETRIC_PROFILE.logName, biometricProfile.valueDescription())
    /**
     * Locale.US keeps the lowercased status name independent of the default locale. A missing
     * status is written as JSON null.
     */
    override fun resultDescription(): JSONObject = super.resultDescription()
        .put(JSONKey.FITNESS_DATA, fitnessData?.let { FitnessJsonUtils.toJsonArray(it) })
        .put(JSONKey.MSL_STATUS_CODE, statusCode?.let { it.name.toLowerCase(Locale.US) } ?: JSONObject.NULL)
}
