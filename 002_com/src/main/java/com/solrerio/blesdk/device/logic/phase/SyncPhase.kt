/*
 * Reads activity files from the peripheral and turns them into fitness records with
 * FitnessAlgorithm, using the stored biometric profile as user data. There are two routes to the
 * files. When BlePhaseConfig.needsOtaUpdate is true for the delegate's device information, a
 * LegacySyncPhase sub-phase fetches them. Otherwise the GetFilePhase flow runs and ends in
 * onFilesListed. Both routes call parseFiles, which fills fitnessData and statusCode for
 * defaultResult and the log JSON, and then finish with SUCCESS.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.config.BiometricProfile
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.obfuscated.FileHandleMapper
import com.solrerio.blesdk.obfuscated.FitnessJsonKt
import com.solrerio.blesdk.obfuscated.Logger
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.putJsonKey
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
    override val isAuthRequiredForPhase: Boolean = true
    /**
     * Null until a parse succeeds; defaultResult and logData both read it.
     */
    private var fitnessData: Array<FitnessData>? = null
    /**
     * Null until parseFiles has run, in which case logData writes JSONObject.NULL for the status.
     */
    private var statusCode: StatusCode? = null

    /**
     * Finishes with SUCCESS whatever the parse status is; a parse failure shows only through
     * statusCode in logData.
     */
    override fun onFilesListed(filesData: ArrayList<DeviceFile>) {
        parseFiles(filesData)
        finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
    }

    private fun parseFiles(filesData: ArrayList<DeviceFile>) {
        // Creation times go from milliseconds to whole seconds (5_000 ms becomes 5), and height
        // goes from centimetres to metres (175 becomes 1.75) before the profile is handed to the
        // algorithm.
        val parseResult = FitnessAlgorithm.create().parse(
            ArrayList(filesData.map { BinaryFile(it.rawData, (it.createdTimeStamp / 1000).toInt()) }),
            UserProfile(
                biometricProfile.age.toShort(),
                biometricProfile.gender.toFitnessAlgorithmGender(),
                (biometricProfile.heightInCentimeter).toFloat() / 100.toFloat(),
                biometricProfile.weightInKilogram.toFloat()
            )
        )
        statusCode = parseResult.status
        // On a failed parse fitnessData keeps its earlier value, which is null on a first run, so
        // defaultResult stays empty.
        if (parseResult.status == StatusCode.SUCCESS) {
            fitnessData = parseResult.fitnessData.toTypedArray()
            Logger.d(tagName, "Sync Result: ${fitnessData?.let { FitnessJsonKt.toJsonArray(it) }?.toString(2)}")
        } else {
            Logger.d(tagName, "Sync Result: FAIL, status ${parseResult.status}")
        }
    }

    /**
     * Falls back to an empty array when no parse has succeeded.
     */
    override val defaultResult: Array<FitnessData>
        get() = fitnessData ?: arrayOf()

    override fun onStart() {
        if (BlePhaseConfig.needsOtaUpdate(delegate.deviceInformation)) {
            executeSubPhase(LegacySyncPhase(peripheral, delegate, this.biometricProfile, false, false, phaseUuid = phaseUuid),
                { legacySyncPhase ->
                    files.clear()
                    files.addAll((legacySyncPhase as LegacySyncPhase).deviceFiles)
                    parseFiles(files)
                    finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
                },
                { legacySyncPhase ->
                    finish(legacySyncPhase.phaseResult.copy(phaseId = id))
                },
                { _, newProgress ->
                    notifyProgress(newProgress)
                })
        } else {
            super.onStart()
        }
    }

    override val logOption: JSONObject
        get() = super.logOption.put(DeviceConfigKey.BIOMETRIC_PROFILE.logName, biometricProfile.valueDescription())
    override val logData: JSONObject
        get() = super.logData
        .putJsonKey(JSONKey.FITNESS_DATA, fitnessData?.let { FitnessJsonKt.toJsonArray(it) })
        .putJsonKey(JSONKey.MSL_STATUS_CODE, statusCode?.let { it.name.toLowerCase(Locale.US) } ?: JSONObject.NULL)
}
