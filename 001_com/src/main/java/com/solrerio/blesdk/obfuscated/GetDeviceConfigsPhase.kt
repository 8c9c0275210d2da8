/*
 * Fetches the device config file from the peripheral, decodes its bytes into config items keyed by
 * config key, and records whether decoding worked. onFileRead decodes the file and sets the result
 * code, and onFilesListed then finishes with that result. So the decode must happen before the
 * listing callback for the finished result to include it. defaultResult and logData both read the
 * decoded map.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.GetFilePhase
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONArray
import org.json.JSONObject

/**
 * The file handle mask defaults to the one mapped for this peripheral's MAC address and the
 * DEVICE_CONFIG type. The options skip the erase step and require exactly one file.
 */
class GetDeviceConfigsPhase(peripheral: Peripheral,
                            delegate: Phase.PhaseDelegate,
                            fileHandleMask: Short = FileHandleMapper.INSTANCE.getFileHandleMask(peripheral.macAddress, FileType.DEVICE_CONFIG)) : GetFilePhase(peripheral,
        delegate,
        PhaseId.GET_DEVICE_CONFIGS,
        fileHandleMask,
        hashMapOf(GetFilePhase.GetFileOption.SKIP_ERASE to true, GetFilePhase.GetFileOption.NUMBER_OF_FILE_REQUIRED to 1), 1f) {
    /**
     * Stays null until a decode succeeds. A failed decode leaves any earlier value in place,
     * because the assignment never runs.
     */
    private var configItems: HashMap<DeviceConfigKey, DeviceConfigItem>? = null

    override val defaultResult: Any
        get() {
        return getConfigItems()
    }

    override val logData: JSONObject
        get() {
        // CONFIGS is set to null when nothing was decoded. Otherwise it holds a JSON array with
        // one object per config item.
        return super.logData.putJsonKey(JSONKey.CONFIGS, configItems?.values?.let { items -> JSONArray().also { array -> items.forEach { array.put(it.toJSONObject()) } } })
    }

    fun getConfigItems(): HashMap<DeviceConfigKey, DeviceConfigItem> {
        // Returns a fresh empty map when nothing was decoded, so callers never get null.
        return configItems ?: HashMap()
    }

    override fun onFileRead(deviceFile: DeviceFile) {
        super.onFileRead(deviceFile)
        // The try is an expression. It yields SUCCESS when decoding and the cast succeed, and
        // INCORRECT_FILE_DATA on IllegalArgumentException. Other exceptions propagate.
        val code = try {
            @Suppress("UNCHECKED_CAST")
            configItems = DeviceConfigFileHandler.instance.decodeChecked(deviceFile.rawData) as HashMap<DeviceConfigKey, DeviceConfigItem>?
            Phase.Result.ResultCode.SUCCESS
        } catch (e: IllegalArgumentException) {
            SdkLogger.logException(e)
            Phase.Result.ResultCode.INCORRECT_FILE_DATA
        }
        // copy replaces only the result code and keeps the other result fields.
        phaseResult = phaseResult.copy(resultCode = code)
    }

    override fun onFilesListed(filesData: ArrayList<DeviceFile>) {
        // Finishes with whatever result code onFileRead left.
        finish(phaseResult)
    }
}
