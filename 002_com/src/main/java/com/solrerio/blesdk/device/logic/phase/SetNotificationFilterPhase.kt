/*
 * Uploads notification icons and then notification filter rules to the peripheral as two file
 * transfers, one after the other. onStart calls transmitIcons, which gathers icons from each
 * filter, encodes them with the device's reported notification file version and runs a
 * FileDataPhase sub-phase; only when that succeeds does transmitFilter encode the filters for a
 * handle looked up by MAC address and run a second sub-phase. A FileFormatException while encoding
 * ends the phase with INCOMPATIBLE_FIRMWARE. A failed sub-phase ends it with that sub-phase's
 * result under this phase's id. Only success of the second transfer reports SUCCESS.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.file.FileFormatException
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.data.notification.NotificationFilter
import com.solrerio.blesdk.model.file.AssetFile
import com.solrerio.blesdk.model.file.NotificationIcon
import com.solrerio.blesdk.obfuscated.AssetFileCodec
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.FileHandleMapper
import com.solrerio.blesdk.obfuscated.FileDataPhase
import com.solrerio.blesdk.obfuscated.NotificationFilterFileHandler
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey

import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

class SetNotificationFilterPhase(peripheral: Peripheral,
                                 delegate: Phase.PhaseDelegate,
                                 private val notificationFilters: Array<NotificationFilter>,
                                 phaseUuid: String = UUID.randomUUID().toString()
) : Phase(peripheral, delegate, PhaseId.SET_NOTIFICATION_FILTER, phaseUuid) {

    // MARK: - Private Method
    private fun getIcons(): Array<NotificationIcon> {
        val newIcons = mutableListOf<NotificationIcon>()
        for (filter in notificationFilters) {
            // Filters whose iconConfig is null add no icons, and icons shared by several filters
            // are appended once per filter here.
            filter.iconConfig?.let { iconConfig ->
                newIcons.addAll(iconConfig.getDistinctIcons())
            }
        }
        return newIcons.toTypedArray()
    }

    private fun transmitIcons() {
        val iconArray = getIcons()
        // With no icons the icon file is not sent at all, e.g. filters that all lack an iconConfig
        // go straight to transmitFilter.
        if (iconArray.isNotEmpty()) {
            val iconData = try {
                // A device that reports no version for this file type falls back to
                // the default file version rather than failing here.
                val iconVersion = delegate.deviceInformation.filesVersion[FileType.NOTIFICATION] ?: BleConstants.defaultFileVersion
                // 1793 is the file handle of the notification icon file
                encodeIcons(iconArray, 1793.toShort(), iconVersion)
            } catch (e: FileFormatException) {
                SdkLogger.logException(e)
                // The return after finish keeps the icon sub-phase from being started once the
                // phase has already ended.
                finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.INCOMPATIBLE_FIRMWARE))
                return
            }
            // The sub-phase reuses this phase's phaseUuid rather than generating its own.
            val iconTransferPhase = FileDataPhase(peripheral, delegate, PhaseId.PUT_NOTIFICATION_ICON, true, 1793.toShort(), iconData, 0f, phaseUuid)
            // Filter rules are sent only after the icon upload succeeds, so a failed icon transfer
            // leaves the filter unsent.
            executeSubPhase(iconTransferPhase, {
                transmitFilter()
            }, {
                // The failure is relabelled with this phase's id so the caller sees
                // SET_NOTIFICATION_FILTER rather than PUT_NOTIFICATION_ICON.
                finish(it.phaseResult.copy(phaseId = id))
            }, { _, progress ->
                notifyProgress(progress)
            })
        } else {
            transmitFilter()
        }
    }

    private fun transmitFilter() {
        // Unlike the fixed icon handle, the filter handle is resolved per device from its MAC
        // address.
        val filterFile = FileHandleMapper.INSTANCE.getFileHandle(peripheral.macAddress, FileType.NOTIFICATION_FILTER)
        val filterData = try {
            val filterVersion = delegate.deviceInformation.filesVersion[FileType.NOTIFICATION_FILTER] ?: BleConstants.defaultFileVersion

            NotificationFilterFileHandler.instance.encodeFile(filterFile, filterVersion, notificationFilters)
        } catch (e: FileFormatException) {
            SdkLogger.logException(e)
            finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.INCOMPATIBLE_FIRMWARE))
            return
        }

        val transferPhase = FileDataPhase(peripheral, delegate, PhaseId.PUT_NOTIFICATION_FILTER_RULE, true, filterFile, filterData, 0f, phaseUuid)
        executeSubPhase(transferPhase, {
            finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
        }, {
            finish(it.phaseResult.copy(phaseId = id))
        })
    }

    companion object {
        @Throws(FileFormatException::class)
        fun encodeIcons(notificationIcons: Array<NotificationIcon>, fileHandle: Short, version: Version): ByteArray {
            // Duplicates are dropped by set equality. An empty set yields an empty byte array
            // without calling AssetFileCodec.
            val iconSet = notificationIcons.toSet()
            return if (iconSet.isNotEmpty()) {
                // The set is converted to an AssetFile array because the codec encodes generic
                // asset files.
                AssetFileCodec.INSTANCE.encodeFile(fileHandle, version, iconSet.toTypedArray<AssetFile>())
            } else {
                byteArrayOf()
            }
        }
    }

    // MARK: - Overridden Method

    override fun onStart() {
        transmitIcons()
    }

    override val logOption: JSONObject
        get() {
        // Each filter's own JSON form is logged as an array under NOTIFICATION_FILTERS.
        return super.logOption.putJsonKey(JSONKey.NOTIFICATION_FILTERS, JSONArray(notificationFilters.map { it.toJSONObject() }))
    }
}
