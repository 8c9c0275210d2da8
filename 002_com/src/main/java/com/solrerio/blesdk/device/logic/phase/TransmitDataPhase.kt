/*
 * Sends a byte array from a subclass to the peripheral, and can resume a transfer that was cut
 * off. prepareData loads the bytes and resets the offsets, and onStart begins the flow. From there
 * each step is a RequestId that createRequest turns into a request. GET_FILE_SIZE_WRITTEN or
 * PUT_FILE runs first, then TRANSFER_DATA. verifyWrittenData then picks VERIFY_FILE, another
 * PUT_FILE, or a FindCorrectOffsetPhase sub-phase. Offsets change only in updateOffset and
 * prepareData, and isProgressing ends the phase after repeated stalls.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.data.file.FileFormatException
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.TransferDataRequest
import com.solrerio.blesdk.obfuscated.AbstractPhase
import com.solrerio.blesdk.obfuscated.ByteUtils
import com.solrerio.blesdk.obfuscated.DataTransferProtocol
import com.solrerio.blesdk.obfuscated.GetFileSizeWrittenRequest
import com.solrerio.blesdk.obfuscated.PeripheralSocketHelper
import com.solrerio.blesdk.obfuscated.PhaseRequest
import com.solrerio.blesdk.obfuscated.PutFileRequest
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator

import java.util.UUID

import org.json.JSONObject

import kotlin.math.abs

/**
 * TransmitDataPhase handles the transfer of data to the device. The process of transmitting data has four steps:
 * 1. Get the size of file has been written, so that an interrupted data transfer can be resumed
 * (skipped when skipResume is set).
 * 2. Put the file. This step triggers the erasing of the file on the device.
 * 3. Transfer the data.
 * 4. Verify the file.
 */
