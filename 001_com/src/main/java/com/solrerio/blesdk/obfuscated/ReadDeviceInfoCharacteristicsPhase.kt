/*
 * Reads three device information characteristics one after another: the serial number, then the
 * firmware version, then the model number. Each request is started from the previous request's
 * success handler, and each step copies one field into deviceInformation. A request error finishes
 * the phase with that request's result, and an invalid serial number finishes it with
 * INVALID_SERIAL_NUMBER. In both cases the later reads are skipped, and deviceInformation keeps
 * whatever was read so far.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.util.UUID

class ReadDeviceInfoCharacteristicsPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    phaseUuid: String = UUID.randomUUID().toString()
) : Phase(peripheral, delegate, PhaseId.READ_DEVICE_INFO_CHARACTERISTICS, phaseUuid) {

    /**
     * Starts with the peripheral name and MAC and empty strings for the other fields, so a partial
     * read leaves the unread fields empty.
     */
    var deviceInformation = DeviceInformation(peripheral.deviceName, peripheral.macAddress, "", "", "")
        private set

    private fun readSerialNumber() {
        executeRequest(ReadSerialNumberRequest(peripheral),
            successHandler = { executedRequest ->
                val serialNumber = (executedRequest as ReadSerialNumberRequest).serialNumber
                if (DeviceInformation.isValidSerialNumber(serialNumber) ) {
                    deviceInformation = deviceInformation.copy(serialNumber = serialNumber)
                    readHardwareVersion()
                }
                else { finish(result.copy(resultCode = Result.ResultCode.INVALID_SERIAL_NUMBER))}
            },
            errorHandler = { finishWithRequestResult(it.result) }
        )
    }

    /**
     * Sends ReadFirmwareVersionRequest and stores firmwareVersion, then moves on to the model
     * number read in readFirmwareVersion.
     */
    private fun readHardwareVersion() {
        executeRequest(ReadFirmwareVersionRequest(peripheral),
            successHandler = { executedRequest ->
                val firmwareVersion = (executedRequest as ReadFirmwareVersionRequest).firmwareVersion
                deviceInformation = deviceInformation.copy(firmwareVersion = firmwareVersion)
                readFirmwareVersion()
            },
            errorHandler = { finishWithRequestResult(it.result) }
        )
    }

    /**
     * Sends ReadModelNumberRequest, the last step of the chain, and only this step finishes with
     * SUCCESS.
     */
    private fun readFirmwareVersion() {
        executeRequest(ReadModelNumberRequest(peripheral),
            successHandler = { executedRequest ->
                val modelNumber = (executedRequest as ReadModelNumberRequest).modelNumber
                deviceInformation = deviceInformation.copy(modelNumber = modelNumber)
                finish(result.copy(resultCode = Result.ResultCode.SUCCESS))
            },
            errorHandler = { finishWithRequestResult(it.result) }
        )
    }

    override fun onStart() { readSerialNumber() }

    override val defaultResult: DeviceInformation
        get() = deviceInformation

    override val logData: JSONObject
        get() = super.logData.putJsonKey(JSONKey.DEVICE_INFO, deviceInformation.toJSONObject())
}
