/*
 * Uploads a firmware file to a peripheral through legacy file-control requests in segments of up
 * to 6144 bytes, then verifies the whole file and resets the device. Each step starts the next
 * from its success or error callback: connection parameters, OTA enter, then either a fresh upload
 * or a query for how much the device already holds. To resume, a CRC32 of the file prefix is
 * compared with the device's, shrinking the prefix on mismatch and erasing any surplus the device
 * wrote past it. committedOffset plus pendingBytes always gives the next write position, and
 * counters limit the put, transfer and verify retries.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.code.LegacyFileControlStatusCode
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.LegacyAbortFileRequest
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.ByteUtils
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.LegacyEraseSegmentRequest
import com.solrerio.blesdk.obfuscated.LegacyGetSizeWrittenRequest
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.LegacyOtaEnterRequest
import com.solrerio.blesdk.obfuscated.ResetRequest
import com.solrerio.blesdk.obfuscated.LegacyPutFileRequest
import com.solrerio.blesdk.obfuscated.SingleByteChunker
import com.solrerio.blesdk.obfuscated.TransferDataRequest
import com.solrerio.blesdk.obfuscated.LegacyVerifyFileRequest
import com.solrerio.blesdk.obfuscated.LegacyVerifySegmentRequest
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator

import java.util.ArrayList
import java.util.UUID

import org.json.JSONObject

/**
 * fileHandle is sent with every file-control request. skipResume makes the upload start at offset
 * 0 without asking the device what it holds. progressThreshold is the smallest change in the
 * progress fraction that gets reported.
 */
