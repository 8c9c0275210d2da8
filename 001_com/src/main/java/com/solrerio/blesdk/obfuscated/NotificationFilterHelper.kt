/*
 * Turns contact groups and per-app filters into the AppNotificationFilter records for a device,
 * and looks up app filters and special SKUs. buildAppNotificationFilterSettings walks a
 * SparseArray of feature models and attaches a hand position, an optional Movember hand angle and
 * a vibe pattern to each filter. buildNotificationAppFilters reads the stored call and message
 * settings, creating default rows when they are absent. It then runs two use cases concurrently
 * and concatenates their filters. The smaller helpers query the app filter provider using the
 * device family's ordinal as the key. The object keeps no state beyond its log tag.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import android.util.SparseArray
import com.solrerio.blesdk.device.data.notification.NotificationHandMovingConfig
import com.solrerio.blesdk.device.data.notification.NotificationVibePattern
import com.solrerio.wearables.fsl.appfilter.AppFilter
import com.solrerio.wearables.fsl.contact.ContactGroup
import com.solrerio.wearables.fsl.shared.BaseFeatureModel
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilter
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj
import com.evlaria.frameworks.buttonservice.model.notification.FNotification
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj
import com.portfolio.platform.data.model.NotificationSettingsModel
import com.portfolio.platform.data.model.SKUModel
import com.portfolio.platform.data.SpecialSkuSetting
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase
import java.util.zip.CRC32
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object NotificationFilterHelper {
    private val TAG: String = NotificationFilterHelper::class.java.simpleName

    /**
     * Returns null without touching the provider when the type is empty or the family is null.
     * Otherwise the provider is asked for the filter matching that type under family.ordinal.
     */
    fun getAppFilter(type: String, family: MFDeviceFamily?): AppFilter? {
        return if (!TextUtils.isEmpty(type) && family != null) {
            ProviderManager.Companion.getInstance().getAppFilterProvider().getAppFilterMatchingType(type, family.ordinal)
        } else {
            null
        }
    }

    suspend fun buildAppNotificationFilterSettings(
        array: SparseArray<List<BaseFeatureModel>>?,
        isMovemberModel: Boolean
    ): AppNotificationFilterSettings {
        // The work runs on the Default dispatcher. The sparse array is walked by position with
        // valueAt, so its keys play no part in the result. A null array still yields settings,
        // with an empty filter list and the current timestamp.
        return withContext(kotlinx.coroutines.Dispatchers.Default) {
            val appNotificationFilters = mutableListOf<AppNotificationFilter>()
            array?.let { sparseArray ->
                val sizeArray = sparseArray.size()
                // Hand angle shared by all filters; stays -1 unless a Movember model sets it
                var timeZoneOffsetInSecond: Short = -1
                // Null value lists are skipped, and so are models whose isEnabled is false. Any
                // other BaseFeatureModel that is neither a ContactGroup nor an AppFilter falls
                // through without producing a filter.
                for (i in 0 until sizeArray) {
                    val models = sparseArray.valueAt(i)
                    if (models != null) {
                        for (model in models) {
                            if (model.isEnabled) {
                                // The HourUtils result is narrowed to Short, and the same value
                                // becomes both hand positions of every filter built from this
                                // model.
                                val hourInMinutes: Short = HourUtils.hourToHandPosition(model.hour).toShort()
                                // A contact group produces filters per contact, not per group. The
                                // call and SMS checks are independent, so a contact with both
                                // flags set yields two filters, one with the CALL vibe and one
                                // with the TEXT vibe.
                                if (model is ContactGroup) {
                                    if (model.contacts != null) {
                                        for (contact in model.contacts) {
                                            if (contact.isUseCall) {
                                                if (isMovemberModel) {
                                                    // timeZoneOffsetInSecond lives outside the loops,
                                                    // but in a Movember model every branch assigns it
                                                    // just before building its config. Each filter
                                                    // therefore carries the angle for its own kind
                                                    // (call, SMS or app). When isMovemberModel is false
                                                    // it is never assigned, so every filter keeps -1.
                                                    timeZoneOffsetInSecond =
                                                        SpecialSkuSetting.AngleSubeye.MOVEMBER.angleForCall.toShort()
                                                }
                                                // The hour position is passed twice and is followed
                                                // by the shared angle and the fixed value 10000, the
                                                // same arguments used in the SMS and app branches.
                                                val movingConfig = NotificationHandMovingConfig(
                                                    hourInMinutes,
                                                    hourInMinutes,
                                                    timeZoneOffsetInSecond,
                                                    10000
                                                )
                                                val application =
                                                    DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL
                                                // The call filter passes -1 and an empty string
                                                // where the SMS branch passes the application's
                                                // iconResourceId and iconFwPath. The contact's
                                                // display name becomes the sender.
                                                val appNotificationFilter = AppNotificationFilter(
                                                    FNotification(
                                                        application.appName,
                                                        application.bundleCrc,
                                                        application.groupId,
                                                        application.packageName,
                                                        -1,
                                                        "",
                                                        application.notificationType
                                                    )
                                                ).apply {
                                                    sender = contact.displayName
                                                    handMovingConfig = movingConfig
                                                    vibePattern = NotificationVibePattern.CALL
                                                }
                                                appNotificationFilters.add(appNotificationFilter)
                                            }
                                            // This check is separate from the call check above, so
                                            // the SMS filter is added after the call filter for
                                            // the same contact when both flags are set.
                                            if (contact.isUseSms) {
                                                if (isMovemberModel) {
                                                    timeZoneOffsetInSecond =
                                                        SpecialSkuSetting.AngleSubeye.MOVEMBER.angleForSms.toShort()
                                                }
                                                val movingConfig = NotificationHandMovingConfig(
                                                    hourInMinutes,
                                                    hourInMinutes,
                                                    timeZoneOffsetInSecond,
                                                    10000
                                                )
                                                val application = DianaNotificationObj.AApplicationName.MESSAGES
                                                val appNotificationFilter = AppNotificationFilter(
                                                    FNotification(
                                                        application.appName,
                                                        application.bundleCrc,
                                                        application.groupId,
                                                        application.packageName,
                                                        application.iconResourceId,
                                                        application.iconFwPath,
                                                        application.notificationType
                                                    )
                                                ).apply {
                                                    sender = contact.displayName
                                                    handMovingConfig = movingConfig
                                                    vibePattern = NotificationVibePattern.TEXT
                                                }
                                                appNotificationFilters.add(appNotificationFilter)
                                            }
                                        }
                                    }
                                } else if (model is AppFilter) {
                                    // A null or blank type skips this model through continue,
                                    // moving on to the next model in the list with no filter
                                    // added.
                                    if (model.type.isNullOrBlank()) {
                                        continue
                                    }
                                    // A fresh CRC32 is created for each model so checksums do not
                                    // accumulate across apps. The bundle CRC is the checksum of
                                    // the UTF-8 bytes of the type string, read back as an unsigned
                                    // 32-bit value held in a Long.
                                    val crc = CRC32()
                                    model.type?.toByteArray(Charsets.UTF_8)?.let {
                                        crc.update(it)
                                        val bundleCrc = crc.value
                                        // A null name becomes an empty string. The package name is
                                        // the same type string that was checksummed, so the CRC
                                        // and the package always describe one value.
                                        val company = model.name ?: ""
                                        val groupId = 0x02.toByte()
                                        val packageName = model.type ?: ""
                                        val iconFwPath = ""
                                        if (isMovemberModel) {
                                            timeZoneOffsetInSecond =
                                                SpecialSkuSetting.AngleSubeye.MOVEMBER.angleForApp.toShort()
                                        }
                                        val movingConfig = NotificationHandMovingConfig(
                                            hourInMinutes,
                                            hourInMinutes,
                                            timeZoneOffsetInSecond,
                                            10000
                                        )
                                        // App filters carry no sender and use icon id -1, an empty
                                        // icon path and the NOTIFICATION type. The vibe pattern is
                                        // DEFAULT_OTHER_APPS.
                                        val appNotificationFilter = AppNotificationFilter(
                                            FNotification(
                                                company,
                                                bundleCrc,
                                                groupId,
                                                packageName,
                                                -1,
                                                iconFwPath,
                                                NotificationBaseObj.ANotificationType.NOTIFICATION
                                            )
                                        ).apply {
                                            handMovingConfig = movingConfig
                                            vibePattern = NotificationVibePattern.DEFAULT_OTHER_APPS
                                        }
                                        appNotificationFilters.add(appNotificationFilter)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            FLogger.local.d(TAG, "buildAppNotificationFilterSettings size = ${appNotificationFilters.size}")
            // The settings pair the collected filters with the wall-clock time in milliseconds at
            // the moment of building.
            return@withContext AppNotificationFilterSettings(appNotificationFilters, System.currentTimeMillis())
        }
    }

    /**
     * The all-apps toggle is read from shared preferences, and the two settings rows are looked up
     * with isCall true and false.
     */
    suspend fun buildNotificationAppFilters(
        getApps: GetApp,
        getAllContactGroup: GetAllContactGroupsUseCase,
        notificationSettingsDatabase: NotificationSettingsDatabase,
        sharedPrefs: SharedPreferencesManager
    ): List<AppNotificationFilter> {
        return withContext(Dispatchers.Default) {
            val result = mutableListOf<AppNotificationFilter>()
            val isAllAppToggleEnable = sharedPrefs.isAllAppToggleEnabled()
            val callSettingsTypeModel =
                notificationSettingsDatabase.getNotificationSettingsDao().getNotificationSettingsWithIsCallNoLiveData(
                    true
                )
            val messageSettingsTypeModel =
                notificationSettingsDatabase.getNotificationSettingsDao().getNotificationSettingsWithIsCallNoLiveData(
                    false
                )
            FLogger.local.d(
                TAG,
                "buildNotificationAppFilters(), callSettingsTypeModel = $callSettingsTypeModel, " +
                        "messageSettingsTypeModel = $messageSettingsTypeModel, isAllAppToggleEnabled = $isAllAppToggleEnable"
            )
            // Both settings types default to 0, so a missing row behaves exactly like a stored 0
            // for this run. Type 0 adds one filter with no sender. Type 1 adds one filter per
            // contact group. Any other value adds no call or message filters.
            var callSettingTypes = 0
            var messageSettingTypes = 0
            if (callSettingsTypeModel != null) {
                callSettingTypes = callSettingsTypeModel.settingsType
            } else {
                // A missing row is inserted with type 0 so later reads find it. The boolean
                // argument matches the flag used for the lookup above: true for calls and false
                // for messages.
                val callSettings = NotificationSettingsModel("AllowCallsFrom", 0, true)
                notificationSettingsDatabase.getNotificationSettingsDao().insertNotificationSettings(callSettings)
            }
            if (messageSettingsTypeModel != null) {
                messageSettingTypes = messageSettingsTypeModel.settingsType
            } else {
                val messageSettings = NotificationSettingsModel("AllowMessagesFrom", 0, false)
                notificationSettingsDatabase.getNotificationSettingsDao().insertNotificationSettings(
                    messageSettings
                )
            }
            // Both async blocks start at once inside the withContext scope, so the contact lookup
            // and the app lookup overlap. Under structured concurrency, a failure in either one
            // cancels the scope and surfaces from withContext.
            val contactWithMessageCallFilter = async {
                val contactWithMessage = mutableListOf<AppNotificationFilter>()
                val contactCallback =
                    awaitUseCase(getAllContactGroup, null)
                // Any response other than ResponseValue leaves this list empty, so no call or
                // message filters are produced even when the settings are 0.
                if (contactCallback is GetAllContactGroupsUseCase.ResponseValue) {
                    val listContact = contactCallback.contactGroups.toMutableList()
                    if (callSettingTypes == 0) {
                        val application = DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL
                        val appFilter = AppNotificationFilter(
                            FNotification(
                                application.appName,
                                application.bundleCrc,
                                application.groupId,
                                application.packageName,
                                application.iconResourceId,
                                application.iconFwPath,
                                application.notificationType
                            )
                        )
                        contactWithMessage.add(appFilter)
                    } else if (callSettingTypes == 1) {
                        // One filter is made per group, not per contact, so a group holding three
                        // contacts still yields a single call filter.
                        for (index in listContact.indices) {
                            val contactGroup = listContact[index]
                            val application = DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL
                            val appFilter = AppNotificationFilter(
                                FNotification(
                                    application.appName,
                                    application.bundleCrc,
                                    application.groupId,
                                    application.packageName,
                                    application.iconResourceId,
                                    application.iconFwPath,
                                    application.notificationType
                                )
                            )
                            // Only the first contact's display name is used as the sender, so
                            // every group must hold at least one contact.
                            appFilter.sender = contactGroup.contacts[0].displayName
                            contactWithMessage.add(appFilter)
                        }
                    }
                    // Message settings are applied after call settings. With both types set to 1
                    // and two groups, the list holds two call filters followed by two message
                    // filters.
                    if (messageSettingTypes == 0) {
                        val application = DianaNotificationObj.AApplicationName.MESSAGES
                        val appFilter = AppNotificationFilter(
                            FNotification(
                                application.appName,
                                application.bundleCrc,
                                application.groupId,
                                application.packageName,
                                application.iconResourceId,
                                application.iconFwPath,
                                application.notificationType
                            )
                        )
                        contactWithMessage.add(appFilter)
                    } else if (messageSettingTypes == 1) {
                        for (index in listContact.indices) {
                            val contactGroup = listContact[index]
                            val application = DianaNotificationObj.AApplicationName.MESSAGES
                            val appFilter = AppNotificationFilter(
                                FNotification(
                                    application.appName,
                                    application.bundleCrc,
                                    application.groupId,
                                    application.packageName,
                                    application.iconResourceId,
                                    application.iconFwPath,
                                    application.notificationType
                                )
                            )
                            // As in the call loop, the sender is the first contact of the group.
                            appFilter.sender = contactGroup.contacts[0].displayName
                            contactWithMessage.add(appFilter)
                        }
                    }
                }
                return@async contactWithMessage
            }

            val otherAppFilterDefer = async {
                val appFilters = mutableListOf<AppNotificationFilter>()
                val appFilterCb = awaitUseCase(getApps, null)
                if (appFilterCb is GetApp.ResponseValue) {
                    // The conversion of the fetched apps into filters, and the effect of the
                    // all-apps toggle on it, is left to AppFilterUtils. A non-ResponseValue reply
                    // yields an empty list.
                    appFilters.addAll(AppFilterUtils.toAppNotificationFilter(appFilterCb.apps, isAllAppToggleEnable))
                }
                return@async appFilters
            }
            // Awaiting in sequence does not serialize the work, because both blocks are already
            // running. It does fix the output order: call and message filters first, then other
            // apps.
            result.addAll(contactWithMessageCallFilter.await())
            result.addAll(otherAppFilterDefer.await())
            return@withContext result
        }
    }

    /**
     * A null family gives a new empty ArrayList instead of querying the provider.
     */
    fun getAllAppFilters(family: MFDeviceFamily?): List<AppFilter> {
        return family?.let {
            ProviderManager.Companion.getInstance().getAppFilterProvider().getAllAppFilters(family.ordinal)
        } ?: arrayListOf()
    }

    /**
     * When a model is present only its SKU is consulted, and the serial is ignored even if the SKU
     * is null, in which case an empty string is passed to fromType. The serial number is checked
     * only when the model is null.
     */
    fun isMovemberSku(model: SKUModel?, serial: String): Boolean {
        val serialPrefix = if (model != null) {
            val sku: String = model.sku ?: ""
            SpecialSkuSetting.SpecialSku.fromType(sku)
        } else {
            SpecialSkuSetting.SpecialSku.fromSerialNumber(serial)
        }
        return serialPrefix == SpecialSkuSetting.SpecialSku.MOVEMBER
    }

    /**
     * Checks the provider under DEVICE_FAMILY_SAM. An empty type returns false because
     * getAppFilter returns null without querying.
     */
    fun hasSamAppFilter(type: String): Boolean {
        return getAppFilter(type, MFDeviceFamily.DEVICE_FAMILY_SAM) != null
    }
}
