/*
 * Downloads every file of one type from a connected peripheral and checks each one against its CRC
 * and length. Partial and finished data are cached in the SDK database, so an interrupted read can
 * resume. onStart either lists the files or seeds one placeholder entry. nextFile then walks
 * fileList by fileIndex: findFileInDb reuses cached data or starts a GET_FILE read, and
 * verifyFileData either retries through a FindCorrectOffsetPhase sub-phase or saves the file and
 * moves on, erasing it first unless skipErase is set. Requests are built on demand by
 * createRequest for the RequestId handed to tryExecuteRequest. When the list runs out, the stored
 * files of this type are loaded into resultFiles and onFilesListed ends the phase.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.database.SdkDatabaseWrapper
import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.file.FileHandle
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.obfuscated.BaseFilePhase
import com.solrerio.blesdk.obfuscated.DebugLogDispatcher
import com.solrerio.blesdk.obfuscated.EraseFileRequest
import com.solrerio.blesdk.obfuscated.GetFileRequest2
import com.solrerio.blesdk.obfuscated.ListFileRequest
import com.solrerio.blesdk.obfuscated.concatenate
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toUnsignedLong
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import org.json.JSONArray
import org.json.JSONObject
import java.nio.ByteBuffer
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * progressThreshold is the smallest change in the progress fraction that is reported; with 0.001,
 * a listener hears of roughly every tenth of a percent, plus the final value 1.
 */
