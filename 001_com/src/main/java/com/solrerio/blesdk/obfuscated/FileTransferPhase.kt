/*
 * Uploads a byte array supplied by a subclass to a file handle on the peripheral, resuming where
 * the device's copy stops and retrying until the whole file is written and verified. prepareStart
 * loads the data and resets offsets. onStart then queries the written size, or goes straight to
 * PUT_FILE when skipResume is set. PUT_FILE yields the characteristic that TRANSFER_DATA streams
 * into from currentOffset. Both the size query and the transfer report a written size and CRC that
 * checkFileIntegrity compares with the local bytes, leading to VERIFY_FILE, an offset search
 * through FindCorrectOffsetPhase, another PUT_FILE under the retry rules, or giving up. Request
 * ids passed to tryExecuteRequest are turned into requests by createRequest.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode.DATA_TRANSFER_RETRY_REACH_THRESHOLD
import com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode.SUCCESS
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.RequestId.GET_FILE_SIZE_WRITTEN
import com.solrerio.blesdk.device.logic.request.RequestId.PUT_FILE
import com.solrerio.blesdk.device.logic.request.RequestId.TRANSFER_DATA
import com.solrerio.blesdk.device.logic.request.RequestId.VERIFY_FILE
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import org.json.JSONObject
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max

abstract class FileTransferPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    id: PhaseId,
    private val skipResume: Boolean,
    fileHandle: Short,
    private val progressThreshold: Float = 0.001f,
    phaseUuid: String = UUID.randomUUID().toString()
) : BaseFilePhase(peripheral, delegate, id, fileHandle, phaseUuid) {
    /**
     * Last progress value sent to notifyProgress, used to throttle updates. prepareStart does not
     * reset it.
     */
    private var lastProgress = 0f
    private var sentBytes: Long = 0
    /**
     * Offset before the latest setCurrentOffset call. Its difference from currentOffset measures
     * how far the last attempt advanced.
     */
    private var previousOffset: Long = 0
    /**
     * Where the next PUT_FILE and transfer start.
     */
    private var currentOffset: Long = 0
    /**
     * Lets the first call to shouldRetryTransfer through unconditionally.
     */
    private var firstAttempt = true
    /**
     * Counts consecutive attempts that advanced no more than 1% of the file.
     */
    private var retryCount3x = 0
    /**
     * Set from the PutFileRequest reply and handed to the chunker for the data transfer.
     */
    private var characteristicId = GattCharacteristic.CharacteristicId.UNKNOWN
    private var startTime: Long = 0
    private var eraseStartTime: Long = 0
    private var transferStartTime: Long = 0
    private var transferEndTime: Long = 0
    private var data = ByteArray(0)

    /**
     * Resets transfer state on every start. The timestamps and lastProgress are kept.
     */
    override fun prepareStart() {
        data = loadFileData()
        sentBytes = 0
        previousOffset = 0
        currentOffset = 0
        firstAttempt = true
        retryCount3x = 0
        characteristicId = GattCharacteristic.CharacteristicId.UNKNOWN
    }

    override fun onStart() {
        startTransfer()
    }

    /**
     * Every other request id yields null. VERIFY_FILE goes through sendVerifyFileRequest so that
     * the success hook is attached.
     */
    override fun createRequest(requestId: RequestId): Request? {
        return when (requestId) {
            RequestId.GET_FILE_SIZE_WRITTEN -> createGetFileSizeWrittenRequest()
            RequestId.PUT_FILE -> createPutFileRequest()
            RequestId.VERIFY_FILE -> sendVerifyFileRequest()
            RequestId.TRANSFER_DATA -> createTransferDataRequest()
            else -> null
        }
    }

    abstract fun loadFileData(): ByteArray

    open fun onFileVerified() {
        finish(this.phaseResult.copy(resultCode = SUCCESS))
    }

    private fun startTransfer() {
        // Empty data finishes with SUCCESS without sending any request.
        if (data.isNotEmpty()) {
            if (skipResume) {
                tryExecuteRequest(PUT_FILE)
            } else {
                tryExecuteRequest(GET_FILE_SIZE_WRITTEN)
            }
        } else {
            finish(this.phaseResult.copy(resultCode = SUCCESS))
        }
    }

    private fun startFileUpload() {
        // The sub-phase receives the full local data with its length and CRC32. Its success and
        // error callbacks both go to handleFileSizeWritten, so its offset is used either way.
        executeSubPhase(
            FindCorrectOffsetPhase(
                peripheral = peripheral,
                delegate = delegate,
                deviceFile = DeviceFile(
                    serialNumber = peripheral.macAddress,
                    fileHandle = this.fileHandle,
                    fileData = this.data,
                    fileLength = data.size.toUnsignedLong(),
                    fileCrc = Crc32Calculator.calculate(this.data, Crc32Calculator.CrcType.CRC32)
                ),
                phaseUuid = this.phaseUuid
            ),
            { phase: Phase -> this.handleFileSizeWritten(phase = phase as FindCorrectOffsetPhase) },
            { phase: Phase -> this.handleFileSizeWritten(phase = phase as FindCorrectOffsetPhase) }
        )
    }

    private fun createGetFileSizeWrittenRequest(): GetFileSizeWrittenRequest {
        return GetFileSizeWrittenRequest(
            fileHandle = this.fileHandle,
            peripheral = peripheral
        ).whenSuccess {
            (it as GetFileSizeWrittenRequest).run { this@FileTransferPhase.checkFileIntegrity(writtenSize, writtenDataCrc) }
        } as GetFileSizeWrittenRequest
    }

    protected open fun createVerifyFileRequest(): VerifyFileRequest2 {
        return VerifyFileRequest2(this.fileHandle, peripheral)
    }

    private fun createPutFileRequest(): PutFileRequest {
        // Stamped only on the first PUT_FILE, so retries do not move the start of the logged erase
        // duration.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
        // Sends the remaining byte range. For example, a 10000-byte file at currentOffset 4000
        // gives offset 4000, length 6000 and total 10000.
        return PutFileRequest(
            offset = currentOffset,
            length = dataLength - currentOffset,
            totalFileLength = dataLength,
            fileHandle = this.fileHandle,
            peripheral = peripheral
        ).whenSuccess {
            characteristicId = (it as PutFileRequest).characteristicId
            // Resets the device's security state for the returned characteristic before data is
            // sent.
            SecurityStateManager.INSTANCE.getOrCreateState(peripheral.macAddress)
                .resetCharacteristic(characteristicId)
            tryExecuteRequest(TRANSFER_DATA, GET_FILE_SIZE_WRITTEN)
        } as PutFileRequest
    }

    private fun createTransferDataRequest(): FileTransferRequest {
        // The first transfer marks the end of the erase interval, which is logged as
        // eraseStartTime minus startTime.
        if (eraseStartTime == 0L) {
            eraseStartTime = System.currentTimeMillis()
        }

        if (transferStartTime == 0L) {
            transferStartTime = System.currentTimeMillis()
        }

        // Captured when the request is built, so the listener scales progress by this request's
        // range.
        val totalLength = dataLength
        val offset = currentOffset

        return (FileTransferRequest(
            fileHandle = this.fileHandle,
            dataTransferProtocol = SingleByteChunker(
                data.copyOfRange(currentOffset.toInt(), dataLength.toInt()),
                peripheral.negotiatedMtu,
                characteristicId
            ),
            peripheral = peripheral
        ).addProgressListener { _, progress ->
            val percentage = (progress * (totalLength - offset)).toLong()
            // Turns the request's fractional progress into a byte count. For example, with total
            // 10000, offset 4000 and progress 0.5: 0.5 × 6000 = 3000, so sentBytes is 7000 and
            // newProgress is 0.7.
            sentBytes = currentOffset + percentage
            val newProgress = sentBytes.toFloat() * 1F / dataLength.toFloat()
            // Notifies only when the change exceeds progressThreshold or progress reaches exactly
            // 1, so reaching completion is reported.
            if (abs(newProgress - this@FileTransferPhase.lastProgress) > this@FileTransferPhase.progressThreshold || newProgress == 1F) {
                this@FileTransferPhase.lastProgress = newProgress
                notifyProgress(newProgress)
            }
        }.whenSuccess {
            // End time is stamped on success and on error, and feeds the logged transfer duration.
            transferEndTime = System.currentTimeMillis()
            (it as FileTransferRequest).run { this@FileTransferPhase.checkFileIntegrity(writtenSize, writtenDataCrc) }
        }.whenError {
            transferEndTime = System.currentTimeMillis()
        } as FileTransferRequest).apply {
            // The paused flag comes from needsAuthentication().
            isPaused = this@FileTransferPhase.needsAuthentication()
        }
    }

    private fun handleFileSizeWritten(phase: FindCorrectOffsetPhase) {
        // The sub-phase's offset becomes the resume point, and PUT_FILE restarts from there
        // without consulting shouldRetryTransfer.
        setCurrentOffset(phase.correctOffsetValue)
        sentBytes = currentOffset
        val newProgress = sentBytes.toFloat() * 1F / dataLength.toFloat()
        if (abs(newProgress - lastProgress.toFloat()) > this.progressThreshold || newProgress == 1F) {
            this.lastProgress = newProgress
            notifyProgress(progress = newProgress)
        }
        tryExecuteRequest(PUT_FILE)
    }

    private fun sendVerifyFileRequest(): VerifyFileRequest2 {
        return createVerifyFileRequest().whenSuccess { onFileVerified() } as VerifyFileRequest2
    }

    private fun setCurrentOffset(offset: Long) {
        // Keeps the old offset for the advance check in shouldRetryTransfer.
        this.previousOffset = currentOffset
        this.currentOffset = offset
        this.sentBytes = currentOffset
    }

    private val dataLength: Long
        get() = data.size.toUnsignedLong()

    private fun checkFileIntegrity(size: Long, crc: Long) {
        val dataCrc: Long
        // A size below 1 or larger than the local file cannot be checked. The upload restarts from
        // 0 under the retry rules; for example, a reported size of 0 does this.
        if (1L > size || dataLength < size) {
            setCurrentOffset(offset = 0L)
            handleTransferRetry()
            return
        }
        // This CRC covers the first size bytes of the local file, so it can be compared with the
        // CRC of what the device holds.
        dataCrc = Crc32Calculator.calculate(data.copyOfRange(0, size.toInt()), Crc32Calculator.CrcType.CRC32)
        // The reported size becomes the resume point. On a CRC mismatch, handleFileSizeWritten
        // later replaces it.
        setCurrentOffset(offset = size)
        // On a CRC mismatch the correct offset is looked up before writing again.
        if (crc != dataCrc) {
            startFileUpload()
            return
        }
        // All bytes are present and the CRCs match, so the device is asked to verify the file.
        if (size == dataLength) {
            tryExecuteRequest(VERIFY_FILE)
            return
        }
        // A matching partial write continues from the reported size if the retry rules allow it.
        handleTransferRetry()
    }

    private fun handleTransferRetry() {
        if (shouldRetryTransfer()) {
            tryExecuteRequest(PUT_FILE)
            return
        }
        // Gives up once the retry rules refuse another attempt.
        finish(this.phaseResult.copy(resultCode = DATA_TRANSFER_RETRY_REACH_THRESHOLD))
    }

    // Retries while an attempt advanced by more than 1% of the file, otherwise at most three times in a row.
    private fun shouldRetryTransfer(): Boolean {
        if (firstAttempt) {
            firstAttempt = false
            return true
        }
        // On a 10000-byte file, moving from 2000 to 2050 is 0.5%, which is not above 0.01. Such
        // attempts raise the counter to 1 and 2 and are allowed, and the third in a row reaches 3
        // and ends the transfer. A larger advance resets the counter to 0.
        if (((currentOffset - previousOffset).toFloat() * 1F / dataLength.toFloat()) > 0.01f) {
            retryCount3x = 0
            return true
        }
        retryCount3x++
        return retryCount3x < 3
    }

    override val logOption: JSONObject
        get() {
        // Logs the file size, a CRC32 over all the data and the skipResume flag.
        return super.logOption.putJsonKey(JSONKey.FILE_SIZE, data.size)
            .putJsonKey(JSONKey.FILE_CRC, Crc32Calculator.calculate(data, Crc32Calculator.CrcType.CRC32))
            .putJsonKey(JSONKey.SKIP_RESUME, skipResume)
    }

    override val logData: JSONObject
        get() {
        // Durations are clamped at 0. For example, if startTime is set but no transfer started,
        // eraseStartTime 0 gives a negative difference that logs as 0.
        return super.logData.putJsonKey(
            JSONKey.ERASE_DURATION_IN_MS,
            max(this.eraseStartTime - this.startTime, 0L)
        ).putJsonKey(
            JSONKey.TRANSFER_DURATION_IN_MS,
            max(this.transferEndTime - this.transferStartTime, 0L)
        )
    }

    companion object
}
