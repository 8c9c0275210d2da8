/*
 * Builds the watch's automatic notification filter list from saved per-hour notification settings
 * and the user's current contact and app choices, sends it to the active device, and reports the
 * device's answer later. run collects three lists in order: saved contact groups and app filters
 * from the notifications repository, then the current contacts, then the current apps. Each list
 * becomes AppNotificationFilter entries that carry a hand position, an optional angle and a vibe
 * pattern, and the entries go to PortfolioApp with a timestamp. The outcome reaches the caller
 * through BleReceiver, which reports the SET_AUTO_NOTIFICATION_FILTERS command result while the
 * shared running flag is set. A caller registers the receiver before calling run and unregisters
 * it afterwards.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import android.util.SparseArray

import com.solrerio.blesdk.device.data.notification.NotificationHandMovingConfig
import com.solrerio.blesdk.device.data.notification.NotificationVibePattern
import com.solrerio.wearables.fsl.appfilter.AppFilter
import com.solrerio.wearables.fsl.contact.ContactGroup
import com.solrerio.wearables.fsl.shared.BaseFeatureModel
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilter
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj
import com.evlaria.frameworks.buttonservice.model.notification.FNotification
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.setting.SpecialSkuSetting
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.NotificationsRepository
import com.portfolio.platform.helper.DeviceHelper
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper

import java.util.zip.CRC32

/**
 * mNotificationsRepository supplies the saved settings grouped by hour, and mDeviceRepository
 * resolves the device SKU from the serial prefix.
 */
