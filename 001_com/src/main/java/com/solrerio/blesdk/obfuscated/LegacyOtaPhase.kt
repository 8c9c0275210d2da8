/*
 * Runs a resumable legacy OTA upload of fileData to the peripheral as a chain of asynchronous
 * requests, where each success or failure callback starts the next step. It first applies
 * connection parameters and enters legacy OTA mode, then either writes from byte 0 or asks how
 * much the device already holds and resumes. Resuming checks a CRC32 of the stored prefix and
 * steps back one segment at a time until the CRC matches. Writes go in 6144-byte segments, each
 * split into MTU-sized packets, and end with a whole-file verify and a reset. The position fields
 * are shared by all steps and must only change inside these callbacks.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParametersSet
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.code.LegacyFileControlStatusCode
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import org.json.JSONObject
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A phase responsible for ota transferring data bytes from mobile to [Peripheral].
 */
internal class LegacyOtaPhase(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    private val fileData: ByteArray,
    private val skipResume: Boolean = false,
    private val fileHandle: Short = 0x5A5B,
    private val progressThreshold: Float = 0.001F,
    phaseUuid: String = UUID.randomUUID().toString()
) : Phase(peripheral, delegate, PhaseId.LEGACY_OTA, phaseUuid) {

    private var lastProgress = 0f
    /**
     * Computed once at construction: the base phase's resources plus FILE_CONFIG and
     * TRANSFER_DATA.
     */
    private val resourceTypes = combine(
        super.getRequiredResources(),
        arrayListOf(ResourceType.FILE_CONFIG, ResourceType.TRANSFER_DATA)
    )
    private val fileSize = fileData.size.toLong()
    private var transferredBytes = 0L

    override fun getRequiredResources(): ArrayList<ResourceType> = resourceTypes

    /**
     * Logs a CRC32 of the whole file, so separate runs of the same image can be matched.
     */
    override fun getLogOption(): JSONObject = super.getLogOption()
        .putJsonKey(JSONKey.FILE_CRC, Crc32Calculator.calculate(fileData, Crc32Calculator.CrcType.CRC32))
        .putJsonKey(JSONKey.SKIP_RESUME, skipResume)
        .putJsonKey(JSONKey.FILE_HANDLE, fileHandle.toHexString())

    // Legacy OTA
    private var fileOffset = 0L
    /**
     * segmentEnd is the length of the prefix whose CRC is being checked against the device.
     */
    private var segmentEnd = 0L
    /**
     * segmentProgress is the confirmed start of writing; the next write offset is always
     * segmentProgress + chunkBytes.
     */
    private var segmentProgress = 0L
    /**
     * chunkBytes counts bytes sent since segmentProgress, across segments, until the file end.
     */
    private var chunkBytes = 0L
    /**
     * One budget for the whole phase, shared by put-file and data-transfer failures, capped at
     * MAX_RETRY_COUNT * 2 = 10.
     */
    private var retryCount4 = 0
    private var verifyFailCount = 0

    private val connectionParams: ConnectionParametersSet = BleConstants.defaultConnectionParametersSet()

    /**
     * Also called from verifyFile to restart the whole upload from offset 0.
     */
    override fun prepareStart() {
        fileOffset = 0
        segmentEnd = 0
        segmentProgress = 0
        chunkBytes = 0
    }

    override fun onStart() {
        requestConnectionParameters()
    }

    private fun requestConnectionParameters() {
        // Both outcomes continue, so a rejected parameter update never stops the upload.
        executeSubPhase(
            subPhase = SetConnectionParamsPhase(peripheral, delegate, connectionParams, phaseUuid),
            onSubPhaseSuccess = { requestResumeStatus() },
            onSubPhaseFailure = { requestResumeStatus() }
        )
    }

    private fun requestResumeStatus() {
        executeRequest(
            request = LegacyOtaEnterRequest(peripheral),
            onRequestSuccess = {
                if (skipResume) {
                    // prepareStart has zeroed segmentProgress and chunkBytes, so writing starts at
                    // byte 0 with no resume check.
                    requestNextChunk()
                } else {
                    requestFileOpen()
                }
            },
            onRequestFailure = { finishWithRequestResult(it.result) }
        )
    }


    private fun requestFileOpen() {
        executeRequest(
            request = LegacyGetSizeWrittenRequest(fileHandle, peripheral),
            onRequestSuccess = {
                it as LegacyGetSizeWrittenRequest
                seekToOffset(it.sizeWritten)
            },
            onRequestFailure = {
                val status = it.result.responseStatus
                if (status == LegacyFileControlStatusCode.OPERATION_IN_PROGRESS) {
                    // The device reports a file operation in progress, so abort it and ask for the
                    // written size again; this can repeat.
                    requestFileErase()
                } else {
                    finishWithRequestResult(it.result)
                }
            }
        )
    }

    private fun requestFileErase() {
        executeRequest(
            request = LegacyAbortFileRequest(fileHandle, peripheral),
            onRequestSuccess = { requestFileOpen() },
            onRequestFailure = { finishWithRequestResult(it.result) }
        )
    }

    /**
     * With fileSize 20000: a reported 0 or 25000 restarts at 0, 20000 goes straight to the file
     * verify, and 13000 checks the CRC of the first 13000 bytes.
     */
    private fun seekToOffset(offset: Long) {
        segmentProgress = 0
        segmentEnd = 0
        chunkBytes = 0

        fileOffset = offset
        if (fileOffset > fileSize || fileOffset <= 0) {
            fileOffset = 0
            requestNextChunk()
        } else if (fileOffset == fileSize) {
            verifyFile()
        } else {
            segmentEnd = fileOffset
            verifySegmentCrc()
        }
    }

    private fun requestNextChunk() {
        val requestOffset: Long = segmentProgress + chunkBytes
        // Clamps the last segment, e.g. fileSize 20000 and offset 18432 give min(6144, 1568) =
        // 1568 bytes.
        val requestSize = min(LEGACY_FILE_SEGMENT_SIZE, fileSize - requestOffset)
        executeRequest(
            request = LegacyPutFileRequest(
                offset = requestOffset,
                length = requestSize,
                fileSize = fileSize,
                fileHandle = fileHandle,
                peripheral = peripheral
            ),
            onRequestSuccess = {
                it as LegacyPutFileRequest
                val srcPos = it.offset.toInt()
                val srcPosMax = min(fileSize, it.offset + it.length)

                val fileBytes = fileData.copyOfRange(srcPos, srcPosMax.toInt())
                sendDataChunk(fileBytes, it.offset)
            },
            onRequestFailure = {
                if (retryCount4 < MAX_RETRY_COUNT * 2) {
                    // Re-reads the written size, so the retry resumes from what the device
                    // actually stored.
                    retryCount4++
                    requestFileOpen()
                } else {
                    finishWithRequestResult(it.result)
                }
            }
        )
    }

    private fun verifyFile() {
        executeRequest(
            request = LegacyVerifyFileRequest(fileHandle, peripheral),
            onRequestSuccess = {
                finishTransfer()
            },
            onRequestFailure = {
                if (it.result.responseStatus == LegacyFileControlStatusCode.VERIFICATION_FAIL) {
                    // The first two VERIFICATION_FAIL responses re-check the stored prefix; the
                    // third through fifth restart from zero; after five the phase fails.
                    if (verifyFailCount < MAX_RETRY_COUNT) {
                        verifyFailCount++
                        if (verifyFailCount > 2) {
                            // Repeated verification failures: start the transfer over from the beginning
                            prepareStart()
                            requestNextChunk()
                        } else {
                            fileOffset = fileSize
                            // Aligns to the last full segment, e.g. 20000 - 20000 % 6144 = 18432;
                            // a CRC match then differs from fileOffset, so queryTransferOffset
                            // truncates the device to 18432.
                            segmentEnd = fileSize - fileSize % LEGACY_FILE_SEGMENT_SIZE
                            verifySegmentCrc()
                        }
                    } else {
                        finishWithRequestResult(it.result)
                    }
                } else {
                    finishWithRequestResult(it.result)
                }
            })
    }

    private fun finishTransfer() {
        // The phase finishes as soon as the reset starts sending; its success and failure
        // callbacks do nothing.
        executeRequest(
            request = ResetRequest(peripheral),
            onRequestSuccess = {
            },
            onRequestFailure = {
            },
            onStartSendRequest = {
                finishWithRequestResult(it.result)
            }
        )
    }

    private fun verifySegmentCrc() {
        // Expected CRC32 over bytes [0, segmentEnd) of the local file, compared with the device's
        // CRC of the same range.
        val expectedCRC = Crc32Calculator.calculate(fileData, 0, segmentEnd.toInt(), Crc32Calculator.CrcType.CRC32)

        executeRequest(
            request = LegacyVerifySegmentRequest(
                fileOffset = 0,
                verifyLength = segmentEnd,
                fileSize = fileSize,
                fileHandle = fileHandle,
                peripheral = peripheral
            ),
            onRequestSuccess = {
                it as LegacyVerifySegmentRequest
                val actualCRC = it.segmentCrc
                if (expectedCRC == actualCRC) {
                    segmentProgress = segmentEnd
                    // The matched prefix equals the device's written size only when nothing beyond
                    // it needs cutting off.
                    when (segmentProgress) {
                        fileOffset -> {
                            if (segmentProgress == fileSize) {
                                verifyFile()
                            } else {
                                requestNextChunk()
                            }
                        }
                        else -> queryTransferOffset()
                    }
                } else {
                    // Step back one segment and verify again
                    segmentEnd -= LEGACY_FILE_SEGMENT_SIZE
                    // Steps back by whole segments and keeps any unaligned remainder, e.g. 13000
                    // becomes 6856, then 712, then is clamped from -5432 to 0.
                    segmentEnd = max(0L, segmentEnd)
                    // Once segmentEnd reaches 0, no prefix matched, and writing restarts from
                    // offset 0 without further CRC checks.
                    if (segmentEnd == 0L) {
                        segmentProgress = 0
                        requestNextChunk()
                    } else verifySegmentCrc()
                }
            },
            onRequestFailure = {
                finishWithRequestResult(it.result)
            })
    }

    /**
     * Sends an erase request starting 4 bytes below the device's size and reads back its new size,
     * repeating until that size is at or below the verified prefix. Writing then resumes from that
     * size, e.g. 13000 falling to 6856.
     */
    private fun queryTransferOffset() {
        executeRequest(
            request = LegacyEraseSegmentRequest(
                max(0L, fileOffset - 4),
                fileHandle,
                peripheral
            ),
            onRequestSuccess = {
                it as LegacyEraseSegmentRequest

                fileOffset = it.newSizeWritten
                if (segmentProgress >= fileOffset) {
                    segmentProgress = fileOffset
                    requestNextChunk()
                } else {
                    queryTransferOffset()
                }
            },
            onRequestFailure = {
                finishWithRequestResult(it.result)
            })
    }

    private fun sendDataChunk(data: ByteArray, offset: Long) {
        // Splits the segment into packets sized from the current MTU, written to the FTD
        // characteristic.
        val chunker = SingleByteChunker(data, peripheral.getMtu(), GattCharacteristic.CharacteristicId.FTD)
        val request: Request = TransferDataRequest(fileHandle, chunker, peripheral)
        executeRequest(
            request = request,
            onRequestSuccess = {
                chunkBytes += data.size
                if (chunkBytes + segmentProgress < fileSize) {
                    requestNextChunk()
                } else {
                    chunkBytes = 0
                    verifyFile()
                }
            },
            onRequestFailure = {
                if (retryCount4 < MAX_RETRY_COUNT * 2) {
                    // Aborts the file operation; requestFileErase then re-reads the written size
                    // and resumes from it.
                    retryCount4++
                    requestFileErase()
                } else {
                    finishWithRequestResult(it.result)
                }
            },
            onProgressChanged = { _, fraction ->
                val delta = (data.size * fraction).toLong()
                transferredBytes = offset + delta
                var progress = transferredBytes * 1F / fileSize
                if (abs(progress - lastProgress) > progressThreshold || progress == 1F) {
                    lastProgress = progress
                    notifyProgress(progress)
                }
            }
        )
    }

    companion object {
        /**
         * Sets both the length of each put-file request and the step size when searching back for
         * a matching CRC prefix.
         */
        private const val LEGACY_FILE_SEGMENT_SIZE = 6144L
        /**
         * Caps VERIFICATION_FAIL retries at 5 and doubled gives the 10-attempt write retry budget.
         */
        private const val MAX_RETRY_COUNT = 5
    }
}
