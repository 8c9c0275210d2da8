/*
 * Sends a DeviceData payload to the device as a file of the given type, using FileTransferPhase
 * for the transfer. loadFileData encodes the payload with the file handle for this device and type
 * and the file version the device reports for that type. onStart skips the transfer for ErrorData
 * that does not answer a WeatherWatchAppRequest, and reports SUCCESS without sending anything.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.event.request.WeatherWatchAppRequest
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.model.devicedata.DeviceData
import com.solrerio.blesdk.model.devicedata.ErrorData
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.util.UUID

class SendDeviceDataPhase(
        peripheral: Peripheral,
        delegate: PhaseDelegate,
        private val deviceData: DeviceData,
        private val fileType: FileType,
        phaseUuid: String = UUID.randomUUID().toString()
) : FileTransferPhase(peripheral, delegate, PhaseId.SEND_DEVICE_DATA, true,
        FileHandleMapper.INSTANCE.getFileHandle(peripheral.macAddress, fileType), phaseUuid = phaseUuid) {

    /**
     * Adds the payload itself to the logged options, so the log shows what was sent.
     */
    override val logOption: JSONObject
        get() = super.logOption.putJsonKey(JSONKey.DEVICE_DATA, deviceData.toJSONObject())

    override fun loadFileData(): ByteArray {
        val fileHandler = FileHandleMapper.INSTANCE.getFileHandle(peripheral.macAddress, fileType)
        // Uses the version the device reported for this file type, or
        // BleConstants.defaultFileVersion when the device reported none.
        val dataVersion = this.delegate.deviceInformation.filesVersion[fileType] ?: BleConstants.defaultFileVersion
        return deviceData.getResponseData(fileHandler, dataVersion)
    }

    override fun onStart() {
        // Error data for any request other than WeatherWatchAppRequest finishes at once as
        // SUCCESS, so loadFileData is never reached for it.
        if (deviceData is ErrorData && deviceData.deviceRequest !is WeatherWatchAppRequest) {
            finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
        } else {
            super.onStart()
        }
    }
}
