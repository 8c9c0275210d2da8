/*
 * Finds how much of the local file data already matches what the device stores. It asks the device
 * for CRC32 values over ranges of the file and compares each one with the CRC32 of the same local
 * bytes. Each request is built on demand through createRequest and covers lowOffset up to
 * probeOffset. handleVerifyData then moves lowOffset past a matching range or halves the probe
 * range after a mismatch, and repeats. The search ends when the matched prefix reaches the file
 * size or the device reports a zero-length range, leaving correctOffset as the result.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.ByteUtils
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.Logger
import com.solrerio.blesdk.obfuscated.VerifyDataRequest
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import org.json.JSONObject

/**
 * @suppress
 */
class FindCorrectOffsetPhase(peripheral: Peripheral, delegate: Phase.PhaseDelegate, internal val deviceFile: DeviceFile, phaseUuid: String) : Phase(peripheral, delegate, PhaseId.FIND_CORRECT_OFFSET, phaseUuid) {

    /**
     * Start of the range being probed; every byte before it has already matched.
     */
    private var lowOffset: Long = 0
    /**
     * Exclusive end of the range being probed.
     */
    private var probeOffset: Long = 0
    /**
     * Length of the matching prefix; stays 0 until the search finishes.
     */
    var correctOffset: Long = 0
        private set

    override val requiredResources: ArrayList<ResourceType> = CollectionUtils.merge(super.requiredResources, arrayListOf(ResourceType.FILE_CONFIG))
    /**
     * Fixed at construction and used as the upper bound for every probe.
     */
    private val fileSize = ByteUtils.toUnsignedLong(deviceFile.rawData.size)

    override fun onStart() {
        startVerification()
    }

    /**
     * Builds only VERIFY_DATA requests; any other id yields null.
     */
    override fun createRequest(requestId: RequestId): Request? {
        var request: Request? = null
        when (requestId) {
            RequestId.VERIFY_DATA -> {
                request = buildVerifyDataRequest()
            }
            else -> {
            }
        }
        return request
    }

    private fun buildVerifyDataRequest(): VerifyDataRequest {
        // The length is probeOffset minus lowOffset, so each request covers only bytes not yet
        // matched.
        val request = VerifyDataRequest(
            lowOffset,
            probeOffset - lowOffset,
            deviceFile.fileHandle,
            peripheral,
            3
        )
        // Each success feeds the device's reported offset, length and CRC back into
        // handleVerifyData, which continues the loop.
        request.whenSuccess { baseRequest ->
            val verifyDataRequest = baseRequest as VerifyDataRequest
            handleVerifyData(verifyDataRequest.verifiedDataOffset, verifyDataRequest.verifiedDataLength, verifyDataRequest.verifiedDataCrc)
        }
        return request
    }

    private fun startVerification() {
        lowOffset = 0
        // The first probe covers the whole file, so a full match finishes after one request.
        probeOffset = ByteUtils.toUnsignedLong(deviceFile.rawData.size)

        // Handle trivial case
        if (lowOffset == probeOffset) {
            // Empty local data counts as matched at offset 0 without contacting the device.
            finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
            return
        }
        tryExecuteRequest(RequestId.VERIFY_DATA)
    }

    // Binary search for the largest prefix whose CRC on the device matches the local data
    private fun handleVerifyData(offset: Long, size: Long, crc: Long) {
        // Handle the case size = 0
        if (0L == size) {
            // A zero-length range allows no further progress, so the prefix verified so far
            // becomes the answer.
            correctOffset = lowOffset
            finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
            return
        }

        // The device must report a range starting where this phase asked; any other offset ends
        // the phase as a broken flow.
        if (offset != lowOffset) {
            finish(phaseResult.copy(resultCode = Result.ResultCode.FLOW_BROKEN))
            return
        }

        // The probe end follows the length the device reports, which may differ from the length
        // requested.
        probeOffset = offset + size

        val transferredDataCrc = Crc32Calculator.calculate(deviceFile.rawData,
            offset.toInt(), size.toInt(), Crc32Calculator.CrcType.CRC32
        )

        Logger.d(tagName, "onVerifyDataSuccess: transferredDataCrc=$transferredDataCrc")
        if (crc == transferredDataCrc) {
            // A match that reaches the end of the file means the whole file is verified.
            if (probeOffset == fileSize) {
                // End of file
                correctOffset = probeOffset
                finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
            } else {
                val verifiedOffset = probeOffset
                // Extends by half the range just verified, at least 1 byte, capped at the file
                // size. For example, low 0 matched to 500 gives delta 250, probe 750 and low 500.
                val delta = Math.max((verifiedOffset - lowOffset) / 2, 1L)
                probeOffset = Math.min(verifiedOffset + delta, fileSize)
                lowOffset = verifiedOffset
                tryExecuteRequest(RequestId.VERIFY_DATA)
            }
        } else {
            // A mismatch halves the range toward lowOffset, for example low 500 and probe 750 give
            // 625. Once the range shrinks to lowOffset, the next request asks for zero bytes.
            probeOffset = (probeOffset + lowOffset) / 2
            tryExecuteRequest(RequestId.VERIFY_DATA)
        }
    }

    override val defaultResult: Long
        get() {
        return correctOffset
    }

    override val logOption: JSONObject
        get() {
        // Logs the file description passed to this phase.
        return JsonUtils.put(super.logOption, JSONKey.DEVICE_FILE, deviceFile.toJSONObject(false))
    }

    override val logData: JSONObject
        get() {
        return JsonUtils.put(super.logData, JSONKey.CORRECT_OFFSET, correctOffset)
    }
}
