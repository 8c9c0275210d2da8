/*
 * Fetches the peripheral's device-config file through the generic file-get flow and decodes it
 * into a map of config items keyed by config key. The constructor fixes the options: erase
 * skipped, one file required, and the cached file erased before the get. The file handle defaults
 * to FileManager's id for this address and config type. onFileReceived decodes each file and
 * records the outcome in result, onFilesReceived finishes the phase with it, and getConfigs and
 * toJson read the decoded map.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.file.DeviceConfigFileFormat
import com.solrerio.blesdk.device.data.file.FileFormatException
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.GetFilePhase
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONArray
import org.json.JSONObject

class GetDeviceConfigsPhase(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    fileHandle: Short = FileManager.getDefaultFileId(
        peripheral.bluetoothDeviceAddress,
        FileType.DEVICE_CONFIG
    )
) : GetFilePhase(
    peripheral,
    delegate,
    PhaseId.GET_DEVICE_CONFIGS,
    fileHandle,
    mapOf(
        GetFilePhase.GetFileOption.SKIP_ERASE to true,
        GetFilePhase.GetFileOption.NUMBER_OF_FILE_REQUIRED to 1,
        GetFilePhase.GetFileOption.ERASE_CACHE_FILE_BEFORE_GET to true
    ),
    1.0f
) {
    override val eraseSkipped: Boolean = true
    /**
     * Stays null until a decode succeeds; a failed decode leaves it unchanged.
     */
    private var configs: HashMap<DeviceConfigKey, DeviceConfigItem>? = null

    override fun onFileReceived(deviceFile: DeviceFile) {
        super.onFileReceived(deviceFile)
        // Parse the raw config file; a malformed file is reported as incorrect data.
        val resultCode = try {
            configs =
                DeviceConfigFileFormat.decode(deviceFile.rawData) as HashMap<DeviceConfigKey, DeviceConfigItem>
            Phase.Result.ResultCode.SUCCESS
        } catch (exception: FileFormatException) {
            ExceptionLogger.log(exception)
            Phase.Result.ResultCode.INCORRECT_FILE_DATA
        }
        // Only the result code is replaced, after the superclass call, so the finished phase
        // reports this decode outcome.
        result = result.copy(resultCode = resultCode)
    }

    override fun onFilesReceived(filesData: ArrayList<DeviceFile>) {
        // The list is unused here, because the result code was already set for each file in
        // onFileReceived.
        finishWithRequestResult(result)
    }

    /**
     * Gives an empty map instead of null when nothing was decoded.
     */
    override fun getConfigs(): HashMap<DeviceConfigKey, DeviceConfigItem> = this.configs ?: hashMapOf()

    override fun toJson(): JSONObject {
        val jsonObject = super.toJson()
        // Only the item values are exported and their keys are dropped; the array is null when no
        // configs were decoded.
        val configsArray: JSONArray? = this.configs?.values?.toTypedArray()?.toJsonArray()
        return jsonObject.putValue(JSONKey.CONFIGS, configsArray)
    }
}