internal abstract class TransmitDataPhase(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    id: PhaseId,
    protected val skipResume: Boolean,
    timeoutInSecond: Short,
    protected val progressThreshold: Float = 0.001f,
    phaseUuid: String = UUID.randomUUID().toString()) : AbstractPhase(peripheral, delegate, id, timeoutInSecond, phaseUuid) {
    /**
     * Empty until prepareData runs; empty data makes startFileTransfer finish at once with
     * SUCCESS.
     */
    protected var fileData = ByteArray(0)
    /**
     * Holds a count of written bytes, estimated during a transfer and set exactly by updateOffset.
     */
    protected var writtenOffset: Long = 0
    /**
     * Holds the last fraction sent through notifyProgress, so that small changes can be held back.
     */
    protected var progress: Float = 0.0f

    /**
     * Together with currentOffset, lets isProgressing measure how far the last offset update
     * moved.
     */
    private var previousOffset: Long = 0
    private var currentOffset: Long = 0
    private var firstAttempt: Boolean = true
    private var retryCount: Int = 0
    private var characteristicId: GattCharacteristic.CharacteristicId = GattCharacteristic.CharacteristicId.UNKNOWN
    /**
     * A zero means the time is not set yet, so retries never overwrite the first start times.
     */
    private var eraseStartTime: Long = 0
    private var eraseEndTime: Long = 0
    private var transferStartTime: Long = 0
    private var transferEndTime: Long = 0
    @Throws(FileFormatException::class)
    protected abstract fun readFileData(): ByteArray
    protected fun getFileSize(): Long = ByteUtils.toUnsignedLong(fileData.size)
    protected open fun createVerifyFileRequest(): PhaseRequest {
        return PhaseRequest(resourceType(), peripheral)
    }

    protected open fun completeVerification() {
        finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
    }

    private fun buildGetFileSizeWrittenRequest(): GetFileSizeWrittenRequest {
        val request = GetFileSizeWrittenRequest(resourceType(), peripheral)
        // When resuming, the device's reported size and CRC go through the same check that follows
        // a transfer.
        request.actionOnSuccess = { resultRequest ->
            val getFileSizeRequest = resultRequest as GetFileSizeWrittenRequest
            verifyWrittenData(getFileSizeRequest.writtenSize, getFileSizeRequest.writtenDataCrc)
        }
        return request
    }

    private fun buildPutFileRequest(): PutFileRequest {
        if (eraseStartTime == 0L) {
            eraseStartTime = System.currentTimeMillis()
        }
        // Asks the device for the rest of the file: with a 10_000-byte file and offset 4_000, the
        // length is 6_000.
        val request = PutFileRequest(
            currentOffset,
            getFileSize() - currentOffset,
            getFileSize(),
            resourceType(),
            peripheral)
        // The characteristic the device gives back is registered for this peripheral's socket and
        // then used by the transfer request.
        request.actionOnSuccess = { resultRequest ->
            characteristicId = (resultRequest as PutFileRequest).characteristicId
            PeripheralSocketHelper[peripheral.address].use(characteristicId)

            tryExecuteRequest(
                RequestId.TRANSFER_DATA,
                RequestId.GET_FILE_SIZE_WRITTEN)
            Unit
        }
        return request
    }

    private fun buildTransferDataRequest(): TransferDataRequest {
        // Erase time is counted from the first PUT_FILE until the first transfer request is built.
        if (eraseEndTime == 0L) {
            eraseEndTime = System.currentTimeMillis()
        }
        if (transferStartTime == 0L) {
            transferStartTime = System.currentTimeMillis()
        }
        // Only the bytes from currentOffset to the end are sent, over the characteristic from the
        // put step.
        val dataTransferProtocol = DataTransferProtocol(
            fileData.copyOfRange(currentOffset.toInt(), getFileSize().toInt()),
            peripheral.negotiatedMtu,
            characteristicId
        )

        val request = TransferDataRequest(resourceType(), dataTransferProtocol, peripheral)
        val sizeForProgressCalculation = getFileSize() - currentOffset
        // The request reports a fraction of the remaining part, and this turns it into a fraction
        // of the whole file. For a 10_000-byte file at offset 4_000, 0.5 gives writtenOffset 7_000
        // and progress 0.7. Progress is reported only when it moves by more than progressThreshold
        // or reaches 1.0.
        request.onProgressChanged = { _, newProgress ->
            writtenOffset = currentOffset + (newProgress * sizeForProgressCalculation).toLong()
            val newProgress = 1.0f * writtenOffset / getFileSize()
            if (abs(newProgress - progress) > progressThreshold || newProgress == 1.0f) {
                this.progress = newProgress
                notifyProgress(progress)
            }
        }
        // The device's written size and CRC decide the next step in verifyWrittenData.
        request.actionOnSuccess = { resultRequest ->
            transferEndTime = System.currentTimeMillis()
            val transferDataRequest = resultRequest as TransferDataRequest
            verifyWrittenData(transferDataRequest.writtenSize, transferDataRequest.writtenDataCrc)
        }
        // A failed transfer only records its end time; it does not start another attempt here.
        request.actionOnError = {
            transferEndTime = System.currentTimeMillis()
        }
        request.startTimeout(timeoutAction())
        return request
    }

    /**
     * The first call always passes. After that, progress is the share of the file gained by the
     * last offset update. More than 1% resets retryCount. Otherwise the call counts a stall, and
     * the third stall in a row returns false. Example: moving 50 bytes of a 10_000-byte file is
     * 0.005, which counts as a stall.
     */
    private fun isProgressing(): Boolean {
        if (firstAttempt) {
            firstAttempt = false
            return true
        } else {
            val progress = 1.0f * (currentOffset - previousOffset) / getFileSize()
            if (progress > 0.01f) {
                retryCount = 0
                return true
            } else {
                retryCount += 1
                return retryCount < 3
            }
        }
    }

    private fun buildVerifyFileRequest(): PhaseRequest {
        val request = createVerifyFileRequest()
        request.actionOnSuccess = {
            completeVerification()
        }
        return request
    }

    fun startFileTransfer() {
        if (fileData.isNotEmpty()) {
            // Skips the written-size query and puts the file from currentOffset, which is 0 after
            // prepareData.
            if (skipResume) {
                tryExecuteRequest(RequestId.PUT_FILE)
            } else {
                tryExecuteRequest(RequestId.GET_FILE_SIZE_WRITTEN)
            }
        } else {
            finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
        }
    }

    internal fun startVerifyData() {
        // The sub-phase gets the full data, its size and its CRC32. Both its success and failure
        // callbacks apply whatever correctOffset it reports.
        executeSubPhase(
            FindCorrectOffsetPhase(peripheral, delegate, DeviceFile(peripheral.address, resourceType(), fileData, getFileSize(), Crc32Calculator.calculate(fileData, Crc32Calculator.CrcType.CRC32)), phaseUuid = phaseUuid),
            { phaseResult ->
                applyCorrectOffset(phaseResult as FindCorrectOffsetPhase)
                Unit
            },
            { phaseResult ->
                applyCorrectOffset(phaseResult as FindCorrectOffsetPhase)
                Unit
            })
    }

    private fun retryTransfer() {
        if (isProgressing()) {
            tryExecuteRequest(RequestId.PUT_FILE)
        } else {
            // Ends the phase once three stalled attempts in a row have been counted.
            finish(phaseResult.copy(resultCode = Result.ResultCode.DATA_TRANSFER_RETRY_REACH_THRESHOLD))
        }
    }

    private fun verifyWrittenData(writtenSize: Long, writtenDataCrc: Long) {
        val rightOffset = writtenSize
        val openOffset = 1L
        // The device's written size counts only when it lies in 1..file size. Anything else,
        // including zero, restarts from offset 0. The CRC it reports is compared with the CRC of
        // the file's first writtenSize bytes, so a match with a full size means the transfer is
        // done. A mismatch starts a search for the correct offset.
        val isRightOffset = !(openOffset > rightOffset || getFileSize() < rightOffset)
        if (isRightOffset) {
            // rightOffset is at most fileData.size here, so the Int conversion keeps its value.
            // Example for a 10_000-byte file: size 6_000 with a matching CRC retries from 6_000;
            // size 10_000 with a matching CRC goes to VERIFY_FILE.
            val fileDataCrc32 = Crc32Calculator.calculate(fileData.copyOfRange(0, rightOffset.toInt()), Crc32Calculator.CrcType.CRC32)
            // The offset moves before the CRC comparison, so a mismatch still shifts
            // previousOffset and currentOffset.
            updateOffset(rightOffset)

            if (writtenDataCrc != fileDataCrc32) {
                startVerifyData()
            } else if (rightOffset == getFileSize()) {
                tryExecuteRequest(RequestId.VERIFY_FILE)
            } else {
                retryTransfer()
            }
        } else {
            // An out-of-range size restarts from offset 0, and this still counts against the stall
            // limit.
            updateOffset(0)
            retryTransfer()
        }
    }

    private fun applyCorrectOffset(phaseResult: FindCorrectOffsetPhase) {
        updateOffset(phaseResult.correctOffset)
        // The corrected offset can be lower than the reported progress, so progress may move
        // backwards here.
        val newProgress = 1.0f * currentOffset / getFileSize()
        if (abs(newProgress - progress) > progressThreshold || newProgress == 1.0f) {
            this.progress = newProgress
            notifyProgress(progress)
        }
        // This resumes through PUT_FILE without calling isProgressing, so an offset correction
        // does not count as a stall.
        tryExecuteRequest(RequestId.PUT_FILE)
        Unit
    }

    /**
     * Keeps writtenOffset equal to currentOffset, and keeps the old value as previousOffset for
     * isProgressing.
     */
    private fun updateOffset(offset: Long) {
        previousOffset = currentOffset
        currentOffset = offset
        writtenOffset = currentOffset
    }

    /**
     * Any other id gives null.
     */
    override fun createRequest(requestId: RequestId): Request? {
        return when (requestId) {
            RequestId.GET_FILE_SIZE_WRITTEN -> buildGetFileSizeWrittenRequest()
            RequestId.PUT_FILE -> buildPutFileRequest()
            RequestId.VERIFY_FILE -> buildVerifyFileRequest()
            RequestId.TRANSFER_DATA -> buildTransferDataRequest()
            else -> null
        }
    }

    override fun onStart() {
        startFileTransfer()
    }

    override fun optionDescription(): JSONObject = super.optionDescription()
        .put(JSONKey.FILE_SIZE, fileData.size)
        .put(JSONKey.FILE_CRC, Crc32Calculator.calculate(fileData, Crc32Calculator.CrcType.CRC32))
        .put(JSONKey.SKIP_RESUME, skipResume)

    /**
     * A FileFormatException ends the phase with INCOMPATIBLE_FIRMWARE and leaves the offsets as
     * they were. The timing fields are never reset here.
     */
    override fun prepareData() {
        try {
            fileData = readFileData()
        } catch (e: FileFormatException) {
            SdkLogger.logException(e)
            finish(phaseResult.copy(resultCode = Result.ResultCode.INCOMPATIBLE_FIRMWARE))
            return
        }
        writtenOffset = 0
        previousOffset = 0
        currentOffset = 0
        firstAttempt = true
        retryCount = 0
        characteristicId = GattCharacteristic.CharacteristicId.UNKNOWN
    }

    /**
     * Each duration is clamped at 0, so an end time that was never set (0 minus the start) is
     * logged as 0.
     */
    override fun resultDescription(): JSONObject = super.resultDescription()
        .put(JSONKey.ERASE_DURATION_IN_MS, Math.max(eraseEndTime - eraseStartTime, 0))
        .put(JSONKey.TRANSFER_DURATION_IN_MS, Math.max(transferEndTime - transferStartTime, 0))
}
