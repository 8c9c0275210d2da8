/*
 * Finds how much of the local raw data the device's copy matches. It asks the device to verify a
 * window [lowOffset, highOffset) and compares the CRC it reports with a CRC32 computed locally
 * over the same range. A match moves lowOffset to the end of the verified range and widens the
 * next window, while a mismatch halves it. Each step issues a new VERIFY_DATA request through
 * createRequest. The search ends on a zero-length reply or when the matched prefix reaches
 * fileLength, with the answer left in correctOffset.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import org.json.JSONObject
import kotlin.math.min

internal class FindCorrectOffsetPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    val deviceFile: DeviceFile,
    phaseUuid: String
) : Phase(
    peripheral = peripheral,
    delegate = delegate,
    id = PhaseId.FIND_CORRECT_OFFSET,
    phaseUuid = phaseUuid) {

    private var lowOffset: Long = 0
    private var highOffset: Long = 0
    private val fileLength: Long = deviceFile.rawData.size.toUnsignedLong()
    private var correctOffset: Long = 0
    private val resourceTypes: ArrayList<ResourceType> =
        ListsKt.combine(super.requiredResources, arrayListOf(ResourceType.FILE_CONFIG))

    private fun startOffsetSearch() {
        lowOffset = 0
        highOffset = deviceFile.rawData.size.toUnsignedLong()
        // An empty file needs no request, and correctOffset stays 0.
        if (lowOffset == highOffset) {
            finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
            return
        }
        tryExecuteRequest(RequestId.VERIFY_DATA)
    }

    private fun createVerifyDataRequest() =
        deviceFile.fileHandle
            .let {
                VerifyDataRequest(lowOffset, (highOffset - lowOffset), it, peripheral, 3).whenSuccess {
                    it as VerifyDataRequest
                    onVerifyDataResult(it.verifiedDataOffset, it.verifiedDataLength, it.verifiedDataCrc)
                } as VerifyDataRequest
            }

    private fun onVerifyDataResult(verifiedDataOffset: Long, verifiedDataLength: Long, verifiedDataCrc: Long) {
        // A zero-length reply ends the search with lowOffset as the result.
        if (0L == verifiedDataLength) {
            this.correctOffset = lowOffset
            finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
            return
        }
        // The reply has to start at the window's start; any other offset aborts with FLOW_BROKEN.
        if (verifiedDataOffset != lowOffset) {
            finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.FLOW_BROKEN))
            return
        }
        highOffset = verifiedDataOffset + verifiedDataLength
        val transferredDataCrc = Crc32Calculator.calculate(deviceFile.rawData, verifiedDataOffset.toInt(), verifiedDataLength.toInt(), Crc32Calculator.CrcType.CRC32)
        Logger.d(tagName, "onVerifyDataSuccess: transferredDataCrc=$transferredDataCrc")
        if (verifiedDataCrc == transferredDataCrc) {
            if (highOffset == fileLength) {
                this.correctOffset = highOffset
                finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
                return
            }
            // success range[offset, offset + len]
            highOffset = min(maxOf((highOffset - lowOffset) / 2, 1L) + highOffset, fileLength)
            lowOffset = verifiedDataOffset + verifiedDataLength
            tryExecuteRequest(RequestId.VERIFY_DATA)
        } else {
            // Example: with lowOffset 400 and a reply covering 200 bytes, highOffset is 600 and
            // then (600 + 400) / 2 = 500, so the next request checks [400, 500).
            highOffset = (highOffset + lowOffset) / 2
            tryExecuteRequest(RequestId.VERIFY_DATA)
        }
    }

    override val defaultResult: Any
        get() {
        return correctOffset
    }

    override fun onStart() {
        startOffsetSearch()
    }

    val correctOffsetValue: Long
        get() = correctOffset

    override val requiredResources: ArrayList<ResourceType>
        get() = resourceTypes

    override val logOption: JSONObject
        get() = super.logOption.putJsonKey(JSONKey.DEVICE_FILE, deviceFile.toJSONObject(false))

    override val logData: JSONObject
        get() = super.logData.putJsonKey(JSONKey.CORRECT_OFFSET, correctOffset)

    override fun createRequest(requestId: RequestId): Request? {
        when (requestId) {
            RequestId.VERIFY_DATA -> {
                return createVerifyDataRequest()
            }
            else -> return null
        }
    }
}
