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
import org.json.JSONObject

class GetDeviceConfigsPhase(peripheral: Peripheral,
                            delegate: Phase.PhaseDelegate,
                            fileHandleMask: Short = FileHandleMapper.getFileHandleMask(peripheral.macAddress, FileType.DEVICE_CONFIG)) : GetFilePhase(peripheral,
        delegate,
        PhaseId.GET_DEVICE_CONFIGS,
        fileHandleMask,
        hashMapOf(GetFilePhase.GetFileOption.SKIP_ERASE to true, GetFilePhase.GetFileOption.NUMBER_OF_FILE_REQUIRED to 1), 1f) {
    override val ready: Boolean
        get() = true

    private var configItems: HashMap<DeviceConfigKey, DeviceConfigItem>? = null

    override fun getDefaultResult(): Any {
        return getConfigItems()
    }

    override fun getLogData(): JSONObject {
        // CONFIGS is null until a file has been decoded.
        return super.getLogData().putJsonKey(JSONKey.CONFIGS, configItems?.values?.toTypedArray()?.toJSONArray())
    }

    /**
     * Returns an empty map, never null, until a file decodes without error.
     */
    fun getConfigItems(): HashMap<DeviceConfigKey, DeviceConfigItem> {
        return configItems ?: HashMap()
    }

    override fun onFileRead(deviceFile: DeviceFile) {
        super.onFileRead(deviceFile)
        // Only IllegalArgumentException becomes INCORRECT_FILE_DATA; any other decoding exception
        // propagates. On failure configItems keeps its earlier value.
        val code = try {
            configItems = DeviceConfigFileHandler.instance.decodeChecked(deviceFile.rawData)
            Phase.Result.ResultCode.SUCCESS
        } catch (e: IllegalArgumentException) {
            ExceptionLogger.logException(e)
            Phase.Result.ResultCode.INCORRECT_FILE_DATA
        }
        // Runs after super.onFileRead, so this result code is the one left after the read.
        result = result.copy(resultCode = code)
    }

    /**
     * Does not call super; the phase finishes with whatever result onFileRead set.
     */
    override fun onFilesListed(filesData: ArrayList<DeviceFile>) {
        finish(result)
    }
}
