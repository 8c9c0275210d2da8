/*
 * Writes an array of device configuration items to the device as one encoded file, using the
 * transfer steps of FileTransferPhase. The base phase asks loadFileData for the bytes, which are
 * encoded with the device's reported DEVICE_CONFIG file version or a default. Once the transferred
 * file is verified, the keys of every sent item are recorded as the affected configs, and then the
 * base handling continues. Those keys form the phase result and are added to the logged data.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * The file handle defaults to the one the mapper holds for this peripheral's MAC address and the
 * DEVICE_CONFIG file type.
 */
internal class SetDeviceConfigsPhase(
        peripheral: Peripheral,
        delegate: PhaseDelegate,
        configs: Array<DeviceConfigItem>,
        fileHandle: Short = FileHandleMapper.INSTANCE.getFileHandle(peripheral.macAddress, FileType.DEVICE_CONFIG),
        phaseUuid: String = UUID.randomUUID().toString()
) : FileTransferPhase(peripheral, delegate, PhaseId.SET_DEVICE_CONFIGS, true, fileHandle,
        phaseUuid = phaseUuid) {

    override val isAuthRequiredForPhase: Boolean = true

    private val configs: Array<DeviceConfigItem> = configs

    override fun loadFileData(): ByteArray {
        val fileHandle = this.fileHandle
        val version: Version = delegate.deviceInformation.filesVersion[FileType.DEVICE_CONFIG] ?: BleConstants.defaultDeviceConfigFileVersion
        return DeviceConfigFileHandler.instance.encodeFile(fileHandle, version, configs)
    }

    private var affectedConfigs: Array<DeviceConfigKey>? = null

    /**
     * Empty until onFileVerified runs, so a phase that ends before verification reports no
     * affected keys.
     */
    override val defaultResult: Array<DeviceConfigKey>
        get() = affectedConfigs ?: arrayOf()

    override val logOption: JSONObject
        get() = super.logOption.putJsonKey(
                JSONKey.CONFIGS,
                JSONArray().also { array -> configs.forEach { array.put(it.toJSONObject()) } })

    override val logData: JSONObject
        get() = super.logData.putJsonKey(
                JSONKey.AFFECTED_CONFIGS,
                affectedConfigs?.let { DeviceConfigKeysKt.toJSONArray(it) })

    override fun onFileVerified() {
        // Keys are taken in input order and duplicates are kept. An empty config array yields an
        // empty result, not null.
        affectedConfigs = configs.map { it.key }.toTypedArray()
        Logger.d(tagName, "affectedConfigs: ${affectedConfigs?.contentToString()}")
        // The keys are set before the base handler is called, so they are already in place for
        // anything it does next.
        super.onFileVerified()
    }
}
