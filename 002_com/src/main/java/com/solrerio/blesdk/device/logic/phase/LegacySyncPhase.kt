/*
 * Runs a legacy file sync with a BLE peripheral. It sets connection parameters, lists the files,
 * optionally downloads each activity file into a DeviceFile, and then optionally erases the files.
 * Each request's success or error callback starts the next step or calls finish, so control passes
 * through a chain of callbacks. The chain shares fileCount, totalBytes, currentFileIndex,
 * deviceFiles and progress. Listing must come first because it sets the file count, the byte total
 * and the index that the download loop in advanceFile relies on.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.data.config.BiometricProfile
import com.solrerio.blesdk.device.data.file.FileHandle
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.obfuscated.LegacyAbortFileRequest
import com.solrerio.blesdk.obfuscated.ByteUtils
import com.solrerio.blesdk.obfuscated.LegacyCloseCurrentActivityFileRequest
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.LegacyEraseActivityFileRequest
import com.solrerio.blesdk.obfuscated.GetFileRequest
import com.solrerio.blesdk.obfuscated.LegacyListFileRequest
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.utils.Crc32Calculator
import org.json.JSONArray
import org.json.JSONObject

/**
 * skipReadActivityFiles goes straight from listing to close and erase. skipEraseActivityFiles ends
 * the phase once the last file is downloaded. progressStep is the smallest rise in progress that
 * gets reported.
 */