open class GetFilePhase(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    phaseId: PhaseId = PhaseId.GET_FILE,
    fileType: Short,
    options: HashMap<GetFileOption, Any> = hashMapOf(),
    private val progressThreshold: Float = 0.001f,
    phaseUuid: String = UUID.randomUUID().toString()
) : BaseFilePhase(peripheral, delegate, phaseId, fileType, phaseUuid) {

    /**
     * Its fileType selects which stored files are queried, cleared and returned by type.
     */
    private val handle = FileHandle(fileType)

    /**
     * Holds the raw data of each file verified in this run; only its size is read, to compare with
     * numberOfFileRequired.
     */
    private val fileDataChunks = arrayListOf<ByteArray>()
    private val fileList = CopyOnWriteArrayList<DeviceFile>()
    private val resultFiles = arrayListOf<DeviceFile>()
    /**
     * totalLength is the sum of listed file lengths and bytesDone the sum of verified file
     * lengths; both feed the progress fraction.
     */
    private var totalLength = 0L
    private var bytesDone = 0L
    private var progress = 0f
    /**
     * Starts at -1 so that the first nextFile call moves it to the first listed file.
     */
    private var fileIndex = -1
    /**
     * Byte position the next GET_FILE read starts from: 0 for a file with no cache, or the offset
     * reported by FindCorrectOffsetPhase.
     */
    private var offset = 0L
    private var retryCount: Int = 0

    /**
     * A missing option falls back to false or 0, but a value of another type makes these casts
     * throw ClassCastException.
     */
    private val skipList = options[GetFileOption.SKIP_LIST] as Boolean? ?: false
    private val skipErase = options[GetFileOption.SKIP_ERASE] as Boolean? ?: false
    private val skipEraseCacheAfterSuccess =
        options[GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS] as Boolean? ?: false
    /**
     * With the default 0, any number of verified files is enough to succeed.
     */
    private val numberOfFileRequired = options[GetFileOption.NUMBER_OF_FILE_REQUIRED] as Int? ?: 0

    /**
     * Null while fileIndex is -1 or past the end, so the methods that dereference it with !! may
     * only run while fileIndex points into the list.
     */
    private val currentFile: DeviceFile?
        get() = fileList.getOrNull(fileIndex)

    /**
     * Exposes resultFiles itself, not a copy.
     */
    val files: ArrayList<DeviceFile>
        get() = resultFiles

    protected val isSkipErase: Boolean
        get() = skipErase

    private fun listFiles() {
        tryExecuteRequest(RequestId.LIST_FILE)
    }

    /**
     * Only a file with positive length is read; otherwise it is skipped, or erased first unless
     * skipErase is set.
     */
    private fun requestFileData() {
        if (currentFile!!.fileLength > 0) {
            // After a failed read, the offset is resolved from cached partial data for this handle,
            // or from the listed file when no cache exists, and the read starts again from it.
            tryExecuteRequestOrElse(RequestId.GET_FILE) {
                requestFileOffset(
                    getFileFromDb(
                        FileHandle(currentFile!!.fileHandle).fileType,
                        FileHandle(currentFile!!.fileHandle).fileIndex
                    ) ?: currentFile!!
                )
            }
        } else {
            if (skipErase) {
                nextFile()
            } else {
                eraseFile()
            }
        }
    }

    private fun eraseFile() {
        tryExecuteRequest(RequestId.ERASE_FILE)
    }

    /**
     * Zero-length entries are dropped before counting, and removeInvalidCache runs only after the
     * list is known because it checks cached rows against the listed handles.
     */
    private fun buildListFileRequest(): Request =
        ListFileRequest(fileHandle, peripheral)
            .whenSuccess { listFileRequest ->
                fileList.addAll((listFileRequest as ListFileRequest).fileList.filter { it.fileLength > 0 })
                // Lengths are summed as Int and then widened; for example 1000 and 2500 give 3500.
                totalLength = fileList.sumBy { it.fileLength.toInt() }.toUnsignedLong()
                removeInvalidCache()
                nextFile()
            }

    /**
     * Reads the current file from offset; whenDone runs on failure as well as success, so received
     * data is never discarded.
     */
    private fun buildGetFileRequest(): Request =
        GetFileRequest2(
            currentFile!!.fileHandle,
            offset,
            4294967295L,
            peripheral
        )
            .whenDone { request ->
                val getFileRequest = request as GetFileRequest2

                // Get file in DB

                val deviceFile = FileHandle(currentFile!!.fileHandle)
                    .let { getFileFromDb(it.fileType, it.fileIndex) }

                DebugLogDispatcher.debug(
                    tagName,
                    "Get file in DB for ${peripheral.macAddress}, " +
                            "fileType=${FileHandle(currentFile!!.fileHandle).fileType}, " +
                            "fileIndex=${FileHandle(currentFile!!.fileHandle).fileIndex}, " +
                            "result=${deviceFile?.toString()}"
                )

                // Init

                val rawData = deviceFile?.rawData ?: byteArrayOf()
                // New bytes are appended to the cached prefix: 400 cached bytes, offset 400 and
                // 600 received give 1000 bytes of rawData.
                val fileData = getFileRequest.fileData
                val fileSize = getFileRequest.fileSize
                val fileCrc32 = getFileRequest.fileCrc

                // Concatenate data

                val targetDeviceFile = DeviceFile(
                    deviceMacAddress = peripheral.macAddress,
                    fileType = FileHandle(currentFile!!.fileHandle).fileType,
                    fileIndex = FileHandle(currentFile!!.fileHandle).fileIndex,
                    rawData = rawData.concatenate(fileData),
                    fileLength = fileSize,
                    fileCrc = fileCrc32,
                    createdTimeStamp = startTimeStamp,
                    isCompleted = false
                )

                // Verify
                if (request.result.resultCode == Request.Result.ResultCode.SUCCESS) {
                    // A completed read is verified; a failed read is cached as partial data so the
                    // next attempt can resume from it.
                    verifyFileData(targetDeviceFile)
                } else {
                    saveIncompleteFile(targetDeviceFile)
                }
            }
            .addProgressListener { _, fileProgress ->
                val progressPercentage = when {
                    // Example: totalLength 2000, bytesDone 1000, offset 200, file length 1000 and
                    // fileProgress 0.5 give (1200 + 800 * 0.5) / 2000 = 0.8.
                    totalLength > 0 ->
                        ((bytesDone + offset) + ((currentFile!!.fileLength - offset) * fileProgress)) / totalLength
                    else -> fileProgress
                }
                // Progress is reported only when it moves by more than progressThreshold, or when
                // it reaches exactly 1.
                if (Math.abs(progressPercentage - progress) > progressThreshold || progressPercentage == 1f) {
                    progress = progressPercentage
                    notifyProgress(progress)
                }
            }
            .apply {
                // The request is created paused whenever needsAuthentication() is true.
                isPaused = needsAuthentication()
            }

    private fun buildEraseFileRequest(): Request =
        EraseFileRequest(
            fileHandle = currentFile!!.fileHandle,
            peripheral = peripheral
        )
            .whenSuccess {
                // After a successful erase the next listed file is processed.
                nextFile()
            }

    private fun nextFile() {
        // retryCount is reset here, so each file starts with a fresh retry budget.
        fileIndex++
        retryCount = 0
        when {
            fileIndex < fileList.size -> findFileInDb()
            // Fewer verified files in this run than NUMBER_OF_FILE_REQUIRED ends the phase with
            // NOT_ENOUGH_FILE_TO_PROCESS instead of success.
            fileDataChunks.size < numberOfFileRequired -> {
                finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.NOT_ENOUGH_FILE_TO_PROCESS))
            }
            else -> {
                // resultFiles is rebuilt from the database, so it holds every stored file of this
                // type for the device, not just those read in this run.
                resultFiles.clear()
                val fileFromDb = SdkDatabaseWrapper.getAllFilesByFileType(peripheral.macAddress, handle.fileType)
                resultFiles.addAll(fileFromDb)
                onFilesListed(resultFiles)
            }
        }
    }

    private fun findFileInDb() {
        val deviceFile = FileHandle(currentFile!!.fileHandle)
            .let { getFileFromDb(it.fileType, it.fileIndex) }
        DebugLogDispatcher.debug(
            tagName,
            "Find file in DB for macAddress=${peripheral.macAddress}, " +
                    "fileType=${FileHandle(currentFile!!.fileHandle).fileType}, " +
                    "fileIndex=${FileHandle(currentFile!!.fileHandle).fileIndex}, " +
                    "result=${deviceFile?.toString()}."
        )
        // A cached entry is checked against the listed length and CRC, so a fully cached file is
        // not read again; a mismatch goes through the retry path.
        when {
            currentFile!!.fileLength <= 0 -> {
                nextFile()
            }
            deviceFile != null -> {
                verifyFileData(
                    deviceFile.copy(
                        fileLength = currentFile!!.fileLength,
                        fileCrc = currentFile!!.fileCrc
                    )
                )
            }
            else -> {
                // With no cache the read starts from byte 0.
                offset = 0
                requestFileData()
            }
        }
    }

    /**
     * Registered as a success action in onStart unless SKIP_ERASE_CACHE_AFTER_SUCCESS is set.
     */
    private fun clearFilesInDb() {
        SdkDatabaseWrapper.deleteFileByFileType(peripheral.macAddress, handle.fileType)
    }

    /**
     * An incomplete cached row is deleted only when its handle is missing from the list and its
     * data no longer matches its stored CRC; rows meeting just one condition are kept.
     */
    private fun removeInvalidCache() {
        val invalidCachedFiles = SdkDatabaseWrapper.getIncompleteFilesByFileType(peripheral.macAddress, handle.fileType)
        invalidCachedFiles.forEach { cachedFile ->
            // A file handle is the file type byte followed by the file index byte
            val isValidFileLength =
                fileList.firstOrNull {
                    // ByteBuffer is big-endian by default, so type 0x01 and index 0x02 form the
                    // handle 0x0102.
                    ByteBuffer.allocate(2)
                        .put(cachedFile.fileType)
                        .put(cachedFile.fileIndex)
                        .getShort(0) == it.fileHandle
                } != null
            if (!isValidFileLength &&
                Crc32Calculator.calculate(cachedFile.rawData, Crc32Calculator.CrcType.CRC32) != cachedFile.fileCrc
            ) {
                SdkDatabaseWrapper
                    .deleteIncompleteFileByFileHandle(
                        peripheral.macAddress,
                        cachedFile.fileType, cachedFile.fileIndex
                    )
            }
        }
    }

    /**
     * Returns the first matching incomplete row, or null when there is none.
     */
    private fun getFileFromDb(fileType: Byte, fileIndex: Byte): DeviceFile? {
        val result = SdkDatabaseWrapper
            .findIncompleteFilesByFileHandle(
                peripheral.macAddress,
                fileType, fileIndex
            )
        return result.getOrNull(0)
    }

    /**
     * Cuts the cached data to the corrected offset so that the stored prefix and offset agree, and
     * then resumes the read from there.
     */
    private fun applyFileOffset(findCorrectOffsetPhase: FindCorrectOffsetPhase) {
        offset = findCorrectOffsetPhase.correctOffset
        saveIncompleteFile(
            findCorrectOffsetPhase.deviceFile.copy(
                rawData = findCorrectOffsetPhase.deviceFile.rawData.copyOfRange(
                    0,
                    findCorrectOffsetPhase.correctOffset.toInt()
                ),
                isCompleted = false
            )
        )
        // The progress fraction here counts only finished files plus the kept prefix; for example,
        // bytesDone 1000, offset 200 and totalLength 2000 give 0.6.
        val progressPercentage =
            if (totalLength > 0) ((bytesDone + offset) * 1f) / totalLength else 0f
        if (Math.abs(progressPercentage - progress) > progressThreshold || progressPercentage == 1f) {
            progress = progressPercentage
            notifyProgress(progress)
        }
        requestFileData()
    }

    private fun requestFileOffset(deviceFile: DeviceFile) {
        // Both outcomes of the sub-phase apply the offset it reports, so a read is resumed either
        // way.
        executeSubPhase(
            subPhase = FindCorrectOffsetPhase(
                peripheral = peripheral,
                delegate = delegate,
                deviceFile = deviceFile,
                phaseUuid = phaseUuid
            ),
            actionOnSuccess = { phase ->
                val offsetResultPhase = phase as FindCorrectOffsetPhase
                applyFileOffset(offsetResultPhase)
            },
            actionOnError = { phase ->
                val offsetResultPhase = phase as FindCorrectOffsetPhase
                applyFileOffset(offsetResultPhase)
            }
        )
    }

    /**
     * Deletes any earlier row for the same handle before adding, so an empty rawData clears the
     * cache and returns -1 without adding a row.
     */
    private fun saveIncompleteFile(deviceFile: DeviceFile): Long {
        SdkDatabaseWrapper
            .deleteIncompleteFileByFileHandle(
                deviceFile.deviceMacAddress,
                deviceFile.fileType, deviceFile.fileIndex
            )

        if (deviceFile.rawData.isEmpty()) {
            DebugLogDispatcher.debug(
                tagName,
                "addOrUpdateIncompleteFile: SKIP file data is empty, " +
                        "macAddress=${peripheral.macAddress}, " +
                        "fileType=${deviceFile.fileType}, " +
                        "fileIndex=${deviceFile.fileIndex}"
            )
            return -1L
        }

        // The id returned here is what verifyFileData checks for a negative value.
        return SdkDatabaseWrapper.addFile(deviceFile)
    }

    private fun verifyFileData(deviceFile: DeviceFile) {
        // Verify file data
        val rawDataCrc32 = Crc32Calculator.calculate(deviceFile.rawData, Crc32Calculator.CrcType.CRC32)
        // Both the CRC and the exact byte length must match for a file to count as valid.
        if (deviceFile.fileCrc != rawDataCrc32 ||
            deviceFile.fileLength.toInt() != deviceFile.rawData.size
        ) {
            // retryCount is reset when moving to the next file, so each file gets its own three
            // retries.
            if (retryCount < 3) {
                // Retry get file data
                retryCount += 1
                // Up to three retries re-resolve the offset; the next mismatch ends the phase with
                // INVALID_FILE_CRC.
                requestFileOffset(deviceFile)
            } else {
                finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.INVALID_FILE_CRC))
            }
        } else {
            // Saved through the same replace path but marked complete; a negative id means nothing
            // was stored and ends the phase with DATABASE_ERROR.
            val identifyFileId = saveIncompleteFile(deviceFile.copy(isCompleted = true))
            if (identifyFileId < 0L) {
                finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.DATABASE_ERROR))
                return
            }
            // bytesDone grows before the next file, so later progress fractions start from this
            // file's end.
            bytesDone += deviceFile.fileLength
            fileDataChunks.add(deviceFile.rawData)
            onFileRead(deviceFile)
            if (skipErase) {
                nextFile()
            } else {
                eraseFile()
            }
        }
    }

    /**
     * Exposes the stored files of this type as an array, once nextFile has filled resultFiles.
     */
    override val defaultResult: Any
        get() {
        return resultFiles.toTypedArray()
    }

    /**
     * Adds every option value to the base log options under its lowercase name.
     */
    override val logOption: JSONObject
        get() {
        return super.logOption
            .put(GetFileOption.SKIP_LIST.logName, skipList)
            .put(GetFileOption.SKIP_ERASE.logName, skipErase)
            .put(
                GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS.logName,
                skipEraseCacheAfterSuccess
            )
            .put(GetFileOption.NUMBER_OF_FILE_REQUIRED.logName, numberOfFileRequired)
    }

    /**
     * Adds skipErase and the JSON of each result file to the base log data.
     */
    protected override val logData: JSONObject
        get() {
        return super.logData
            .put(GetFileOption.SKIP_ERASE.logName, skipErase)
            .putJsonKey(JSONKey.FILES, JSONArray(resultFiles.map { it.toJSONObject(false) }))
    }

    /**
     * Every RequestId other than these three yields null.
     */
    override fun createRequest(requestId: RequestId): Request? {
        return when (requestId) {
            RequestId.LIST_FILE -> {
                buildListFileRequest()
            }
            RequestId.GET_FILE -> {
                buildGetFileRequest()
            }
            RequestId.ERASE_FILE -> {
                buildEraseFileRequest()
            }
            else -> null
        }
    }

    /**
     * Hook called after each verified file is saved, before its erase or the move to the next
     * file.
     */
    protected open fun onFileRead(file: DeviceFile) {
        DebugLogDispatcher.debug(tagName, "onFileRead: ${file.toJSONObject(false).toString(2)}")
    }

    /**
     * The default ends the phase with SUCCESS; an override replaces this finish call unless it
     * calls super.
     */
    protected open fun onFilesListed(filesData: ArrayList<DeviceFile>) {
        finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
    }

    override fun onStart() {
        // Registered before any request is sent, so the stored files of this type are cleared once
        // the phase succeeds.
        if (!skipEraseCacheAfterSuccess) {
            addOnSuccess {
                clearFilesInDb()
            }
        }
        // With SKIP_LIST the listing request is skipped and totalLength stays 0, so progress is
        // the raw per-request fraction.
        if (skipList) {
            fileList.add(
                DeviceFile(
                    peripheral.macAddress,
                    fileHandle,
                    4294967295L,
                    0L
                )
            )
            nextFile()
        } else {
            listFiles()
        }
    }

    enum class GetFileOption {
        SKIP_LIST,
        SKIP_ERASE,
        SKIP_ERASE_CACHE_AFTER_SUCCESS,
        NUMBER_OF_FILE_REQUIRED;

        /**
         * Locale.US keeps the lowercase log names the same whatever the device's default locale
         * is.
         */
        internal val logName = name.toLowerCase(Locale.US)
    }

    companion object
}
