/*
 * Installs notification filters on the device through two file transfers that run one after the
 * other. First, the icons referenced by the filters' icon configs are gathered, encoded as an
 * asset file under handle 0x0701 and sent, with their transfer progress forwarded from this phase;
 * when there are no icons this step is skipped. Next, the filters themselves are encoded with the
 * mapper's NOTIFICATION_FILTER handle and the device's filter file version, or a default, and sent
 * as a second file. Success of the second transfer ends the phase as SUCCESS. A failure in either
 * transfer ends it with the sub-phase result under this phase's id.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.data.notification.NotificationFilter
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.model.file.NotificationIcon
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

internal class SetNotificationFilterPhase(
        peripheral: Peripheral,
        delegate: PhaseDelegate,
        private val filters: Array<NotificationFilter>,
        phaseUuid: String = UUID.randomUUID().toString()
) : Phase(peripheral, delegate, PhaseId.SET_NOTIFICATION_FILTER, phaseUuid) {

    override val logOption: JSONObject
        get() = super.logOption
                .putJsonKey(JSONKey.NOTIFICATION_FILTERS, JSONArray().also { array -> filters.forEach { array.put(it.toJSONObject()) } })

    override fun onStart() {
        sendNotificationIcons()
    }

    private fun sendNotificationIcons() {
        val icons = collectNotificationIcons()

        if (icons.isNotEmpty()) {
            // Icon data is versioned by the NOTIFICATION file type, not by the filter type used
            // for the second file.
            val version: Version = delegate.deviceInformation.filesVersion[FileType.NOTIFICATION] ?: BleConstants.defaultNotificationFileVersion
            // Only this transfer reports progress; the filter transfer below passes no progress
            // callback.
            executeSubPhase(
                FileDataPhase(peripheral, delegate, PhaseId.PUT_NOTIFICATION_ICON, true, 0x0701, Companion.encode(icons, 0x0701, version), 0.001f, phaseUuid),
                { sendNotificationFilters() },
                { finish(it.phaseResult.copy(phaseId = id)) },
                { _, progress -> notifyProgress(progress) }
            )
        } else {
            sendNotificationFilters()
        }
    }

    /**
     * Filters with a null icon config add nothing. Icons are deduplicated only within each filter
     * here, so an icon shared by two filters appears twice: for example, [A] and [A] give [A, A].
     */
    private fun collectNotificationIcons(): Array<NotificationIcon> {
        val allIcons = arrayListOf<NotificationIcon>()
        filters.forEach { filter ->
            filter.iconConfig?.let { iconConfig ->
                allIcons.addAll(iconConfig.getDistinctIcons())
            }
        }
        return allIcons.toTypedArray()
    }

    private fun sendNotificationFilters() {
        // The filter file handle is looked up by the peripheral's MAC address, unlike the fixed
        // handle used for icons.
        val fileHandle = FileHandleMapper.INSTANCE.getFileHandle(peripheral.macAddress, FileType.NOTIFICATION_FILTER)
        val version: Version = delegate.deviceInformation.filesVersion[FileType.NOTIFICATION_FILTER] ?: BleConstants.defaultNotificationFilterRuleVersion

        executeSubPhase(
                FileDataPhase(peripheral, delegate, PhaseId.PUT_NOTIFICATION_FILTER_RULE, true, fileHandle,
                        NotificationFilterFileHandler.instance.encodeFile(fileHandle, version, filters), 0.001f, phaseUuid),
                { finish(phaseResult.copy(resultCode = ResultCode.SUCCESS)) },
                { finish(it.phaseResult.copy(phaseId = id)) }
        )
    }

    companion object {

        fun encode(notificationIcons: Array<NotificationIcon>, fileHandle: Short, version: Version): ByteArray {
            // distinct() removes repeats left across filters, so [A, A] becomes [A]. If nothing
            // remains, an empty byte array is returned and the codec is not called.
            val icons = notificationIcons.distinct().toTypedArray()
            return if (icons.isNotEmpty()) {
                AssetFileCodec.INSTANCE.encodeFile(fileHandle, version, icons)
            } else {
                ByteArray(0)
            }
        }
    }
}