class LegacySyncPhase constructor(
    peripheral: com.solrerio.blesdk.device.core.Peripheral,
    delegate: Phase.PhaseDelegate,
    private val biometricProfile: BiometricProfile,
    private val skipReadActivityFiles: Boolean,
    private val skipEraseActivityFiles: Boolean,
    private val progressStep: Float = 0.001F,
    phaseUuid: String = java.util.UUID.randomUUID().toString()
) : Phase(peripheral, delegate, PhaseId.LEGACY_SYNC, phaseUuid) {

    /**
     * Set from the list response and read by advanceFile to decide when the download loop ends.
     */
    private var fileCount: Short = 0
    /**
     * Sum of all file sizes from the list response, used as the denominator for overall progress.
     */
    private var totalBytes: Long = 0L
    /**
     * Offset added to fileHandle to address the current file. It is reset to 0 on every listing,
     * including the re-list after an abort.
     */
    private var currentFileIndex: Int = 0
    /**
     * Collects every file downloaded successfully. It is returned as the phase result and logged.
     */
    val deviceFiles: ArrayList<DeviceFile> = ArrayList()
    private val connectionParametersSet =
        BleConstants.connectionParameters
    /**
     * Base handle; file i is addressed as fileHandle + i, so index 2 gives 258.
     */
    private val fileHandle: Short = 256
    /**
     * Last progress fraction passed to notifyProgress.
     */
    private var progress: Float = 0.0F
    private val resourceTypes: ArrayList<com.solrerio.blesdk.device.logic.resource.ResourceType>

    init {
        // Built once here so the requiredResources getter returns the parent's resources plus
        // FILE_CONFIG and TRANSFER_DATA.
        resourceTypes = CollectionUtils.combine(
            super.requiredResources,
            arrayListOf(
                com.solrerio.blesdk.device.logic.resource.ResourceType.FILE_CONFIG,
                com.solrerio.blesdk.device.logic.resource.ResourceType.TRANSFER_DATA
            )
        )
    }

    override val requiredResources: ArrayList<com.solrerio.blesdk.device.logic.resource.ResourceType>
        get() = resourceTypes

    override fun onStart() {
        // Starts the callback chain; every later step is reached from a callback.
        seConnectionParams()
    }

    override val defaultResult: ArrayList<DeviceFile>
        get() {
        return deviceFiles
    }

    override val logOption: JSONObject
        get() {
        return super.logOption
            .put(com.solrerio.blesdk.device.data.config.DeviceConfigKey.BIOMETRIC_PROFILE.logName, biometricProfile.valueDescription())
            .putJsonKey(com.solrerio.blesdk.setting.JSONKey.SKIP_READ_ACTIVITY_FILES, skipReadActivityFiles)
            .putJsonKey(com.solrerio.blesdk.setting.JSONKey.SKIP_ERASE_ACTIVITY_FILES, skipEraseActivityFiles)
            .putJsonKey(com.solrerio.blesdk.setting.JSONKey.FILE_HANDLE, ByteUtils.toHexString(fileHandle))
    }

    override val logData: JSONObject
        get() {
        return super.logData
            .putJsonKey(
                com.solrerio.blesdk.setting.JSONKey.FILES,
                JSONArray(deviceFiles.map { it.toJSONObject(false) })
            )
    }

    private fun seConnectionParams() {
        // Success and error both continue to listing, so failing to set connection parameters does
        // not stop the sync.
        executeSubPhase(
            SetConnectionParamsPhase(
                peripheral,
                delegate,
                connectionParametersSet,
                phaseUuid
            ),
            actionOnSuccess = {
                getListFileRequest()
            },
            actionOnError = {
                getListFileRequest()
            }
        )
    }

    private fun getListFileRequest() {
        executeRequest(
            request = LegacyListFileRequest(fileHandle, peripheral, 3),
            actionOnSuccess = { executedRequest ->
                val getFileListRequest = executedRequest as LegacyListFileRequest
                fileCount = getFileListRequest.numberOfFiles
                totalBytes = getFileListRequest.totalFileSize
                currentFileIndex = 0

                if (fileCount > 0) {
                    // Reading is skipped, but the device files are still closed and erased.
                    if (skipReadActivityFiles) {
                        closeCurrentActivityFileRequest()
                    } else {
                        getActivityFileRequest()
                    }
                } else {
                    // With no files the phase succeeds and returns an empty list.
                    finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
                }
            },
            actionOnError = { executedRequest ->
                when {
                    // The device is still busy with a transfer, so that handle is aborted and the
                    // listing is retried. Any other error ends the phase with the request's
                    // result.
                    executedRequest.result.responseStatus == com.solrerio.blesdk.device.logic.request.code.LegacyFileControlStatusCode.OPERATION_IN_PROGRESS -> abortFile().run { }
                    else -> finishWithRequestResult(executedRequest.result).run { }
                }
            }
        )
    }

    /**
     * On success the files are listed again from index 0. On error the phase ends.
     */
    private fun abortFile() {
        executeRequest(
            LegacyAbortFileRequest((fileHandle + currentFileIndex).toShort(), peripheral, 3),
            actionOnSuccess = {
                getListFileRequest()
            },
            actionOnError = { executedRequest ->
                finishWithRequestResult(executedRequest.result)
            }
        )
    }

    /**
     * Closing the current activity file comes before erasing it, and the erase loop returns here
     * after an INVALID_OPERATION response.
     */
    private fun closeCurrentActivityFileRequest() {
        executeRequest(
            LegacyCloseCurrentActivityFileRequest(fileHandle, peripheral),
            actionOnSuccess = {
                eraseActivityFileRequest()
            },
            actionOnError = { executedRequest ->
                finishWithRequestResult(executedRequest.result)
            }
        )
    }

    private fun eraseActivityFileRequest() {
        // Erasing has no count; the loop continues until the device answers with an error.
        executeRequest(
            LegacyEraseActivityFileRequest(fileHandle, peripheral, 3),
            actionOnSuccess = {
                // Keep erasing until the device reports there is no file left
                eraseActivityFileRequest()
            },
            actionOnError = { executedRequest ->
                when (executedRequest.result.responseStatus) {
                    // INVALID_FILE_HANDLE ends the erase loop, meaning nothing is left to erase,
                    // and the phase succeeds.
                    com.solrerio.blesdk.device.logic.request.code.LegacyFileControlStatusCode.INVALID_FILE_HANDLE -> finish(
                        phaseResult.copy(
                            resultCode = Phase.Result.ResultCode.SUCCESS
                        )
                    ).run { }
                    // INVALID_OPERATION means the current file must be closed first, so the loop
                    // goes back to close and then erases again.
                    com.solrerio.blesdk.device.logic.request.code.LegacyFileControlStatusCode.INVALID_OPERATION -> closeCurrentActivityFileRequest().run { }
                    else -> finishWithRequestResult(executedRequest.result).run { }
                }
            }
        )
    }

    private fun getActivityFileRequest() {
        // Handle for the file at currentFileIndex, built on the fixed base handle.
        val fileHandleGetFile =
            (fileHandle + currentFileIndex).toShort()
        executeRequest(
            request = GetFileRequest(
                fileHandleGetFile,
                totalBytes,
                peripheral
            ),
            actionOnSuccess = { executedRequest ->
                val getActivityFileData =
                    (executedRequest as GetFileRequest).receivedBytes

                if (getActivityFileData.isEmpty()) {
                    finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.INVALID_RESPONSE))
                    // Returns from the callback so no DeviceFile is built from empty data.
                    return@executeRequest
                }

                val deviceFile = DeviceFile(
                    peripheral.macAddress,
                    FileHandle(fileHandleGetFile).fileType,
                    FileHandle(fileHandleGetFile).fileIndex,
                    getActivityFileData,
                    getActivityFileData.size.toLong(),
                    Crc32Calculator.calculate(getActivityFileData, Crc32Calculator.CrcType.CRC32),
                    startTimeStamp,
                    true
                )

                deviceFiles.add(deviceFile)
                advanceFile()
            },
            actionOnError = { executedRequest ->
                when {
                    // A file with invalid data is skipped, not added, and the download moves on to
                    // the next index.
                    executedRequest.result.resultCode == Request.Result.ResultCode.INVALID_RESPONSE_DATA -> {
                        advanceFile()
                    }
                    else -> finishWithRequestResult(executedRequest.result)
                }
            },
            actionOnProgressChanged = { _: Request, updateProgress: Float ->
                var currentFilesBytes = 0
                deviceFiles.forEach {
                    // Bytes of the files already downloaded; skipped files are left out of this
                    // sum.
                    currentFilesBytes += it.fileLength.toInt()
                }

                val currentProgress = (currentFilesBytes + (updateProgress * totalBytes)) / totalBytes

                if (currentProgress - progress > progressStep || currentProgress == 1.0F) {
                    // Reported only when progress rises by more than progressStep or reaches
                    // exactly 1.0, which limits how often the callback fires.
                    progress = currentProgress
                    notifyProgress(progress)
                }
            }
        )
    }

    private fun advanceFile() {
        // Advanced after each stored or skipped file.
        currentFileIndex++
        when {
            // More files remain, so the next handle is downloaded. After the last file the phase
            // either finishes or starts the erase loop.
            currentFileIndex < fileCount -> getActivityFileRequest()
            skipEraseActivityFiles -> finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
            else -> eraseActivityFileRequest()
        }
    }
}
