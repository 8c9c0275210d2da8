/*
 * Downloads the files of one file type from a BLE peripheral, checks each against its CRC32 and
 * length, stores it in the SDK database and, unless told to skip, erases it on the device. start
 * either lists the device's files or injects a single placeholder entry, and nextFileOrFinish then
 * walks deviceFiles by fileIndex. Each file is first checked against a cached record; otherwise a
 * FindCorrectOffsetPhase sub-phase picks a resume offset and a get-file request fetches the rest.
 * Partial data is saved after failed transfers so later attempts can resume. When every entry is
 * handled, all stored files of the type go to onFilesLoaded.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.database.SdkDatabaseWrapper
import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.file.FileHandle
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.obfuscated.AbstractPhase
import com.solrerio.blesdk.obfuscated.EraseFileRequest
import com.solrerio.blesdk.obfuscated.GetFileRequest
import com.solrerio.blesdk.obfuscated.ListFileRequest
import com.solrerio.blesdk.obfuscated.Logger
import com.solrerio.blesdk.obfuscated.fuse
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.obfuscated.toJSONArray
import com.solrerio.blesdk.obfuscated.toLongValue
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator

import java.nio.ByteBuffer
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.abs

import org.json.JSONObject

/**
 * The options map is read once, during construction. progressThreshold is the smallest change in
 * overall progress that gets reported, apart from reaching exactly 1: with 0.001, a move from 0.4
 * to 0.4005 is not reported.
 */
