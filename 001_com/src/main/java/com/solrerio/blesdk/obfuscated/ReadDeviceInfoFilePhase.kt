/*
 * Fetches the device info file from the device through GetFilePhase, with erasing skipped and
 * exactly one file required. onFileRead decodes the raw bytes into DeviceInformation and records
 * the outcome in phaseResult. onFilesListed then finishes with whatever phaseResult holds at that
 * point. The name and MAC always come from the peripheral, never from the file.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.GetFilePhase
import com.solrerio.blesdk.device.logic.phase.GetFilePhase.GetFileOption
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.util.UUID

class ReadDeviceInfoFilePhase(
        peripheral: Peripheral,
        delegate: PhaseDelegate,
        fileHandleMask: Short = FileHandleMapper.INSTANCE.getFileHandleMask(peripheral.macAddress, FileType.DEVICE_INFO),
        phaseUuid: String = UUID.randomUUID().toString()
) : GetFilePhase(peripheral, delegate, PhaseId.READ_DEVICE_INFO_FILE,
        fileHandleMask, hashMapOf(
            GetFileOption.SKIP_ERASE to true,
            GetFileOption.NUMBER_OF_FILE_REQUIRED to 1),
        phaseUuid = phaseUuid) {

    /**
     * Holds the peripheral name and MAC with empty strings for the other fields; it stays that way
     * if decoding fails.
     */
    private var deviceInformation = DeviceInformation(peripheral.deviceName, peripheral.macAddress, "", "", "")

    override fun onFilesListed(filesData: ArrayList<DeviceFile>) {
        finish(phaseResult)
    }

    override fun onFileRead(deviceFile: DeviceFile) {
        super.onFileRead(deviceFile)
        var resultCode: Result.ResultCode
        try {
            // decodeChecked raises IllegalArgumentException on bad data. That case is logged and
            // turned into INCORRECT_FILE_DATA, and the earlier deviceInformation is kept.
            val deviceInformation = DeviceInfoFileHandler.instance.decodeChecked(deviceFile.rawData) as DeviceInformation
            // The decoded name and MAC are replaced with the peripheral's own values.
            this.deviceInformation = deviceInformation.copy(name = this.deviceInformation.name,
                    macAddress = this.deviceInformation.macAddress)
            resultCode = Result.ResultCode.SUCCESS
        } catch (e: IllegalArgumentException) {
            SdkLogger.logException(e)
            resultCode = Result.ResultCode.INCORRECT_FILE_DATA
        }
        // Replaces only the result code and leaves the rest of the accumulated result intact.
        phaseResult = phaseResult.copy(resultCode = resultCode)
    }

    override val defaultResult: DeviceInformation
        get() = deviceInformation

    override val logData: JSONObject
        get() = super.logData.putJsonKey(JSONKey.DEVICE_INFO, deviceInformation.toJSONObject())
}
