/*
 * Builds notification filter settings for one device and hands them to the app for that device.
 * Serials that match the Diana pattern get filters built from apps, contact groups, the
 * notification settings database and preferences, stamped with the current time. Other serials get
 * settings built from the device's hourly notifications for the SAM family and from whether its
 * SKU counts as Movember. A missing or blank request returns an error value and reads no
 * repository.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.NotificationsRepository
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase
import com.portfolio.platform.helper.DeviceHelper

class SetNotificationUseCase(
    private val mGetApp: GetApp,
    private val mGetAllContactGroups: GetAllContactGroupsUseCase,
    private val mNotificationSettingsDatabase: NotificationSettingsDatabase,
    private val mNotificationsRepository: NotificationsRepository,
    private val mDeviceRepository: DeviceRepository,
    private val mSharePref: SharedPreferencesManager
) : UseCase<SetNotificationUseCase.SetNotificationRequest, UseCase.ResponseValue, SetNotificationUseCase.SetNotificationError>() {

    override fun getTag(): String = "SetNotificationUseCase"

    override suspend fun run(requestValues: SetNotificationRequest?): Any? {
        // A blank id such as "  " is rejected here, before any repository is read, so later
        // lookups never receive an empty serial.
        if (requestValues == null || requestValues.deviceId.isBlank()) {
            FLogger.local.d("SetNotificationUseCase", "Invalid request: Request = $requestValues")
            return SetNotificationError("Invalid request")
        }

        val deviceId = requestValues.deviceId
        val notificationFilterSettings: AppNotificationFilterSettings
        if (FossilDeviceSerialPatternUtil.isDianaDevice(deviceId)) {
            val notificationFilters = NotificationFilterHelper.buildNotificationAppFilters(
                mGetApp,
                mGetAllContactGroups,
                mNotificationSettingsDatabase,
                mSharePref,
            )
            // The timestamp is taken when the settings are built, so each run produces a fresh
            // settings object even when the filter list is unchanged.
            notificationFilterSettings =
                AppNotificationFilterSettings(notificationFilters, System.currentTimeMillis())
        } else {
            val notificationsByHour =
                mNotificationsRepository.getAllNotificationsByHour(deviceId, MFDeviceFamily.DEVICE_FAMILY_SAM.value)
            // The SKU is looked up by the serial's prefix rather than the full id, while the
            // Movember check still receives the full device id.
            val skuModel = mDeviceRepository.getSkuModelBySerialPrefix(DeviceHelper.getSerialPrefix(deviceId))
            val isMovemberModel = NotificationFilterHelper.isMovemberSku(skuModel, deviceId)
            notificationFilterSettings =
                NotificationFilterHelper.buildAppNotificationFilterSettings(notificationsByHour, isMovemberModel)
        }

        // Both branches meet here, so the device receives whichever settings were built, and the
        // plain Any() returned afterwards marks success, unlike the error object above.
        PortfolioApp.instance.setAutoNotificationFilterSettings(notificationFilterSettings, deviceId)
        FLogger.local.d(
            "SetNotificationUseCase",
            "saveNotificationSettingToDevice, total: ${notificationFilterSettings.notificationFilters.size} items"
        )
        return Any()
    }

    class SetNotificationRequest(val deviceId: String) : RequestValues

    class SetNotificationError(private val message: String) : ErrorValues

    companion object {
    }

}