open class GetFilePhase constructor(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    phaseId: PhaseId = PhaseId.GET_FILE,
    fileHandleId: Short,
    options: HashMap<GetFileOption, Any?> = hashMapOf(),
    private val progressThreshold: Float = 0.001f,
    phaseUuid: String = UUID.randomUUID().toString()
) : AbstractPhase(peripheral, delegate, phaseId, fileHandleId, phaseUuid) {
    /**
     * Keys of the options map. Values are cast to Boolean or Int, so a value of another type
     * throws during construction, while a missing key falls back to false or 0.
     */
    enum class GetFileOption {
        SKIP_LIST,
        SKIP_ERASE,
        SKIP_ERASE_CACHE_AFTER_SUCCESS,
        NUMBER_OF_FILE_REQUIRED,
        ERASE_CACHE_FILE_BEFORE_GET;

        /**
         * Used as the JSON key in optionDescription; the US locale keeps lower-casing independent
         * of the device language.
         */
        internal val logName = name.toLowerCase(Locale.US)
    }

    /**
     * Sum of the lengths of the listed non-empty files. It stays 0 when listing is skipped, and
     * progress then uses the raw request progress.
     */
    private var totalSize = 0L
    /**
     * Bytes of files accepted so far; it grows only when handleFileData accepts a file.
     */
    private var completedSize = 0L
    private var progress = 0f
    /**
     * Starts at -1 so that the first nextFileOrFinish call moves to entry 0.
     */
    private var fileIndex = -1
    /**
     * Byte position the next get request starts from; set by onOffsetFound and reset to 0 for
     * files with no cached record.
     */
    private var offset = 0L
    private var retryCount = 0
    val fileHandle = FileHandle(fileHandleId)
    /**
     * Raw data of each file accepted during this run, including files completed straight from the
     * cache; its size is compared with numberOfFileRequired.
     */
    val fileDataList = arrayListOf<ByteArray>()
    private val deviceFiles = CopyOnWriteArrayList<DeviceFile>()

    val skipList: Boolean = (options[GetFileOption.SKIP_LIST] as Boolean?) ?: false
    val skipErase: Boolean = (options[GetFileOption.SKIP_ERASE] as Boolean?) ?: false
    val skipEraseCacheAfterSuccess: Boolean =
        (options[GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS] as Boolean?) ?: false
    /**
     * With the default 0, the phase never fails for having too few files.
     */
    val numberOfFileRequired: Int = (options[GetFileOption.NUMBER_OF_FILE_REQUIRED] as Int?) ?: 0
    val eraseCacheFileBeforeGet: Boolean = (options[GetFileOption.ERASE_CACHE_FILE_BEFORE_GET] as Boolean?) ?: false

    val isSkipEraseOption: Boolean
        get() = this.skipErase

    val files: ArrayList<DeviceFile>
        get() = _files

    /**
     * Rebuilds each cached record's 2-byte handle with the type in the high byte and the index in
     * the low byte (ByteBuffer defaults to big-endian), so type 0x01 and index 0x02 give 0x0102. A
     * record outside the list is deleted only when its stored CRC does not match its data.
     */
    private fun verifyCachedFiles() {
        for (file in SdkDatabaseWrapper.getIncompleteFilesByFileType(peripheral.macAddress, fileHandle.fileType)) {
            val isCacheFileInCurrentRetrievingFileList = deviceFiles.any {
                it.fileHandle == ByteBuffer.allocate(2)
                    .put(file.fileType)
                    .put(file.fileIndex)
                    .getShort(0)
            }
            // This is not current file list, delete it
            if (!isCacheFileInCurrentRetrievingFileList) {
                val crc32 = Crc32Calculator.calculate(file.rawData, Crc32Calculator.CrcType.CRC32)
                if (crc32 != file.fileCrc) {
                    SdkDatabaseWrapper.deleteIncompleteFileByFileHandle(
                        peripheral.macAddress,
                        file.fileType,
                        file.fileIndex
                    )
                }
            }
        }
    }

    /**
     * Deleting first keeps at most one record per device, type and index. Empty data leaves no
     * record and returns -1; otherwise the result of addFile is returned.
     */
    private fun addOrUpdateIncompleteFile(file: DeviceFile): Long {
        SdkDatabaseWrapper.deleteIncompleteFileByFileHandle(file.deviceMacAddress, file.fileType, file.fileIndex)
        return if (file.rawData.isEmpty()) {
            Logger.d(logName, "addOrUpdateIncompleteFile: SKIP file data is empty, macAddress=${peripheral.macAddress}, fileType=${file.fileType}, fileIndex=${file.fileIndex}")
            -1
        } else {
            SdkDatabaseWrapper.addFile(file)
        }
    }

    /**
     * Only the first matching record is used.
     */
    private fun findIncompleteFile(fileType: Byte, fileIndex: Byte): DeviceFile? {
        val files = SdkDatabaseWrapper.findIncompleteFilesByFileHandle(peripheral.macAddress, fileType, fileIndex)
        return files.getOrNull(0)
    }

    /**
     * Zero-length files are dropped, so they never count toward totalSize or get a fileIndex.
     * verifyCachedFiles must run after deviceFiles is filled, because it compares the cache with
     * that list.
     */
    private fun buildListFileRequest(): Request {
        return ListFileRequest(fileHandleId, peripheral).apply {
            onSuccess { listFileRequest ->
                deviceFiles.addAll((listFileRequest as ListFileRequest).fileList.filter { it.fileLength > 0 })
                val sumOfFileSize = deviceFiles.sumBy { it.fileLength.toInt() }
                totalSize = sumOfFileSize.toLongValue()
                verifyCachedFiles()
                nextFileOrFinish()
            }
        }
    }

    private fun requestListFile() {
        tryExecuteRequest(RequestId.LIST_FILE)
    }

    private fun buildEraseFileRequest(): Request {
        return EraseFileRequest(currentFile()!!.fileHandle, peripheral).apply {
            onSuccess { nextFileOrFinish() }
        }
    }

    private fun buildGetFileRequest(): Request {
        // Asks for the current file's data starting at offset.
        return GetFileRequest(currentFile()!!.fileHandle, offset, 0xFFFFFFFF, peripheral).apply {
            // Runs on success and on failure. The cached partial data, or an empty array when
            // there is none, is joined with the received chunk by fuse. A failed transfer saves
            // the result as incomplete, and a successful one is checked in handleFileData.
            onDone { executedRequest ->
                val getFileRequest = executedRequest as GetFileRequest
                val currentDeviceFile = currentFile()!!
                val fileHandle = FileHandle(currentDeviceFile.fileHandle)
                val incompleteFile = findIncompleteFile(fileHandle.fileType, fileHandle.fileIndex)
                Logger.d(
                    logName,
                    "Get file in DB for ${peripheral.macAddress}, fileType=${fileHandle.fileType}, fileIndex=${fileHandle.fileIndex}, result=$incompleteFile"
                )
                // Length and CRC come from the get request, not from the listing.
                val file = DeviceFile(
                    peripheral.macAddress,
                    fileHandle.fileType,
                    fileHandle.fileIndex,
                    (incompleteFile?.rawData ?: byteArrayOf()) fuse getFileRequest.fileData,
                    getFileRequest.fileLength,
                    getFileRequest.fileCrc,
                    startTime,
                    false
                )
                if (executedRequest.result.resultCode == Request.Result.ResultCode.SUCCESS) {
                    handleFileData(file)
                } else {
                    addOrUpdateIncompleteFile(file)
                }
            }
            // Example: totalSize 1000, completedSize 400, a 300-byte current file, offset 100 and
            // request progress 0.5 give (400 + 100 + 200 × 0.5) / 1000 = 0.6.
            onProgressChanged { _, progress ->
                val overallProgress = if (totalSize > 0) {
                    val realCompletedSize = completedSize + offset
                    val realTotalSize = currentFile()!!.fileLength
                    val realCurrentProgress = (realTotalSize - offset).toFloat() * progress
                    (realCompletedSize + realCurrentProgress) / totalSize.toFloat()
                } else {
                    progress
                }
                if (abs(overallProgress - this@GetFilePhase.progress) > progressThreshold || overallProgress == 1f) {
                    this@GetFilePhase.progress = overallProgress
                    this@GetFilePhase.notifyProgress(this@GetFilePhase.progress)
                }
            }
            // requestTimeout comes from the base phase.
            timeoutInMs = requestTimeout
        }
    }

    private fun eraseFile() {
        tryExecuteRequest(RequestId.ERASE_FILE)
    }

    /**
     * For a non-empty file, the block passed to executeRequestWithRetry looks up the cached record
     * again and starts an offset search from it, or from the listed entry when nothing is cached.
     * An empty entry moves on, or is erased first when erasing is enabled.
     */
    private fun fetchFile() {
        if (currentFile()!!.fileLength > 0) {
            executeRequestWithRetry(RequestId.GET_FILE) {
                val currentDeviceFile = currentFile()!!
                val fileHandle = FileHandle(currentDeviceFile.fileHandle)
                val incompleteFile = findIncompleteFile(fileHandle.fileType, fileHandle.fileIndex)
                return@executeRequestWithRetry findCorrectOffset(incompleteFile ?: currentFile()!!)
            }
        } else if (skipErase) {
            nextFileOrFinish()
        } else {
            eraseFile()
        }
    }

    /**
     * Advances to the next entry and gives it a fresh retry budget. Past the end, if
     * numberOfFileRequired is 2 and only one file was accepted, the phase ends with
     * NOT_ENOUGH_FILE_TO_PROCESS. Otherwise _files is refilled from the database, so it can also
     * hold files stored in earlier runs.
     */
    private fun nextFileOrFinish() {
        ++fileIndex
        retryCount = 0
        if (fileIndex < deviceFiles.size) {
            findFileInDatabase()
        } else {
            if (fileDataList.size < numberOfFileRequired) {
                finishWithRequestResult(result.copy(resultCode = Phase.Result.ResultCode.NOT_ENOUGH_FILE_TO_PROCESS))
            } else {
                _files.clear()
                _files.addAll(SdkDatabaseWrapper.getAllFilesByFileType(peripheral.macAddress, fileHandle.fileType))
                onFilesLoaded(_files)
            }
        }
    }

    /**
     * The default finishes the phase with SUCCESS; an override replaces that step.
     */
    open fun onFilesLoaded(filesData: ArrayList<DeviceFile>) {
        finishWithRequestResult(result.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
    }

    /**
     * Returns a snapshot array of _files, so later changes to the list do not affect it.
     */
    override fun execute(): Any {
        return _files.toTypedArray()
    }

    private val _files = ArrayList<DeviceFile>()

    /**
     * Cached files are erased before anything is fetched. The success listener is registered
     * before any request starts, so the cache is cleared after a successful run. With skipList,
     * one placeholder entry stands in for the listing, and totalSize stays 0.
     */
    override fun start() {
        if (eraseCacheFileBeforeGet) {
            eraseCachedFiles()
        }
        if (!skipEraseCacheAfterSuccess) {
            addOnSuccessListener {
                eraseCachedFiles()
            }
        }
        if (skipList) {
            deviceFiles.add(DeviceFile(peripheral.macAddress, fileHandleId, 0xFFFFFFFF, 0))
            nextFileOrFinish()
        } else {
            requestListFile()
        }
    }

    /**
     * The success and failure callbacks both go to onOffsetFound, so a failed search still
     * continues with the offset the sub-phase reports.
     */
    private fun findCorrectOffset(deviceFile: DeviceFile) {
        executeSubPhase(FindCorrectOffsetPhase(peripheral, delegate, deviceFile, phaseUuid), { findCorrectOffsetPhase ->
            onOffsetFound(findCorrectOffsetPhase as FindCorrectOffsetPhase)
        }, { findCorrectOffsetPhase ->
            onOffsetFound(findCorrectOffsetPhase as FindCorrectOffsetPhase)
        })
    }

    /**
     * Cuts the stored data down to the found offset and saves it as incomplete. With offset 0 the
     * data becomes empty, so addOrUpdateIncompleteFile only deletes the record.
     */
    private fun onOffsetFound(phase: FindCorrectOffsetPhase) {
        offset = phase.getCorrectOffset()
        addOrUpdateIncompleteFile(
            phase.getDeviceFile()
                .copy(
                    rawData = phase.getDeviceFile().rawData.copyOfRange(0, phase.getCorrectOffset().toInt()),
                    isComplete = false
                )
        )
        // Example: completedSize 400, offset 100 and totalSize 1000 report 0.5 before the transfer
        // resumes.
        val overallProgress = if (totalSize > 0) (completedSize + offset) * 1f / totalSize.toFloat() else 0f
        if (abs(overallProgress - progress) > progressThreshold || overallProgress == 1f) {
            progress = overallProgress
            notifyProgress(progress)
        }
        fetchFile()
    }

    /**
     * Hook called for each accepted file; by default it only logs the file.
     */
    open fun onFileRead(deviceFile: DeviceFile) {
        Logger.d(logName, "onFileRead: ${deviceFile.toJSONString(2)}")
    }

    private fun handleFileData(deviceFile: DeviceFile) {
        val crc32 = Crc32Calculator.calculate(deviceFile.rawData, Crc32Calculator.CrcType.CRC32)
        // A file is accepted only if both its CRC and its size match. retryCount is reset for
        // each file, so every file gets its own three retries.
        if (deviceFile.fileCrc != crc32 || deviceFile.fileLength.toInt() != deviceFile.rawData.size) {
            if (retryCount < 3) {
                ++retryCount
                findCorrectOffset(deviceFile)
            } else {
                finishWithRequestResult(result.copy(resultCode = Phase.Result.ResultCode.INVALID_FILE_CRC))
            }
        } else {
            // The accepted file is stored as complete, and a negative database result ends the
            // phase with DATABASE_ERROR before any erase.
            val deleteFile = deviceFile.copy(isComplete = true)
            val result = addOrUpdateIncompleteFile(deleteFile)
            if (result < 0) {
                finishWithRequestResult(this.result.copy(resultCode = Phase.Result.ResultCode.DATABASE_ERROR))
                return
            }
            // Counts the file's declared length.
            completedSize += deviceFile.fileLength
            fileDataList.add(deviceFile.rawData)
            onFileRead(deviceFile)
            if (skipErase) {
                nextFileOrFinish()
            } else {
                eraseFile()
            }
        }
    }

    /**
     * A cached record is checked directly against the listed length and CRC, so a complete cache
     * needs no transfer. A mismatch goes through the retry path in handleFileData.
     */
    private fun findFileInDatabase() {
        val deviceFile = currentFile()!!
        val fileHandle = FileHandle(deviceFile.fileHandle)
        val savedIncompleteFile = findIncompleteFile(fileHandle.fileType, fileHandle.fileIndex)
        val macAddress = peripheral.macAddress
        Logger.d(
            logName,
            "Find file in DB for macAddress=$macAddress, fileType=${fileHandle.fileType}, fileIndex=${fileHandle.fileIndex}, result=$savedIncompleteFile."
        )
        // An entry with zero or negative length is skipped without checking its cache.
        if (currentFile()!!.fileLength <= 0) {
            nextFileOrFinish()
            return
        }
        if (savedIncompleteFile != null) {
            handleFileData(
                savedIncompleteFile
                    .copy(
                        fileLength = currentFile()!!.fileLength,
                        fileCrc = currentFile()!!.fileCrc
                    )
            )
        } else {
            offset = 0L
            fetchFile()
        }
    }

    /**
     * Returns null while fileIndex is outside deviceFiles; callers use !!, so they may run only
     * while the index is in range.
     */
    private fun currentFile(): DeviceFile? {
        return deviceFiles.getOrNull(fileIndex)
    }

    /**
     * Deletes this device's stored files of the phase's file type.
     */
    private fun eraseCachedFiles() {
        SdkDatabaseWrapper.deleteFileByFileType(peripheral.macAddress, fileHandle.fileType)
    }

    /**
     * Builds a new request on each call; any other id yields null.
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
            else -> {
                null
            }
        }
    }

    /**
     * Adds every option's current value under its logName.
     */
    override fun optionDescription(): JSONObject {
        return super.optionDescription()
            .put(GetFileOption.SKIP_LIST.logName, skipList)
            .put(GetFileOption.SKIP_ERASE.logName, skipErase)
            .put(GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS.logName, skipEraseCacheAfterSuccess)
            .put(GetFileOption.NUMBER_OF_FILE_REQUIRED.logName, numberOfFileRequired)
            .put(GetFileOption.ERASE_CACHE_FILE_BEFORE_GET.logName, eraseCacheFileBeforeGet)
    }

    /**
     * Adds skipErase and the files loaded in nextFileOrFinish.
     */
    override fun resultDescription(): JSONObject {
        return super.resultDescription()
            .put(GetFileOption.SKIP_ERASE.logName, skipErase)
            .put(JSONKey.FILES, _files.toTypedArray().toJSONArray())
    }
}
