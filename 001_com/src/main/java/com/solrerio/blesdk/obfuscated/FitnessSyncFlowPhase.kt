/*
 * Syncs activity data from the peripheral and, when the device has hardware logs, fetches those as
 * well, reporting progress as one bar across both. When no OTA update is needed, it first lists
 * activity files and then hardware log files to total their sizes, which fixes each part's share
 * of the progress bar. It then runs a FitnessSyncPhase and keeps its parsed data. It runs a
 * HardwareLogPhase only when log bytes were found. When an OTA update is needed, the listing and
 * log steps are skipped and the sync gets the whole bar.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.config.BiometricProfile
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.GetFilePhase.GetFileOption
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.fitness.FitnessData
import org.json.JSONObject

open class FitnessSyncFlowPhase constructor(peripheral: Peripheral, delegate: PhaseDelegate, private val biometricProfile: BiometricProfile, private val options: HashMap<GetFileOption, Any> = HashMap<GetFileOption, Any>()) : Phase(peripheral, delegate, PhaseId.SYNC_FLOW) {

    private val biometricEnabled: Boolean = true

    /**
     * Options are read once, at construction. Missing keys fall back to false or 0, and a value of
     * another type throws ClassCastException here.
     */
    private val skipList: Boolean = (this.options[GetFileOption.SKIP_LIST] as Boolean? ?: false)

    private val skipErase: Boolean = (this.options[GetFileOption.SKIP_ERASE] as Boolean? ?: false)

    private val skipEraseCacheAfterSuccess: Boolean = (this.options[GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS] as Boolean? ?: false)

    private val numberOfFileRequired: Int = (this.options[GetFileOption.NUMBER_OF_FILE_REQUIRED] as Int? ?: 0)

    /**
     * Filled from the hardware log sub-phase's raw log data when that phase succeeds.
     */
    private var rawFileData: Array<ByteArray> = arrayOf()

    var fitnessData: Array<FitnessData> = arrayOf()
        private set

    /**
     * Built once from the base phase's resources plus file config and transfer data. It reads
     * super explicitly, so the requiredResources override below returns this list without
     * recursing.
     */
    private val resourceTypes: ArrayList<ResourceType> = ListsKt.combine(super.requiredResources, arrayListOf(ResourceType.FILE_CONFIG, ResourceType.TRANSFER_DATA))

    private var activityFileBytes: Long = 0

    private var hardwareLogBytes: Long = 0

    private var totalBytes: Long = 0

    /**
     * The 0.5/0.5 defaults stay in force when both listings report zero bytes.
     */
    private var activityProgress: Float = 0.5F

    private var hardwareLogProgress: Float = 0.5F

    private fun readActivityFiles() {
        // Lists activity files only to measure their total length. A listing error ends the whole
        // flow with that request's result.
        val requestId = FileHandleMapper.INSTANCE.getFileHandleMask(peripheral.macAddress, FileType.ACTIVITY_FILE)
        val readActivityFilesRequest = ListFileRequest(requestId, peripheral)
        executeRequest(readActivityFilesRequest, actionOnSuccess = { request ->
            val totalBytes = (request as ListFileRequest).fileList.sumBy { it.fileLength.toInt() }
            this@FitnessSyncFlowPhase.activityFileBytes = totalBytes.toUnsignedLong()
            readHardwareLog()
        }, actionOnError = { request ->
            finishWithRequestResult(request.result)
        })
    }

    /**
     * A failed listing is not fatal: the error action treats the logs as empty. The done action
     * then sets the progress split and starts the sync.
     */
    private fun readHardwareLog() {
        val requestId = FileHandleMapper.INSTANCE.getFileHandleMask(peripheral.macAddress, FileType.HARDWARE_LOG)
        val readHardwareLogRequest = ListFileRequest(requestId, peripheral)
        executeRequest(readHardwareLogRequest, actionOnSuccess = { request ->
            val totalBytes = (request as ListFileRequest).fileList.sumBy { it.fileLength.toInt() }
            this@FitnessSyncFlowPhase.hardwareLogBytes = totalBytes.toUnsignedLong()
        }, actionOnError = {
            this@FitnessSyncFlowPhase.hardwareLogBytes = 0
        }, actionOnDone = {
            updateProgress()
            runFitnessSync()
        })
    }

    // Splits the overall progress between both sub-phases by their share of the total file size.
    private fun updateProgress() {
        // Example: 300 activity bytes and 100 log bytes give shares 0.75 and 0.25.
        totalBytes = activityFileBytes + hardwareLogBytes
        if (totalBytes != 0L) {
            activityProgress = activityFileBytes.toFloat() / totalBytes
            hardwareLogProgress = hardwareLogBytes.toFloat() / totalBytes
        }
    }

    private fun runFitnessSync() {
        // Passes the same profile, options and phaseUuid down, so the inner sync works under this
        // flow's uuid.
        val fitnessSyncPhase = FitnessSyncPhase(peripheral, delegate, biometricProfile, options, phaseUuid)
        executeSubPhase(fitnessSyncPhase, actionOnSuccess = { phase ->
            fitnessData = (phase as FitnessSyncPhase).fitnessData
            if (BlePhaseConfig.needsOtaUpdate(delegate.deviceInformation)) {
                // Under the OTA path, hardware logs are never fetched.
                finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
            } else if (hardwareLogBytes > 0) {
                this.runDataProcessing()
            } else {
                finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
            }
        }, actionOnError = { phase ->
            finish(phase.phaseResult.copy(phaseId = phaseResult.phaseId))
        }, actionOnProgressChanged = { _, progress ->
            notifyProgress(progress * activityProgress)
        })
    }

    private fun runDataProcessing() {
        // Runs only after a successful sync, when logs were found and no OTA update is needed.
        val hardwareLogPhase = HardwareLogPhase(peripheral, delegate, phaseUuid = phaseUuid)
        executeSubPhase(hardwareLogPhase, actionOnSuccess = { phase ->
            rawFileData = (phase as HardwareLogPhase).getRawLogData()
            finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
        }, actionOnError = {
            notifyProgress(1F)
            finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
        }, actionOnProgressChanged = { _, progress ->
            if (progress == 1F) {
                // Completion is passed through as exactly 1 rather than as a float sum that might
                // land just short.
                notifyProgress(progress)
            } else {
                // Continues from where the sync left off: with shares 0.75 and 0.25, log progress
                // 0.5 shows as 0.875.
                notifyProgress(activityProgress + progress * hardwareLogProgress)
            }
        })
    }

    override val isAuthRequiredForPhase: Boolean
        get() = biometricEnabled

    override val defaultResult: Any
        get() {
        return fitnessData
    }

    override val requiredResources: ArrayList<ResourceType>
        get() {
        return resourceTypes
    }

    override val logOption: JSONObject
        get() {
        // Echoes the profile and every file option into the log entry, along with the base
        // options.
        return super.logOption
                .put(DeviceConfigKey.BIOMETRIC_PROFILE.logName, biometricProfile.valueDescription())
                .put(GetFileOption.SKIP_LIST.logName, skipList)
                .put(GetFileOption.SKIP_ERASE.logName, skipErase)
                .put(GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS.logName, skipEraseCacheAfterSuccess)
                .put(GetFileOption.NUMBER_OF_FILE_REQUIRED.logName, numberOfFileRequired)
    }

    override fun onStart() {
        if (BlePhaseConfig.needsOtaUpdate(delegate.deviceInformation)) {
            // The sync sub-phase then fills the whole bar, and because hardwareLogProgress is 0,
            // the log stage takes none of it.
            activityProgress = 1F
            hardwareLogProgress = 0F
            runFitnessSync()
        } else {
            readActivityFiles()
        }
    }
}