class LegacyOtaPhase(
    peripheral: Peripheral,
    phaseDelegate: Phase.PhaseDelegate,
    private val fileData: ByteArray,
    private val skipResume: Boolean = false,
    private val fileHandle: Short = 0x5A5B.toShort(),
    private val progressThreshold: Float = 0.001f,
    phaseUuid: String = UUID.randomUUID().toString()
)
    : Phase(peripheral, phaseDelegate, PhaseId.LEGACY_OTA, phaseUuid) {
    // File info
    private val fileSize = fileData.size.toLong()

    // Properties for data transferring
    private var bytesSent: Long = 0
    /**
     * Last progress fraction reported, so a new value is only sent once it moves by more than
     * progressThreshold.
     */
    private var progress: Float = 0f

    /**
     * Size the device reports as written, and the point that erasing works down from.
     */
    private var segmentOffset = 0L
    /**
     * Length of the file prefix whose CRC is being compared with the device's.
     */
    private var segmentLength = 0L

    /**
     * Bytes known to match on the device; transfers add to pendingBytes, not here.
     */
    private var committedOffset: Long = 0L
    /**
     * Bytes sent since the last commit. Their sum with committedOffset is the offset of the next
     * put request.
     */
    private var pendingBytes: Long = 0L

    // Data transfer request retry counter
    private var putRetryCount = 0

    // File verification retry counter
    private var verifyRetryCount = 0

    /**
     * Built once at construction from the base resources plus FILE_CONFIG and TRANSFER_DATA.
     */
    private val resourceTypes = CollectionUtils.combine(
        super.requiredResources,
        arrayListOf(
            ResourceType.FILE_CONFIG,
            ResourceType.TRANSFER_DATA
        )
    )

    private val connectionParams = BleConstants.connectionParameters

    override val requiredResources: ArrayList<ResourceType>
        get() = resourceTypes

    override val logOption: JSONObject
        get() {
            // Each read recomputes the CRC32 of the whole file, then adds skipResume and the
            // handle as hex.
            return JsonUtils.put(
                JsonUtils.put(
                    JsonUtils.put(
                        super.logOption,
                        JSONKey.FILE_CRC,
                        Crc32Calculator.calculate(fileData, Crc32Calculator.CrcType.CRC32)
                    ),
                    JSONKey.SKIP_RESUME,
                    skipResume
                ),
                JSONKey.FILE_HANDLE,
                ByteUtils.toHexString(fileHandle)
            )
        }

    override fun onStart() {
        setConnectionParams()
    }

    private fun setConnectionParams(): Unit {
        val phase = SetConnectionParamsPhase(this.peripheral, delegate, connectionParams, phaseUuid)
        // Both outcomes continue to OTA enter, so a failed parameter update does not stop the
        // upload.
        executeSubPhase(
            phase,
            actionOnSuccess = {
                sendOTAEnterRequest()
            },
            actionOnError = {
                sendOTAEnterRequest()
            }
        )
    }

    private fun sendOTAEnterRequest(): Unit {
        val request = LegacyOtaEnterRequest(this.peripheral)
        executeRequest(
            request = request,
            actionOnSuccess = {
                if (skipResume) {
                    sendPutFileRequest()
                } else {
                    sendGetFileSizeWritten()
                }
            },
            actionOnError = { b ->
                finishWithRequestResult(b.result)
            }
        )
    }

    /**
     * Clears every offset so the next put starts at 0. It leaves the retry counters and progress
     * unchanged.
     */
    override fun prepareStart() {
        this.segmentOffset = 0L
        this.segmentLength = 0L
        this.committedOffset = 0L
        this.pendingBytes = 0L
    }

    private fun sendGetFileSizeWritten(): Unit {
        val request = LegacyGetSizeWrittenRequest(this.fileHandle, this.peripheral, 3)
        executeRequest(
            request = request,
            actionOnSuccess = {
                val size: Long = (it as LegacyGetSizeWrittenRequest).sizeWritten
                this.startAt(size)
            },
            actionOnError = { b ->
                if (b.result.responseStatus != null
                    && b.result.responseStatus == LegacyFileControlStatusCode.OPERATION_IN_PROGRESS) {
                    // A file operation still open on the device is aborted, and the abort's
                    // success queries the written size again.
                    sendAbortFile()
                } else {
                    finishWithRequestResult(b.result)
                }
            }
        )
    }

    /**
     * Chooses where to resume from the device's size. For a 20000-byte file, 0 or 25000 restarts
     * at 0, 20000 goes straight to full verification, and 14000 checks the first 14000 bytes.
     */
    private fun startAt(offset: Long): Unit {
        this.committedOffset = 0L
        this.segmentLength = 0L
        this.pendingBytes = 0L
        this.segmentOffset = offset
        if (this.segmentOffset > this.fileSize || this.segmentOffset <= 0L) {
            this.segmentOffset = 0L
            sendPutFileRequest()
        } else if (this.segmentOffset == this.fileSize) {
            verifyFile()
        } else {
            this.segmentLength = this.segmentOffset
            verifySegment()
        }
    }

    private fun sendEraseSegment(): Unit {
        // The erase offset is 4 bytes below the reported size, floored at 0. Each reply gives a
        // new written size, and erasing repeats until that size is no larger than committedOffset.
        // For example, with 7856 committed and 14000 written it loops until the device reports
        // 7856 or less.
        val request = LegacyEraseSegmentRequest(Math.max(0L, this.segmentOffset - 4), this.fileHandle, this.peripheral, 3)
        executeRequest(
            request = request,
            actionOnSuccess = {
                this.segmentOffset = (it as LegacyEraseSegmentRequest).newSizeWritten
                if (this.committedOffset >= this.segmentOffset) {
                    // If the erase went below the verified point, the commit is lowered so the
                    // upload resends from where the device now stands.
                    this.committedOffset = this.segmentOffset
                    sendPutFileRequest()
                } else {
                    sendEraseSegment()
                }
            },
            actionOnError = { b ->
                finishWithRequestResult(b.result)
            }
        )
    }

    private fun sendAbortFile(): Unit {
        val request = LegacyAbortFileRequest(this.fileHandle, this.peripheral, 3)
        executeRequest(
            request = request,
            actionOnSuccess = {
                sendGetFileSizeWritten()
            },
            actionOnError = { b ->
                finishWithRequestResult(b.result)
            }
        )
    }

    private fun sendPutFileRequest(): Unit {
        val offset = this.committedOffset + this.pendingBytes
        // Offsets near the end shrink the segment: for a 20000-byte file at 18432 the length is
        // 1568.
        val length = Math.min(6 * 1024L , this.fileSize - offset) // 6k bytes each segment
        val request = LegacyPutFileRequest(offset, length, this.fileSize, this.fileHandle, this.peripheral, 3)
        // On success the bytes from the request's own offset are sliced out, with the end clamped
        // to fileSize, and streamed.
        executeRequest(
            request = request,
            actionOnSuccess = {
                val putFileRequest: LegacyPutFileRequest = it as LegacyPutFileRequest
                val start = putFileRequest.offset.toInt()
                val end = Math.min(this.fileSize, (putFileRequest.offset + putFileRequest.length)).toInt()
                val segmentData = this.fileData.copyOfRange(start, end)
                transferData(segmentData, putFileRequest.offset)
            },
            actionOnError = {
                if (putRetryCount < 10) {
                    // A failed put resumes by asking for the written size again. putRetryCount is
                    // shared with transfer failures and is never reset, so 10 failures in total
                    // end the phase.
                    putRetryCount += 1
                    sendGetFileSizeWritten()
                } else {
                    finishWithRequestResult(it.result)
                }
            })
    }

    /**
     * Data is split into chunks sized by the negotiated MTU and written to the FTD characteristic.
     */
    private fun transferData(dataToTransfer: ByteArray, offset: Long): Unit {
        val request = TransferDataRequest(
            this.fileHandle,
            SingleByteChunker(dataToTransfer, this.peripheral.negotiatedMtu, GattCharacteristic.CharacteristicId.FTD),
            this.peripheral
        )
        executeRequest(
            request,
            actionOnSuccess = {
                this.pendingBytes += dataToTransfer.size
                if (this.pendingBytes + this.committedOffset >= fileSize) {
                    this.pendingBytes = 0
                    verifyFile()
                } else {
                    sendPutFileRequest()
                }
            },
            actionOnError = {
                if (putRetryCount < 10) {
                    putRetryCount += 1
                    // A failed transfer aborts the file, whose success re-queries the written size
                    // and resumes from there.
                    sendAbortFile()
                } else {
                    finishWithRequestResult(it.result)
                }
            },
            actionOnProgressChanged = { _, fraction ->
                bytesSent = offset + (fraction * dataToTransfer.size).toLong()
                val p = 1f * bytesSent / fileSize
                if (Math.abs(p - progress) > progressThreshold || p == 1f) {
                    // bytesSent is the segment offset plus the transferred fraction of the
                    // segment. With offset 6144, a 6144-byte segment and fraction 0.5 in a
                    // 20000-byte file, p is 9216 / 20000 = 0.4608. The final value 1 is always
                    // reported.
                    progress = p
                    notifyProgress(progress)
                }
            }
        )
    }

    /**
     * Compares a local CRC32 of the first segmentLength bytes with the CRC the device returns for
     * the same range, starting at 0.
     */
    private fun verifySegment(): Unit {
        val expectedSegmentCrc =
            Crc32Calculator.calculate(fileData, 0, segmentLength.toInt(), Crc32Calculator.CrcType.CRC32)
        val request = LegacyVerifySegmentRequest(0, segmentLength, this.fileSize, this.fileHandle, this@LegacyOtaPhase.peripheral, 3)
        executeRequest(
            request = request,
            actionOnSuccess = {
                val crc = (it as LegacyVerifySegmentRequest).segmentCrc
                if (expectedSegmentCrc == crc) {
                    // A matching prefix becomes committed. If the device holds exactly that much,
                    // the upload continues or finishes; otherwise the bytes past it are erased.
                    committedOffset = segmentLength
                    if (segmentOffset == committedOffset) {
                        if (committedOffset == fileSize) {
                            verifyFile()
                        } else {
                            sendPutFileRequest()
                        }
                    } else {
                        sendEraseSegment()
                    }
                } else {
                    // On a mismatch the prefix shrinks by 6144 at a time, for example 14000, then
                    // 7856, then 1712, then 0. At 0 the upload restarts from offset 0.
                    segmentLength = Math.max(0L, segmentLength - 6144L)
                    if (segmentLength == 0L) {
                        committedOffset = 0L
                        sendPutFileRequest()
                    } else {
                        verifySegment()
                    }
                }
            },
            actionOnError = {
                finishWithRequestResult(it.result)
            }
        )
    }

    private fun verifyFile(): Unit {
        val request = LegacyVerifyFileRequest(this.fileHandle, this.peripheral, 3)
        executeRequest(
            request = request,
            actionOnSuccess = {
                sendOTAResetRequest()
            },
            actionOnError = { b ->
                if (b.result.responseStatus == LegacyFileControlStatusCode.VERIFICATION_FAIL) {
                    // Only VERIFICATION_FAIL is retried. The first two retries re-check the file
                    // rounded down to a multiple of 6144. For 20000 bytes that is 18432, so after
                    // a match the last 1568 bytes are erased and resent. Retries three to five
                    // restart from 0, and a sixth failure ends the phase.
                    if (verifyRetryCount < 5) {
                        verifyRetryCount += 1
                        if (verifyRetryCount > 2) {
                            prepareStart()
                            sendPutFileRequest()
                        } else {
                            this.segmentOffset = fileSize
                            this.segmentLength = fileSize - fileSize % (6 * 1024)
                            verifySegment()
                        }
                    } else {
                        finishWithRequestResult(b.result)
                    }
                } else {
                    finishWithRequestResult(b.result)
                }
            }
        )
    }

    private fun sendOTAResetRequest(): Unit {
        // The reset outcome is not inspected. The phase finishes with the reset's result either
        // way, through actionOnDone.
        val request = ResetRequest(this@LegacyOtaPhase.peripheral)
        executeRequest(
            request = request,
            actionOnSuccess = {
                // ignored
            },
            actionOnError = {
                // ignored
            },
            actionOnDone = {
                finishWithRequestResult(it.result)
            }
        )
    }

    companion object
}
