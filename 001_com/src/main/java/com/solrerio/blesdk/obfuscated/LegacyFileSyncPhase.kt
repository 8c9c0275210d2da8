/*
 * Reads the legacy activity files from a peripheral and, unless told to skip, erases them, all
 * within one phase. Starting runs a connection-parameter sub-phase, whose outcome is ignored, and
 * then lists the files to learn their count and total size. Files are fetched one at a time at the
 * base handle plus fileIndex. Each one is stored with its CRC32 in deviceFiles, which also backs
 * the phase's default result. After the last file, or straight after listing when reads are
 * skipped, an erase loop runs until the device reports an invalid file handle.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.config.BiometricProfile
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.file.FileHandle
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParametersSet
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.code.LegacyFileControlStatusCode
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

open class LegacyFileSyncPhase(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    private val biometricProfile: BiometricProfile,
    private val skipReadActivityFiles: Boolean,
    private val skipEraseActivityFiles: Boolean,
    private val progressStep: Float = 0.001f,
    uuid: String = UUID.randomUUID().toString()
) : Phase(
    peripheral,
    delegate,
    PhaseId.LEGACY_SYNC,
    uuid
) {

    /**
     * The phase needs the file-configuration and data-transfer resources on top of those the base
     * phase requires.
     */
    private val resourceTypes: ArrayList<ResourceType> =
        ListsKt.combine(
            super.requiredResources, arrayListOf(ResourceType.FILE_CONFIG, ResourceType.TRANSFER_DATA)
        )

    private val connectionParams: ConnectionParametersSet = BleConstants.connectionParameters
    /**
     * Each successful listing sets fileCount and totalBytes from the device and resets fileIndex
     * to 0.
     */
    private var fileCount: Short = 0
    private var totalBytes: Long = 0
    private var fileIndex: Int = 0
    private var previousProgress: Float = 0f

    // Base handle of the legacy activity files; file n is read at fileHandle + n.
    private val fileHandle: Short = 256

    val deviceFiles: ArrayList<DeviceFile> = ArrayList()

    /**
     * Open so a subclass can supply another list as the default result, though logData still logs
     * deviceFiles.
     */
    open val deviceFileList: ArrayList<DeviceFile>
        get() = deviceFiles

    override val requiredResources: ArrayList<ResourceType>
        get() = resourceTypes

    /**
     * This list is what the phase hands back as its result.
     */
    override val defaultResult: ArrayList<DeviceFile>
        get() = deviceFileList

    override val logOption: JSONObject
        get() {
        return super.logOption
            .put(DeviceConfigKey.BIOMETRIC_PROFILE.logName, biometricProfile.valueDescription())
            .putJsonKey(JSONKey.SKIP_READ_ACTIVITY_FILES, skipReadActivityFiles)
            .putJsonKey(JSONKey.SKIP_ERASE_ACTIVITY_FILES, skipEraseActivityFiles)
            .putJsonKey(JSONKey.FILE_HANDLE, fileHandle.toHexString())
    }

    override val logData: JSONObject
        get() {
        return super.logData
            .putJsonKey(JSONKey.FILES, JSONArray().also { array -> deviceFiles.forEach { array.put(it.toJSONObject(false)) } })
    }

    private fun requestConnectionParams() {
        val phase = SetConnectionParamsPhase(
            peripheral,
            delegate,
            connectionParams,
            phaseUuid
        )

        // Both outcomes continue to the listing, so a failed parameter change never stops the
        // sync.
        executeSubPhase(phase, actionOnSuccess = {
            requestFileInfo()
        }, actionOnError = {
            requestFileInfo()
        })
    }

    private fun requestFileInfo() {
        val request = LegacyListFileRequest(fileHandle, peripheral, 3)

        executeRequest(request, actionOnSuccess = {
            val listFileRequest = it as LegacyListFileRequest
            fileCount = listFileRequest.numberOfFiles
            totalBytes = listFileRequest.totalFileSize
            fileIndex = 0

            if (fileCount > 0) {
                // With reads skipped, no file is fetched: the device is told to close the current
                // activity file, and the erase loop follows on success.
                if (skipReadActivityFiles) {
                    requestFileClose()
                } else {
                    readFileData()
                }
            } else {
                // With no files on the device, the phase succeeds with an empty result.
                finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
            }
        }, actionOnError = {
            if (it.result.responseStatus == LegacyFileControlStatusCode.OPERATION_IN_PROGRESS) {
                // OPERATION_IN_PROGRESS leads to an abort and then a fresh listing; any other
                // failure ends the phase with the request's result.
                eraseFile()
            } else {
                finishWithRequestResult(it.result)
            }
        })
    }

    private fun requestFileClose() {
        val request = LegacyCloseCurrentActivityFileRequest(
            fileHandle,
            peripheral
        )

        executeRequest(request, actionOnSuccess = {
            closeFile()
        }, actionOnError = { finishWithRequestResult(it.result) })
    }

    private fun readFileData() {
        // For example, index 2 reads the file at 256 + 2 = 258.
        val fileHandleGetFile = (fileHandle + fileIndex).toShort()
        val request = GetFileRequest(fileHandleGetFile, totalFileSize = totalBytes, peripheral = peripheral)

        executeRequest(request, actionOnSuccess = {
            val receivedData = (it as GetFileRequest).receivedBytes
            if (receivedData.isEmpty()) {
                // An empty payload ends the whole phase as an invalid response instead of skipping
                // the file.
                finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.INVALID_RESPONSE))
            } else {
                deviceFiles.add(
                    DeviceFile(
                        peripheral.macAddress,
                        FileHandle(fileHandleGetFile).fileType,
                        FileHandle(fileHandleGetFile).fileIndex,
                        receivedData,
                        receivedData.size.toLong(),
                        Crc32Calculator.calculate(receivedData, Crc32Calculator.CrcType.CRC32),
                        startTimeStamp,
                        true
                    )
                )
                advanceToNextFile()
            }
        }, actionOnError = {
            if (it.result.resultCode == Request.Result.ResultCode.INVALID_RESPONSE_DATA) {
                // A file with invalid response data is skipped without being stored, and reading
                // goes on with the next index.
                advanceToNextFile()
            } else {
                finishWithRequestResult(it.result)
            }
        }, actionOnProgressChanged = { _, currentFileProgressRaw ->
            var totalReceivedProgress: Int = 0
            for (deviceFile in deviceFiles) {
                // Stored files count by their byte length; for example, totalBytes 1000, stored
                // files totalling 400 bytes and a raw value of 0.25 give (400 + 0.25 × 1000) /
                // 1000 = 0.65.
                totalReceivedProgress += deviceFile.fileLength.toInt()
            }

            val progress: Float = (totalReceivedProgress + currentFileProgressRaw * totalBytes) / totalBytes

            if (progress - previousProgress > progressStep || progress == 1.0f) {
                // A value is sent only if it exceeds the last sent one by more than progressStep
                // or equals 1.0, which limits how often the delegate is notified.
                previousProgress = progress
                notifyProgress(progress)
            }
        })
    }

    /**
     * Runs after each stored or skipped file; once the index reaches fileCount, the phase either
     * succeeds, leaving the files on the device, or starts erasing them.
     */
    private fun advanceToNextFile() {
        fileIndex += 1
        if (fileIndex < fileCount) {
            readFileData()
        } else if (skipEraseActivityFiles) {
            finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
        } else {
            closeFile()
        }
    }

    // Repeats the erase request until the device reports an invalid file handle.
    private fun closeFile() {
        // Every erase targets the base handle, and each success calls this method again for the
        // next erase.
        val request = LegacyEraseActivityFileRequest(fileHandle, peripheral, 3)
        executeRequest(request, actionOnSuccess = {
            closeFile()
        }, actionOnError = {
            when (it.result.responseStatus) {
                // The device reporting an invalid handle is taken as the end of erasing, and the
                // phase succeeds.
                LegacyFileControlStatusCode.INVALID_FILE_HANDLE -> {
                    finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
                }

                // The current activity file is closed first, and a successful close re-enters this
                // erase loop.
                LegacyFileControlStatusCode.INVALID_OPERATION -> {
                    requestFileClose()
                }

                else -> {
                    finishWithRequestResult(it.result)
                }
            }
        })
    }

    /**
     * Aborts the file at base handle plus fileIndex; once aborted, the files are listed again. A
     * failed abort finishes the phase with its result.
     */
    private fun eraseFile() {
        // fileIndex is reset only by a successful listing, so this uses whatever index is left
        // from before, which is 0 on the first pass.
        executeRequest(
            LegacyAbortFileRequest((fileHandle + fileIndex).toShort(), peripheral, 3),
            actionOnSuccess = { requestFileInfo() },
            actionOnError = { finishWithRequestResult(it.result) }
        )
    }

    override fun onStart() {
        // The whole sequence begins here, and every later step is started from the callbacks of
        // the previous one.
        requestConnectionParams()
    }
}
