/*
 * Builds the notification filter list for the active watch, saves it with a timestamp through
 * PortfolioApp, and reports the outcome when a SET_AUTO_NOTIFICATION_FILTERS command result
 * arrives. run reads the stored per-hour feature models from NotificationsRepository and merges
 * three lists in a fixed order: filters from those stored models, filters for contacts the user
 * added, and filters for apps the user selected. The running flag is shared between run and the
 * inner BleReceiver. run sets it, and the receiver acts only while it is set, clearing it before
 * calling onSuccess or onError. The receiver is hooked up only by registerReceiver, so a caller
 * must call that before the command result is delivered.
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
import com.portfolio.platform.CoroutineUseCase
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.setting.SpecialSkuSetting
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.NotificationsRepository
import com.portfolio.platform.helper.DeviceHelper
import com.portfolio.platform.service.BleCommandResultManager
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper
import com.portfolio.platform.util.NotificationAppHelper
import java.util.zip.CRC32

/**
 * Because run only hands the settings to PortfolioApp, success or a device failure is reported
 * later from BleReceiver rather than from run's return value.
 */
class SetNotificationFiltersUseCase(
    private val notificationsRepository: NotificationsRepository,
    private val deviceRepository: DeviceRepository
) : CoroutineUseCase<SetNotificationFiltersUseCase.Params, SetNotificationFiltersUseCase.SuccessResult, SetNotificationFiltersUseCase.ErrorResult>() {

    /**
     * One instance per use case, passed by reference to BleCommandResultManager in
     * registerReceiver. Being an inner class lets it read running and call onSuccess and onError
     * on this instance.
     */
    private val bleReceiver = BleReceiver()
    /**
     * True from the start of run until the first matching command result arrives. Read and written
     * only through run, isRunning and setRunning.
     */
    private var running = false

    /**
     * Returns a plain Object when the settings were saved or when parameters were missing, and
     * returns an ErrorResult with code 600 when any step throws. The success result itself comes
     * later through BleReceiver.
     */
    override suspend fun run(requestValues: Params?): Any? {
        try {
            FLogger.local.d(TAG, "running UseCase")
            // Set before the parameter check, so the receiver treats the next
            // SET_AUTO_NOTIFICATION_FILTERS result as belonging to this run.
            running = true
            val contactWrappers = requestValues?.contactWrappers
            val appWrappers = requestValues?.appWrappers
            val hourNotification = requestValues?.hour
            // Params declares all three fields non-null, so only a null requestValues reaches the
            // else branch. That branch reports ErrorResult 1924 through onError, with
            // lastDeviceErrorState -1 and an empty code list.
            if (contactWrappers != null && appWrappers != null && hourNotification != null) {
                val activeDeviceSerialPrefix = PortfolioApp.instance.getActiveDeviceSerial()
                val skuModel =
                    deviceRepository.getSkuModelBySerialPrefix(DeviceHelper.objectId(activeDeviceSerialPrefix))
                // Computed once and passed to every builder, where it picks a MOVEMBER angle
                // instead of -1.
                val isMovember = NotificationAppHelper.isMovember(skuModel, activeDeviceSerialPrefix)
                // The user's chosen hour is converted once and applied to every added contact and
                // selected app. Stored models that have no matching wrapper keep their own hour
                // instead.
                val hourFirmware = hourNotification.toFirmwareHour().toShort()
                val notificationFilters = ArrayList<AppNotificationFilter>()
                // The result is a nullable SparseArray, and a null result simply yields no feature
                // filters.
                val gotFeatures = notificationsRepository.getAllNotificationsByHour(
                    activeDeviceSerialPrefix,
                    MFDeviceFamily.DEVICE_FAMILY_SAM.value
                )
                // Feature filters come first in the merged list. An added contact that also sits
                // in a stored enabled ContactGroup gets filters from both builders, and the same
                // holds for a selected app that also has a stored AppFilter with the same
                // identifier.
                notificationFilters.addAll(
                    buildFeatureFilters(
                        gotFeatures,
                        contactWrappers,
                        appWrappers,
                        hourFirmware,
                        isMovember
                    )
                )
                notificationFilters.addAll(buildContactFilters(contactWrappers, hourFirmware, isMovember))
                notificationFilters.addAll(buildAppFilters(appWrappers, hourFirmware, isMovember))
                // The merged list is sent as one settings object, stamped with the current
                // wall-clock time in milliseconds.
                val newAppNotification = AppNotificationFilterSettings(notificationFilters, System.currentTimeMillis())
                PortfolioApp.instance
                    .saveNotificationSetting(newAppNotification, activeDeviceSerialPrefix)
                FLogger.local.d(TAG, "saveNotificationSettingToDevice, total: " + newAppNotification.notificationFilters.size + " items")

            } else {
                onError(ErrorResult(1924, -1, arrayListOf()))
            }
            return Object()
        } catch (e: Exception) {
            FLogger.local.e(TAG, "Error inside $TAG.connectDevice - e=$e")
            return ErrorResult(600, -1, arrayListOf())
        }
    }

    /**
     * Converts stored feature models into filters while letting the user's current choices
     * override them. For each enabled stored contact or app, the matching wrapper decides the
     * outcome: chosen uses hourFirmware, not chosen is skipped, and no wrapper uses the model's
     * own hour. Returns an empty list for null input.
     */
    fun buildFeatureFilters(
        allNotificationFromFile: SparseArray<List<BaseFeatureModel>>?,
        contactWrappers: List<ContactWrapper>,
        appWrappers: List<AppWrapper>,
        hourFirmware: Short,
        isMovember: Boolean
    ): List<AppNotificationFilter> {
        val notificationFilters = mutableListOf<AppNotificationFilter>()
        allNotificationFromFile?.let { logs ->
            for (index in 0 until logs.size()) {
                val listFeatureModels = logs.valueAt(index)
                listFeatureModels.forEach { model ->
                    if (model.isEnabled) {
                        when (model) {
                            is ContactGroup -> {
                                model.contacts.forEach { featureContact ->
                                    // Hour and handling state are reset for each contact, so a
                                    // contact whose wrapper exists but is not added gets no filter.
                                    var isHandleNotification = false
                                    var realHour = (-1).toShort()
                                    // When several wrappers share a contactId, only the first one
                                    // decides.
                                    val currentContactWrapper = contactWrappers.firstOrNull {
                                        it.contact?.contactId == featureContact.contactId
                                    }
                                    // Three cases: an added wrapper uses the user's chosen hour,
                                    // no wrapper at all falls back to the group's stored hour, and
                                    // a wrapper that is not added leaves both variables as reset.
                                    if (currentContactWrapper != null && currentContactWrapper.isAdded) {
                                        realHour = hourFirmware
                                        isHandleNotification = true
                                    } else if (currentContactWrapper == null) {
                                        realHour = model.hour.toFirmwareHour().toShort()
                                        isHandleNotification = true
                                    }
                                    if (isHandleNotification) {
                                        // A contact yields zero, one or two filters: one for calls
                                        // when isUseCall is set and one for SMS when isUseSms is
                                        // set, each with the contact's display name as sender.
                                        if (featureContact.isUseCall) {
                                            val callApplication =
                                                DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL
                                            // The call filter passes icon id -1 and an empty icon
                                            // path, while the SMS filter below uses the
                                            // application's own icon fields.
                                            val appNameCall = FNotification(
                                                callApplication.appName,
                                                callApplication.bundleCrc,
                                                callApplication.groupId,
                                                callApplication.packageName,
                                                -1,
                                                "",
                                                callApplication.notificationType
                                            )
                                            // Both hour arguments get the same value, and the
                                            // angle stays -1 unless isMovember is true.
                                            val handMovingConfigCall = NotificationHandMovingConfig(
                                                realHour,
                                                realHour,
                                                if (isMovember) SpecialSkuSetting.AngleSubeye.MOVEMBER.angleForCall.toShort() else -1,
                                                10000
                                            )
                                            val notifCall = AppNotificationFilter(appNameCall).apply {
                                                sender = featureContact.displayName
                                                handMovingConfig = handMovingConfigCall
                                                vibePattern = NotificationVibePattern.CALL
                                            }
                                            notificationFilters.add(notifCall)
                                        }
                                        if (featureContact.isUseSms) {
                                            val smsApplication = DianaNotificationObj.AApplicationName.MESSAGES
                                            val appNameSms = FNotification(
                                                smsApplication.appName,
                                                smsApplication.bundleCrc,
                                                smsApplication.groupId,
                                                smsApplication.packageName,
                                                smsApplication.iconResourceId,
                                                smsApplication.iconFwPath,
                                                smsApplication.notificationType
                                            )
                                            val handMovingConfigSms =
                                                NotificationHandMovingConfig(
                                                    realHour,
                                                    realHour,
                                                    if (isMovember) SpecialSkuSetting.AngleSubeye.MOVEMBER.angleForSms.toShort() else {
                                                        -1
                                                    },
                                                    10000
                                                )
                                            val notifSms = AppNotificationFilter(appNameSms).apply {
                                                sender = featureContact.displayName
                                                handMovingConfig = handMovingConfigSms
                                                vibePattern = NotificationVibePattern.TEXT
                                            }
                                            notificationFilters.add(notifSms)
                                        }
                                    }
                                }
                            }
                            is AppFilter -> {
                                // The AppFilter's type is compared against installed app
                                // identifiers. A null or blank type produces no filter.
                                val uriOfApp = model.type
                                if (!uriOfApp.isNullOrBlank()) {
                                    val currentAppWrapper = appWrappers.firstOrNull {
                                        it.installedApp?.identifier == uriOfApp
                                    }
                                    var realHour = (-1).toShort()
                                    var isHandleNotification = false
                                    if (currentAppWrapper != null) {
                                        // The !! cannot throw here. The match compared
                                        // installedApp?.identifier with a non-blank uriOfApp, and
                                        // a null installedApp gives null, which never equals it.
                                        if (currentAppWrapper.installedApp!!.isSelected) {
                                            realHour = hourFirmware
                                            isHandleNotification = true
                                        }
                                    } else {
                                        realHour = model.hour.toFirmwareHour().toShort()
                                        isHandleNotification = true
                                    }
                                    // return@forEach leaves only this model's lambda, so the loop
                                    // continues with the next model, much like continue.
                                    if (!isHandleNotification) {
                                        return@forEach
                                    }
                                    // The bundle CRC is the CRC32 of the app's package identifier
                                    val crc = CRC32()
                                    crc.update(uriOfApp.toByteArray(Charsets.UTF_8))
                                    // crc.value is the unsigned 32-bit checksum held in a Long,
                                    // from 0 to 4294967295. The same identifier gives the same
                                    // value here and in buildAppFilters, and a null model name
                                    // becomes an empty string.
                                    val appNameAll = FNotification(
                                        model.name ?: "",
                                        crc.value,
                                        2,
                                        uriOfApp,
                                        -1,
                                        "",
                                        NotificationBaseObj.ANotificationType.NOTIFICATION
                                    )
                                    // App filters use angleForApp under MOVEMBER and carry no
                                    // sender, unlike the contact filters.
                                    val handMovingConfigAll = NotificationHandMovingConfig(
                                        realHour,
                                        realHour,
                                        if (isMovember) SpecialSkuSetting.AngleSubeye.MOVEMBER.angleForApp.toShort() else -1,
                                        10000
                                    )
                                    val notifAll = AppNotificationFilter(appNameAll).apply {
                                        handMovingConfig = handMovingConfigAll
                                        vibePattern = NotificationVibePattern.DEFAULT_OTHER_APPS
                                    }
                                    notificationFilters.add(notifAll)
                                }
                            }
                        }
                    }
                }

            }
        }

        return notificationFilters
    }

    /**
     * Emits one filter per wrapper whose installedApp is non-null and selected, in appWrappers
     * order, all at hourFirmware. Wrappers are not deduplicated, so two wrappers for one
     * identifier give two filters.
     */
    fun buildAppFilters(
        appWrappers: List<AppWrapper>,
        hourFirmware: Short,
        isMovember: Boolean
    ): List<AppNotificationFilter> {
        val notificationFilters = mutableListOf<AppNotificationFilter>()
        appWrappers.forEach {
            val installedApp = it.installedApp
            // A wrapper with no installed app, or one that is not selected, is skipped silently.
            if (installedApp != null && installedApp.isSelected) {
                val crc = CRC32()
                crc.update(installedApp.identifier.toByteArray(Charsets.UTF_8))
                // A null title becomes an empty app name. The package identifier is used both as
                // the checksum input and as the package name.
                val appNameAll = FNotification(
                    installedApp.title ?: "",
                    crc.value,
                    2,
                    installedApp.identifier,
                    -1,
                    "",
                    NotificationBaseObj.ANotificationType.NOTIFICATION
                )
                val handMovingConfigAll = NotificationHandMovingConfig(
                    hourFirmware,
                    hourFirmware,
                    if (isMovember) SpecialSkuSetting.AngleSubeye.MOVEMBER.angleForApp.toShort() else -1,
                    10000
                )
                val notifAll = AppNotificationFilter(appNameAll).apply {
                    handMovingConfig = handMovingConfigAll
                    vibePattern = NotificationVibePattern.DEFAULT_OTHER_APPS
                }
                notificationFilters.add(notifAll)

            }
        }
        return notificationFilters
    }

    /**
     * Produces the same per-contact call and SMS filters as the ContactGroup branch of
     * buildFeatureFilters, but always at hourFirmware. Only wrappers with isAdded set and a
     * non-null contact take part.
     */
    fun buildContactFilters(
        contactWrappers: List<ContactWrapper>,
        hourFirmware: Short,
        isMovember: Boolean
    ): List<AppNotificationFilter> {
        val notificationFilters = mutableListOf<AppNotificationFilter>()
        contactWrappers.forEach {
            if (it.isAdded) {
                val featureContact = it.contact
                if (featureContact != null) {
                    // For example, a contact with isUseCall true and isUseSms false yields a
                    // single filter with the CALL vibe pattern and its display name as sender.
                    if (featureContact.isUseCall) {
                        val callApplication = DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL
                        val appNameCall = FNotification(
                            callApplication.appName,
                            callApplication.bundleCrc,
                            callApplication.groupId,
                            callApplication.packageName,
                            -1,
                            "",
                            callApplication.notificationType
                        )
                        val handMovingConfigCall = NotificationHandMovingConfig(
                            hourFirmware,
                            hourFirmware,
                            if (isMovember) SpecialSkuSetting.AngleSubeye.MOVEMBER.angleForCall.toShort() else -1,
                            10000
                        )
                        val notifCall = AppNotificationFilter(appNameCall).apply {
                            sender = featureContact.displayName
                            handMovingConfig = handMovingConfigCall
                            vibePattern = NotificationVibePattern.CALL
                        }
                        notificationFilters.add(notifCall)
                    }
                    // When both flags are set, the call filter is added before the SMS filter for
                    // the same contact.
                    if (featureContact.isUseSms) {
                        val smsApplication = DianaNotificationObj.AApplicationName.MESSAGES
                        val appNameSms = FNotification(
                            smsApplication.appName,
                            smsApplication.bundleCrc,
                            smsApplication.groupId,
                            smsApplication.packageName,
                            smsApplication.iconResourceId,
                            smsApplication.iconFwPath,
                            smsApplication.notificationType
                        )
                        val handMovingConfigSms = NotificationHandMovingConfig(
                            hourFirmware,
                            hourFirmware,
                            if (isMovember) SpecialSkuSetting.AngleSubeye.MOVEMBER.angleForSms.toShort() else -1,
                            10000
                        )
                        val notifSms = AppNotificationFilter(appNameSms).apply {
                            sender = featureContact.displayName
                            handMovingConfig = handMovingConfigSms
                            vibePattern = NotificationVibePattern.TEXT
                        }
                        notificationFilters.add(notifSms)
                    }
                }

            }
        }
        return notificationFilters
    }

    /**
     * Returns the same string as TAG.
     */
    override fun getCaseName(): String {
        return "SetNotificationFiltersUserCase"
    }

    /**
     * Read by BleReceiver to decide whether a command result belongs to a pending run.
     */
    fun isRunning(): Boolean {
        return running
    }

    /**
     * Used by BleReceiver to clear the flag before it reports the result.
     */
    fun setRunning(isRunning: Boolean) {
        running = isRunning
    }

    /**
     * Subscribes only to SET_AUTO_NOTIFICATION_FILTERS results. This class has no method that
     * removes the registration.
     */
    fun registerReceiver() {
        BleCommandResultManager.addBleCommandResultReceiver(
            bleReceiver,
            CommunicateMode.SET_AUTO_NOTIFICATION_FILTERS
        )
    }

    /**
     * hour is the user's chosen hour before conversion. run converts it once and uses it for every
     * added contact and selected app.
     */
    class Params(val contactWrappers: List<ContactWrapper>, val appWrappers: List<AppWrapper>, val hour: Int) :
        CoroutineUseCase.RequestValues

    class SuccessResult : CoroutineUseCase.ResponseValue

    /**
     * errorCode is 1924 for a null request, 600 for an exception and 1201 for a device failure.
     * lastDeviceErrorState is -1 unless it came from the device.
     */
    class ErrorResult(val errorCode: Int, val lastDeviceErrorState: Int, val errorCodes: ArrayList<Int>) :
        CoroutineUseCase.ErrorValue

    inner class BleReceiver : BleCommandResultManager.BleCommandResultCallback {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            FLogger.local
                .d(TAG, "Inside .bleReceiver communicateMode= $communicateMode")
            // Results for other modes are only logged. Clearing running first means any further
            // result for this mode is ignored until running is set again.
            if (communicateMode == CommunicateMode.SET_AUTO_NOTIFICATION_FILTERS && isRunning()) {
                setRunning(false)
                // Success only when the extra equals the SUCCEEDED ordinal. A missing extra
                // defaults to -1, which no ordinal equals, so it counts as a failure.
                val success = intent.getIntExtra(
                    ButtonService.SERVICE_ACTION_RESULT,
                    -1
                ) == ServiceActionResult.SUCCEEDED.ordinal
                if (success) {
                    onSuccess(SuccessResult())
                } else {
                    FLogger.local
                        .d(TAG, "onReceive failed")

                    // A missing state falls back to -1, and a missing code list becomes an empty
                    // ArrayList, so errorCodes in the reported ErrorResult is never null.
                    val lastErrorCode =
                        intent.getIntExtra(ButtonService.LAST_DEVICE_ERROR_STATE, -1)
                    val errorCodes =
                        intent.getIntegerArrayListExtra(ButtonService.LIST_PERMISSION_CODES)
                    val errorCodeConvert =
                        errorCodes ?: ArrayList<Int>()
                    onError(
                        ErrorResult(
                            1201,
                            lastErrorCode,
                            errorCodeConvert
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Prefix for every log line written by this use case, including those from BleReceiver.
         */
        private const val TAG = "SetNotificationFiltersUserCase"
    }
}
