/*
 * Reads device information as a fixed chain of three characteristic reads: serial number, then
 * firmware version, then model number. Each read starts only when the previous one succeeds. Each
 * step copies one field into the held DeviceInformation, which serves as both the phase value and
 * the log payload. Any request error ends the phase with that request's result, and an invalid
 * serial number ends it before the other reads run.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.ReadModelNumberRequest
import com.solrerio.blesdk.obfuscated.ReadFirmwareVersionRequest
import com.solrerio.blesdk.obfuscated.ReadSerialNumberRequest
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

internal class ReadDeviceInformationByCharacteristicPhase(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    phaseUuid: String
) : Phase(
    peripheral,
    delegate,
    PhaseId.READ_DEVICE_INFO_CHARACTERISTICS,
    phaseUuid
) {

    /**
     * Starts with the peripheral's name and MAC address and empty fields. Fields already read are
     * kept if a later read fails.
     */
    private var deviceInformation: DeviceInformation

    init {
        deviceInformation = DeviceInformation(
            peripheral.deviceName,
            peripheral.macAddress,
            "",
            "",
            ""
        )
    }

    override fun onStart() {
        readSerialNumber()
    }

    override val defaultResult: DeviceInformation
        get() = deviceInformation

    /**
     * Returns the current snapshot, so it can be partly filled before the phase finishes.
     */
    fun getDeviceInfo() = deviceInformation

    private fun readSerialNumber() {
        executeRequest(
            ReadSerialNumberRequest(peripheral),
            actionOnSuccess = {
                val serialNumber = (it as ReadSerialNumberRequest).serialNumber
                if (DeviceInformation.isValidSerialNumber(serialNumber)) {
                    // A new copy is assigned at each step, so earlier fields carry forward into
                    // the next copy.
                    deviceInformation = deviceInformation.copy(
                        serialNumber = serialNumber
                    )
                    readFirmwareVersion()
                } else {
                    // No further reads happen here, and the value keeps an empty serial number.
                    finish(phaseResult.copy(resultCode = Result.ResultCode.INVALID_SERIAL_NUMBER))
                }
            },
            actionOnError = {
                finishWithRequestResult(it.result)
            }
        )
    }

    private fun readFirmwareVersion() {
        executeRequest(
            ReadFirmwareVersionRequest(peripheral),
            actionOnSuccess = {
                deviceInformation = deviceInformation.copy(
                    firmwareVersion = (it as ReadFirmwareVersionRequest).firmwareVersion
                )
                readDeviceModel()
            },
            actionOnError = {
                finishWithRequestResult(it.result)
            }
        )
    }

    private fun readDeviceModel() {
        executeRequest(
            ReadModelNumberRequest(peripheral),
            actionOnSuccess = {
                deviceInformation = deviceInformation.copy(
                    modelNumber = (it as ReadModelNumberRequest).modelNumber
                )
                finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
            },
            actionOnError = {
                finishWithRequestResult(it.result)
            }
        )
    }

    override val logData: JSONObject
        get() = JsonUtils.put(super.logData, JSONKey.DEVICE_INFO, deviceInformation.toJSONObject())
}