class SetNotificationFiltersUseCase(
        private val mNotificationsRepository: NotificationsRepository, private val mDeviceRepository: DeviceRepository
) : UseCase<SetNotificationFiltersUseCase.RequestParams, SetNotificationFiltersUseCase.SuccessResult, SetNotificationFiltersUseCase.ErrorResult>() {

    /**
     * A single receiver instance is kept so that register and unregister pass the same object to
     * CommandResultManager.
     */
    private val bleReceiver = BleReceiver()

    /**
     * run sets this to true and the receiver clears it on the first matching result, so a later
     * result is ignored until run is called again, and so is a result that arrives before any run.
     */
    var running = false
    /**
     * Returns the same TAG the class logs with.
     */
    override fun getTag(): String {
        return TAG
    }

    /**
     * The inner class can read and clear the outer running flag and call onSuccess and onError on
     * the use case itself.
     */
    inner class BleReceiver : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            FLogger.local.d(TAG, "Inside .bleReceiver communicateMode= $communicateMode")
            // Both checks are needed: the mode filters out other commands, and running makes sure
            // that only one result is reported for each run.
            if (communicateMode == CommunicateMode.SET_AUTO_NOTIFICATION_FILTERS && running) {
                // The flag is cleared before the result is examined, so a second broadcast for the
                // same command is ignored even when this one failed.
                running = false
                // When the result extra is missing the default is -1, which never equals an
                // ordinal, so a missing extra counts as a failure.
                val isSuccess =
                        intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal
                if (isSuccess) {
                    val successResult = SuccessResult()
                    onSuccess(successResult)
                } else {
                    FLogger.local.d(TAG, "onReceive failed")
                    // The last device error state defaults to -1 when the intent does not carry
                    // it.
                    val lastErrorCode = intent.getIntExtra(ButtonService.LAST_DEVICE_ERROR_STATE, -1)
                    // When no permission list is attached, the last error code becomes the only
                    // element, so a failure with error state 5 and no list gives [5].
                    val permissionCodes: ArrayList<Int> =
                            intent.getIntegerArrayListExtra(ButtonService.LIST_PERMISSION_CODES)
                                    ?: arrayListOf(lastErrorCode)
                    // 1201 is the error code for a failure reported by the device, as opposed to
                    // 1924 for missing parameters and 600 for an exception in run.
                    val errorValue = ErrorResult(1201, lastErrorCode, permissionCodes)
                    onError(errorValue)
                }
            }
        }
    }

    /**
     * The returned value does not carry the outcome. The normal path returns a plain Any,
     * including when parameters are missing. An exception returns ErrorResult(600) as the value
     * and does not pass it to onError.
     */
    override suspend fun run(requestValues: RequestParams?): Any {
        return try {
            FLogger.local.d(TAG, "running UseCase")
            // The flag is raised before anything is sent, so that the receiver accepts the
            // device's answer.
            running = true
            // retrieve notifications and check with contacts
            val contacts = requestValues?.contactWrapperList
            val apps = requestValues?.appWrapperList
            val hour = requestValues?.hour
            // A null requestValues makes all three values null, so this branch also covers calling
            // run with no parameters. Nothing is sent to the device in this case.
            if (contacts == null || apps == null || hour == null) {
                onError(ErrorResult(1924, -1, kotlin.collections.ArrayList()))
            } else {
                // The same serial is used for the SKU lookup, for the saved settings query and as
                // the target of the send.
                val serial = PortfolioApp.instance.activeDeviceSerial
                val sku = mDeviceRepository.getSkuModelBySerialPrefix(DeviceHelper.getSerialPrefix(serial))
                // This decides whether every filter built below carries a real angle from
                // SpecialSkuSetting or the value -1.
                val isSupportAngle = NotificationFilterHelper.isMovemberSku(sku, serial)
                // The hour is converted once, and every contact and app chosen in the current
                // request uses this one position.
                val hourShort = HourUtils.hourToHandPosition(hour).toShort()
                val tempSettingList = arrayListOf<AppNotificationFilter>()
                // Saved per-hour settings come first and are queried for DEVICE_FAMILY_SAM. A
                // contact that is in a saved group and also added in the current list produces
                // entries here and again in generateListFromContacts.
                tempSettingList.addAll(
                        generateListFromContactGroup(
                                mNotificationsRepository.getAllNotificationsByHour(
                                        serial,
                                        MFDeviceFamily.DEVICE_FAMILY_SAM.value
                                ), contacts, apps, hourShort, isSupportAngle
                        )
                )
                // Every added contact wrapper is included whether or not it appeared in a saved
                // group.
                tempSettingList.addAll(
                        generateListFromContacts(
                                contacts, hourShort, isSupportAngle
                        )
                )
                // Apps are appended last. The three lists are concatenated as they are, with no
                // merging or reordering.
                tempSettingList.addAll(
                        generateListFromApps(
                                apps, hourShort, isSupportAngle
                        )
                )
                // The current time is bundled with the list as the settings timestamp.
                val settings = AppNotificationFilterSettings(tempSettingList, System.currentTimeMillis())
                // This only starts the send, and the device's answer arrives later through
                // BleReceiver.
                PortfolioApp.instance.setAutoNotificationFilterSettings(settings, serial)
                FLogger.local.d(
                        TAG,
                        "saveNotificationSettingToDevice, total: ${settings.notificationFilters.size} items"
                )
            }
            // The plain Any is not a result; success or failure is delivered through onSuccess or
            // onError from the receiver.
            Any()
        } catch (e: Exception) {
            // Any exception while reading the repositories or building the filters ends up here,
            // after running has already been set.
            FLogger.local.e(
                    TAG, "Error inside $TAG.connectDevice - e=$e"
            )
            ErrorResult(600, -1, arrayListOf())
        }
    }

    /**
     * Turns each enabled saved ContactGroup and AppFilter into filters. For each contact or app
     * the current wrapper list decides the position: if the wrapper is found and added or
     * selected, the new totalSeconds is used; if there is no wrapper, the saved hour's position is
     * kept; if the wrapper is found but not chosen, the item is dropped. Other BaseFeatureModel
     * subtypes are ignored.
     */
    private fun generateListFromContactGroup(
            notifications: SparseArray<List<BaseFeatureModel>>?,
            contacts: List<ContactWrapper>,
            apps: List<AppWrapper>,
            totalSeconds: Short,
            isSupportAngle: Boolean,
    ): List<AppNotificationFilter> {
        val settingList = arrayListOf<AppNotificationFilter>()
        // A null array from the repository gives an empty list instead of an error.
        if (notifications != null) {
            // Iterating by index with valueAt visits every hour bucket whatever its key values
            // are.
            for (i in 0 until notifications.size()) {
                for (notification in notifications.valueAt(i)) {
                    // Disabled saved entries produce no filters, whatever the current wrapper list
                    // says.
                    if (notification.isEnabled) {
                        if (notification is ContactGroup) {
                            for (contact in notification.contacts) {
                                // reset for each contact of the group
                                var isAdded = false
                                // The value -1 is never used, because a contact that stays at -1
                                // also has isAdded false and is skipped.
                                var currentSecond: Short = -1
                                // The match is by contactId and the first match wins if the list
                                // holds the same id twice. A wrapper with a null contact never
                                // matches.
                                val contactWrapper =
                                        contacts.firstOrNull { contactWrapper -> contactWrapper.contact?.contactId == contact.contactId }
                                // A wrapper that exists but is not added leaves isAdded false,
                                // so that contact is skipped.
                                if (contactWrapper != null && contactWrapper.isAdded) {
                                    isAdded = true
                                    currentSecond = totalSeconds
                                } else if (contactWrapper == null) { // is an old contact, in time
                                    isAdded = true
                                    // The group's own saved hour is used here, not the requested
                                    // one, so an untouched contact keeps its earlier slot.
                                    currentSecond = HourUtils.hourToHandPosition(notification.hour).toShort()
                                }
                                if (isAdded) {
                                    // A contact with both call and SMS enabled yields two filters,
                                    // one for each.
                                    if (contact.isUseCall) {
                                        val movementAngle: Short = if (isSupportAngle) {
                                            // The call angle is used only on SKUs for which
                                            // isMovemberSku returned true.
                                            SpecialSkuSetting.AngleSubeye.MOVEMBER.getAngleForCall().toShort()
                                        } else -1
                                        // The same position is passed as both the first and the
                                        // second argument of the config.
                                        val handMovingConfig = NotificationHandMovingConfig(
                                                currentSecond,
                                                currentSecond,
                                                movementAngle,
                                                10000
                                        )
                                        val appName = DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL
                                        // The call filter passes -1 and an empty string for the
                                        // icon fields, while the SMS filter below takes them from
                                        // its AApplicationName.
                                        val appNotificationFilter = AppNotificationFilter(
                                                FNotification(
                                                        appName.appName,
                                                        appName.bundleCrc,
                                                        appName.groupId,
                                                        appName.packageName,
                                                        -1,
                                                        "",
                                                        appName.notificationType
                                                )
                                        )
                                        // Setting the sender ties this call filter to the one
                                        // contact, by display name.
                                        appNotificationFilter.sender = contact.displayName
                                        appNotificationFilter.setHandMovingConfig(handMovingConfig)
                                        appNotificationFilter.setVibePattern(NotificationVibePattern.CALL)
                                        settingList.add(appNotificationFilter)
                                    }
                                    if (contact.isUseSms) {
                                        // The same branch is repeated for SMS with the SMS angle,
                                        // the MESSAGES app name and the TEXT vibe pattern.
                                        val movementAngle: Short = if (isSupportAngle) {
                                            SpecialSkuSetting.AngleSubeye.MOVEMBER.getAngleForSms().toShort()
                                        } else -1
                                        val handMovingConfig = NotificationHandMovingConfig(
                                                currentSecond,
                                                currentSecond,
                                                movementAngle,
                                                10000
                                        )
                                        val appName = DianaNotificationObj.AApplicationName.MESSAGES
                                        val appNotificationFilter =
                                                AppNotificationFilter(
                                                        FNotification(
                                                                appName.appName,
                                                                appName.bundleCrc,
                                                                appName.groupId,
                                                                appName.packageName,
                                                                appName.iconResourceId,
                                                                appName.iconFwPath,
                                                                appName.notificationType
                                                        )
                                                )
                                        appNotificationFilter.sender = contact.displayName
                                        appNotificationFilter.setHandMovingConfig(handMovingConfig)
                                        appNotificationFilter.setVibePattern(NotificationVibePattern.TEXT)
                                        settingList.add(appNotificationFilter)
                                    }
                                }
                            }
                        } else if (notification is AppFilter) {
                            // A null or blank type is skipped, because type is both the key used
                            // to find the wrapper and the input to the CRC.
                            if (!notification.type.isNullOrBlank()) {
                                // An app is matched by comparing its installed identifier with the
                                // saved filter's type, and the first match wins.
                                val appWrapper = apps.firstOrNull { appWrapper ->
                                    appWrapper.installedApp?.identifier == notification.type
                                }
                                var isAdded = false
                                var currentSecond: Short = -1
                                // The comparison with true treats a null isSelected as not
                                // selected, so such an app is dropped like an unselected one.
                                if (appWrapper != null && appWrapper.installedApp?.isSelected == true) {
                                    isAdded = true
                                    currentSecond = totalSeconds
                                } else if (appWrapper == null) { // app not in the current list, keep its saved hour
                                    isAdded = true
                                    // An app that is missing from the current list keeps the
                                    // position of its saved hour.
                                    currentSecond = HourUtils.hourToHandPosition(notification.hour).toShort()
                                }
                                if (isAdded) {
                                    val movementAngle: Short = if (isSupportAngle) {
                                        SpecialSkuSetting.AngleSubeye.MOVEMBER.getAngleForApp().toShort()
                                    } else -1
                                    val handMovingConfig = NotificationHandMovingConfig(
                                            currentSecond,
                                            currentSecond,
                                            movementAngle,
                                            10000
                                    )
                                    // The CRC32 of the package string serves as the bundle value.
                                    // generateListFromApps computes it the same way, so one
                                    // package gives the same value in both lists.
                                    val crc = CRC32()
                                    crc.update(notification.type.toByteArray())
                                    val crcValue = crc.value
                                    // A missing saved name becomes an empty string. The group
                                    // value 2 and the NOTIFICATION type are shared with the
                                    // filters built in generateListFromApps.
                                    val appNotificationFilter =
                                            AppNotificationFilter(
                                                    FNotification(
                                                            notification.name ?: "",
                                                            crcValue,
                                                            2.toByte(),
                                                            notification.type,
                                                            -1,
                                                            "",
                                                            NotificationBaseObj.ANotificationType.NOTIFICATION
                                                    )
                                            )
                                    appNotificationFilter.setHandMovingConfig(handMovingConfig)
                                    // Apps get the DEFAULT_OTHER_APPS pattern, while contacts get
                                    // CALL or TEXT.
                                    appNotificationFilter.setVibePattern(NotificationVibePattern.DEFAULT_OTHER_APPS)
                                    settingList.add(appNotificationFilter)
                                }
                            }
                        }
                    }
                }
            }
        }
        return settingList
    }

    /**
     * Builds call and SMS filters for every contact wrapper marked as added, all at the requested
     * position. A wrapper that is not added adds nothing here, and neither does a null contact.
     */
    private fun generateListFromContacts(
            contacts: List<ContactWrapper>,
            totalSeconds: Short,
            isSupportAngle: Boolean,
    ): List<AppNotificationFilter> {
        val contactFilter = arrayListOf<AppNotificationFilter>()
        contacts
                .forEach {
                    if (it.isAdded) {
                        // Wrappers whose contact is null are skipped silently.
                        it.contact?.let { contact ->
                            if (contact.isUseCall) {
                                // The angle is looked up again for each contact and type, although
                                // it depends only on isSupportAngle.
                                val movementAngle: Short = if (isSupportAngle) {
                                    SpecialSkuSetting.AngleSubeye.MOVEMBER.getAngleForCall().toShort()
                                } else -1
                                // totalSeconds is the position converted in run from the requested
                                // hour.
                                val handMovingConfig = NotificationHandMovingConfig(
                                        totalSeconds,
                                        totalSeconds,
                                        movementAngle,
                                        10000
                                )
                                val appName = DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL
                                val appNotificationFilter = AppNotificationFilter(
                                        FNotification(
                                                appName.appName,
                                                appName.bundleCrc,
                                                appName.groupId,
                                                appName.packageName,
                                                -1,
                                                "",
                                                appName.notificationType
                                        )
                                )
                                // As in the saved-group path, the sender is the display name, so
                                // two contacts with the same name give filters with the same
                                // sender.
                                appNotificationFilter.sender = contact.displayName
                                appNotificationFilter.setHandMovingConfig(handMovingConfig)
                                appNotificationFilter.setVibePattern(NotificationVibePattern.CALL)
                                contactFilter.add(appNotificationFilter)
                            }
                            if (contact.isUseSms) {
                                val movementAngle: Short = if (isSupportAngle) {
                                    SpecialSkuSetting.AngleSubeye.MOVEMBER.getAngleForSms().toShort()
                                } else -1
                                val handMovingConfig = NotificationHandMovingConfig(
                                        totalSeconds,
                                        totalSeconds,
                                        movementAngle,
                                        10000
                                )
                                val appName = DianaNotificationObj.AApplicationName.MESSAGES
                                val appNotificationFilter =
                                        AppNotificationFilter(
                                                FNotification(
                                                        appName.appName,
                                                        appName.bundleCrc,
                                                        appName.groupId,
                                                        appName.packageName,
                                                        appName.iconResourceId,
                                                        appName.iconFwPath,
                                                        appName.notificationType
                                                )
                                        )
                                appNotificationFilter.sender = contact.displayName
                                appNotificationFilter.setHandMovingConfig(handMovingConfig)
                                appNotificationFilter.setVibePattern(NotificationVibePattern.TEXT)
                                contactFilter.add(appNotificationFilter)
                            }
                        }
                    }
                }
        return contactFilter
    }

    /**
     * Builds one filter for each app whose installed entry is selected, using the requested
     * position and a CRC32 of the package identifier.
     */
    private fun generateListFromApps(
            apps: List<AppWrapper>,
            totalSeconds: Short,
            isSupportAngle: Boolean,
    ): List<AppNotificationFilter> {
        val appFilter = arrayListOf<AppNotificationFilter>()
        // The angle depends only on isSupportAngle, so it is computed once for all the apps.
        val movementAngle: Short = if (isSupportAngle) {
            SpecialSkuSetting.AngleSubeye.MOVEMBER.getAngleForApp().toShort()
        } else -1
        apps.forEach {
            it.installedApp?.let { installedApp ->
                if (installedApp.isSelected == true) {
                    val crc = CRC32()
                    // The identifier's bytes are hashed exactly as in the saved AppFilter path, so
                    // matching packages produce equal CRC values.
                    crc.update(installedApp.identifier.toByteArray())
                    val crcValue = crc.value
                    val handMovingConfig = NotificationHandMovingConfig(
                            totalSeconds,
                            totalSeconds,
                            movementAngle,
                            10000
                    )
                    val appNotificationFilter =
                            AppNotificationFilter(
                                    FNotification(
                                            installedApp.title ?: "",
                                            crcValue,
                                            2.toByte(),
                                            installedApp.identifier,
                                            -1,
                                            "",
                                            NotificationBaseObj.ANotificationType.NOTIFICATION
                                    )
                            )
                    appNotificationFilter.setHandMovingConfig(handMovingConfig)
                    appNotificationFilter.setVibePattern(NotificationVibePattern.DEFAULT_OTHER_APPS)
                    appFilter.add(appNotificationFilter)
                }
            }
        }
        return appFilter
    }

    /**
     * The receiver has to be registered before run sends the settings, or the device's answer will
     * not reach onSuccess or onError.
     */
    fun registerBroadcastReceiver() {
        CommandResultManager.registerObservers(
                bleReceiver,
                CommunicateMode.SET_AUTO_NOTIFICATION_FILTERS
        )

    }

    /**
     * The mode passed here matches the one used to register, so that the same observer entry is
     * removed.
     */
    fun unregisterBroadcastReceiver() {
        CommandResultManager.unregisterObservers(bleReceiver, CommunicateMode.SET_AUTO_NOTIFICATION_FILTERS)
    }

    /**
     * hour is converted with HourUtils.hourToHandPosition before use.
     */
    class RequestParams constructor(val contactWrapperList: List<ContactWrapper>, val appWrapperList: List<AppWrapper>, val hour: Int) : UseCase.RequestValues

    /**
     * Carries no data, because a successful send has nothing to return.
     */
    class SuccessResult : UseCase.ResponseValue

    /**
     * errorCode is 1201 for a device failure, 1924 for missing parameters and 600 for an
     * exception. lastDeviceErrorState is -1 when it is unknown, and errorCodes holds the
     * permission codes or the single last error code.
     */
    class ErrorResult(val errorCode: Int, val lastDeviceErrorState: Int, val errorCodes: ArrayList<Int>) : UseCase.ErrorValue

    companion object {
        /**
         * The tag is used for every log line and is returned by getTag.
         */
        private const val TAG = "SetNotificationFiltersUserCase"
    }

}
