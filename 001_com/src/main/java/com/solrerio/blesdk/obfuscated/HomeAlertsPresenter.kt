/*
 * Runs the alerts home screen: it loads and sorts the device alarms, works out which supported
 * apps are selected for notifications, and sends the device a notification filter list. Everything
 * starts in start(), which registers the alarm broadcast receiver, the event subscriber and an
 * observer on the active device serial. When that serial becomes non-empty, AlarmsObserver loads
 * the alarms and apps and attaches the DND observer; stop() detaches all of these again. The
 * shared alarms list is filled by the observer, edited by setAlarmActive, updateAlarm and the
 * SetAlarmEvent handler, and passed whole to SetAlarms and the alarm dialog. App selections end in
 * setNotificationFilterToDevice, which merges app filters with call and message filters built from
 * the notification settings and contact groups.
 */
package com.solrerio.blesdk.obfuscated

import android.text.SpannableString
import android.text.format.DateFormat

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.solrerio.wearables.fsl.contact.ContactGroup
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilter
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj
import com.evlaria.frameworks.buttonservice.model.notification.FNotification
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.DNDScheduledTimeModel
import com.portfolio.platform.data.model.NotificationSettingsModel
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper

import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList
import java.util.Locale

/**
 * Presenter behind AlarmsContract.AlarmsView; every view call goes through mView, and several
 * methods cast it to HomeAlertsFragment or LifecycleOwner, so the view passed in must be one.
 */
class HomeAlertsPresenter(
    private val mView: AlarmsContract.AlarmsView,
    private val mUseCaseHandler: UseCaseHandler,
    private val mAlarmHelper: AlarmHelper,
    private val mGetApps: GetApp,
    private val mGetAllContactGroupsUseCase: GetAllContactGroupsUseCase,
    private val mSaveAppsNotification: SaveAppFiltersUseCase,
    private val mNotificationSettingsDatabase: NotificationSettingsDatabase,
    private val mSetAlarms: SetAlarms,
    private val mAlarmRepository: AlarmsRepository,
    private val mSharedPreferencesManager: SharedPreferencesManager,
    private val mDNDSettingsDatabase: DNDSettingsDatabase
) : AlarmsContract.AlarmsPresenter() {
    /**
     * The value of this LiveData is read directly in setAlarmActive and deleteAlarm, so those
     * methods do nothing useful until a non-empty serial has been posted.
     */
    private var mActiveSerial: LiveData<String> = PortfolioApp.instance.getActiveDeviceSerialLiveData()
    /**
     * LiveData of the DND scheduled times, observed only after the first non-empty serial loads
     * alarms and detached in stop().
     */
    private val mListDNDScheduledTime = mDNDSettingsDatabase
        .getDNDScheduledTimeDao()
        .getListDNDScheduledTime()

    /**
     * Working list of alarms; the observer fills it with copy() results from the repository, and
     * the list is handed by reference to SetAlarms and to the alarm dialog.
     */
    private val alarms: ArrayList<Alarm> = ArrayList()
    /**
     * Replaced with the fetched groups on every successful contact-group load; each group yields
     * one sender filter when a setting has type 1.
     */
    private var mListContactGroup: MutableList<ContactGroup> = mutableListOf()
    /**
     * Mirrors the notification-enabled preference; onAddAlarm flips it and AlarmsObserver reloads
     * it from preferences.
     */
    private var enabled: Boolean = false
    /**
     * Supported installed apps: after onboarding all of them, before onboarding only the selected
     * ones; this list is the source of the app filters sent to the device.
     */
    private var appWrappers: MutableList<AppWrapper> = ArrayList()
    /**
     * Kept as fields so stop() removes the same observer instances that were registered.
     */
    private val mAlarmsObserver = AlarmsObserver()
    private val mDndObserver = DndObserver()

    /**
     * A null alarm sorts before any value, because compareValues treats null as smaller.
     */
    private class AlarmTimeComparator : Comparator<Alarm> {
        // Orders by minutes since midnight, so 7:30 (450) comes before 13:05 (785); two alarms at
        // the same time compare equal and keep their order under the stable sort.
        override fun compare(alarm1: Alarm?, alarm2: Alarm?): Int {
            return compareValues(alarm1?.let { it.hour * 60 + it.minute }, alarm2?.let { it.hour * 60 + it.minute })
        }
    }

    /**
     * Hands this presenter to the view; call it before the view starts calling back into the
     * presenter.
     */
    fun attach() {
        mView.setPresenter(this)
    }

    /**
     * Does nothing unless the SET_NOTIFICATION permission check passes; the work then runs in a
     * coroutine, and the call returns before the filters reach the device.
     */
    fun setNotificationFilterToDevice() {
        if (PermissionManager.instance.checkPermissionsForFeature(
                (mView as HomeAlertsFragment).context, "SET_NOTIFICATION", false
            )
        ) {
            coroutineScope.launch {
                val listFNotification = ArrayList<AppNotificationFilter>()
                val startTime = System.currentTimeMillis()
                FLogger.local.d(TAG, "filter notification, time start=$startTime")
                listFNotification.clear()
                FLogger.local.d(TAG, "mListAppWrapper.size = ${appWrappers.size}")
                // App filters and contact filters are built in two parallel async tasks on
                // ioDispatcher; the app task reads appWrappers as it stands when it runs.
                val otherAppDeffer = async(ioDispatcher) {
                    AppFilterUtils.toAppNotificationFilter(appWrappers, false)
                }
                val contactAppDeffer = async(ioDispatcher) {
                    // Stays null if the contact-group use case returns an error, and a null result
                    // later stops the whole push, app filters included.
                    var contactMessageAppFilters: ArrayList<AppNotificationFilter>? = null
                    when (val response = awaitUseCase(mGetAllContactGroupsUseCase, null)) {
                        is GetAllContactGroupsUseCase.ResponseValue -> {
                            FLogger.local.d(
                                TAG,
                                "GetAllContactGroup onSuccess, size = ${response.contactGroups.size}"
                            )
                            // A non-null list once the fetch succeeds, so the device is still
                            // updated when this list ends up empty.
                            contactMessageAppFilters = ArrayList()
                            mListContactGroup.clear()
                            mListContactGroup = response.contactGroups.toMutableList()

                            var listNotificationSettings = withContext(defaultDispatcher) {
                                mNotificationSettingsDatabase.getNotificationSettingsDao().getListNotificationSettingsNoLiveData()
                            }
                            // With no stored settings, it stores defaults: a calls row and a
                            // messages row, both of type 0, differing only in the third argument.
                            // No contact filters are added on this run, so only app filters are
                            // sent this time.
                            if (listNotificationSettings.isEmpty()) {
                                val notificationSettings: MutableList<NotificationSettingsModel> =
                                    mutableListOf()
                                val callSetting =
                                    NotificationSettingsModel("AllowCallsFrom", 0, true)
                                val messageSetting =
                                    NotificationSettingsModel(
                                        "AllowMessagesFrom",
                                        0,
                                        false
                                    )
                                notificationSettings.add(callSetting)
                                notificationSettings.add(messageSetting)
                                withContext(defaultDispatcher) {
                                    mNotificationSettingsDatabase.runInTransaction {
                                        mNotificationSettingsDatabase.getNotificationSettingsDao()
                                            .insertListNotificationSettings(notificationSettings)
                                    }
                                }
                            } else {
                                FLogger.local.d(
                                    TAG,
                                    "listNotificationSettings.size = ${listNotificationSettings.size ?: ""}"
                                )
                                // Each stored setting adds filters by its type: type 0 adds one
                                // filter for the whole phone-call or messages app, type 1 adds one
                                // filter per contact group, and other types add none. Example:
                                // calls set to 1 with three groups and messages set to 0 give 3 +
                                // 1 = 4 filters.
                                withContext(ioDispatcher) {
                                    listNotificationSettings.forEach {
                                        // The label is only logged; it does not change which
                                        // filters are built.
                                        val settingsTypeName = getAllowFromName(it.settingsType)
                                        FLogger.local.d(
                                            TAG,
                                            "${if (it.isCall) "CALL" else "MESSAGE"} settingsTypeName=$settingsTypeName"
                                        )
                                        val appInfo = if (it.isCall) {
                                            DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL
                                        } else {
                                            DianaNotificationObj.AApplicationName.MESSAGES
                                        }
                                        if (it.settingsType == 0) {
                                            FLogger.local
                                                .d(TAG, "mListAppNotificationFilter add - $appInfo")
                                            val fNotification = FNotification(
                                                appInfo.appName,
                                                appInfo.bundleCrc,
                                                appInfo.groupId,
                                                appInfo.packageName,
                                                appInfo.iconResourceId,
                                                appInfo.iconFwPath,
                                                appInfo.notificationType
                                            )
                                            // One filter covering every caller or sender of that
                                            // app.
                                            contactMessageAppFilters.add(AppNotificationFilter(fNotification))
                                        } else if (it.settingsType == 1) {
                                            // one filter per favorite contact group, with the contact as sender
                                            for (i in 0 until mListContactGroup.size) {
                                                FLogger.local.d(
                                                    TAG,
                                                    "mListAppNotificationFilter add ${if (it.isCall) "PHONE" else "MESSAGE"} item - $i name = ${mListContactGroup[i].contacts[0].displayName}"
                                                )
                                                val filter = AppNotificationFilter(
                                                    FNotification(
                                                        appInfo.appName,
                                                        appInfo.bundleCrc,
                                                        appInfo.groupId,
                                                        appInfo.packageName,
                                                        appInfo.iconResourceId,
                                                        appInfo.iconFwPath,
                                                        appInfo.notificationType
                                                    )
                                                )
                                                // The filter is tied to the display name of the
                                                // first contact in the group, and the same display
                                                // name is logged just above.
                                                filter.sender = mListContactGroup[i].contacts[0].displayName
                                                contactMessageAppFilters.add(filter)
                                            }

                                        }
                                    }
                                }
                            }
                        }
                        is GetAllContactGroupsUseCase.ErrorValue -> FLogger.local
                            .d(TAG, "GetAllContactGroup onError")
                    }
                    contactMessageAppFilters
                }
                // Awaiting in this order puts the app filters first and the call and message
                // filters after them in the final list.
                listFNotification.addAll(otherAppDeffer.await())
                val contactAppFilterList = contactAppDeffer.await()
                // All filters go to the device in one settings object, stamped with the current
                // time and addressed to the active device serial.
                if (contactAppFilterList != null) {
                    listFNotification.addAll(contactAppFilterList)
                    val appNotificationFilterSettings =
                        AppNotificationFilterSettings(listFNotification, System.currentTimeMillis())
                    // The returned value is logged as the end time, and its difference from
                    // startTime is logged as the delay in milliseconds.
                    val endTime = PortfolioApp.instance.setNotificationFilterSettings(
                        appNotificationFilterSettings,
                        PortfolioApp.instance.activeDeviceSerial
                    )
                    FLogger.local
                        .d(TAG, "filter notification, time end= $endTime")
                    val delayTime = (endTime - startTime)
                    FLogger.local
                        .d(TAG, "delayTime =$delayTime milliseconds")
                }
            }
        }
    }

    /**
     * Maps a settings type to a localized label: 0 and 1 each have their own string, and any other
     * value falls back to a third one.
     */
    private fun getAllowFromName(it: Int): String {
        return when (it) {
            0 -> {
                LanguageHelper.getString(PortfolioApp.instance, 2131820553)
            }
            1 -> {
                LanguageHelper.getString(PortfolioApp.instance, 2131820554)
            }
            else -> {
                LanguageHelper.getString(PortfolioApp.instance, 2131820555)
            }
        }
    }

    /**
     * Flips the notification-enabled flag, saves it and updates the view; a flag that was false
     * becomes true.
     */
    override fun onAddAlarm() {
        enabled = !enabled
        mSharedPreferencesManager.setNotificationEnabled(enabled)
        mView.setAllEnabled(enabled)
    }

    /**
     * Sets the flag on the passed alarm before the request, then sends the whole alarms list
     * together with that alarm; with no active serial it only logs.
     */
    override fun setAlarmActive(alarm: Alarm, isActive: Boolean) {
        val activeDeviceSerial = mActiveSerial.value
        if (!activeDeviceSerial.isNullOrEmpty()) {
            FLogger.local.d(
                TAG,
                "enableAlarm - alarmTotalMinue: " + (alarm.hour * 60 + alarm.minute) + " - enable: " + isActive
            )
            alarm.isActive = isActive
            mView.showLoading()
            // The callbacks below hide the loading indicator before doing anything else, so every
            // outcome clears it.
            mSetAlarms.executeUseCase(
                SetAlarms.RequestValues(mActiveSerial.value!!, alarms, alarm),
                object : UseCase.UseCaseCallback<SetAlarms.ResponseValue, SetAlarms.ErrorRequestValues> {
                    override fun onSuccess(responseValue: SetAlarms.ResponseValue) {
                        FLogger.local.d(
                            TAG,
                            "enableAlarm - onSuccess: alarmUri = ${responseValue.alarm.uri}, alarmId = ${responseValue.alarm.id}"
                        )
                        mView.hideLoading()
                        // Writes a copy of the changed alarm back into the list and, through
                        // updateAlarm, refreshes alarms with the helper.
                        updateAlarm(alarm, true)
                    }

                    override fun onError(errorValue: SetAlarms.ErrorRequestValues) {
                        mView.hideLoading()
                        val lastErrorCode = errorValue.errorCode
                        FLogger.local.d(
                            TAG,
                            "enableAlarm() - SetAlarms - onError - lastErrorCode = $lastErrorCode"
                        )
                        // Codes 1101, 1112 and 1113 are turned into permission requests for the
                        // view, 8888 shows the empty state, and any other code shows the add
                        // button. In each case the alarm carried by the error is written back
                        // without the success refresh.
                        when (lastErrorCode) {
                            1101, 1112, 1113 -> {
                                val permissionsMap =
                                    PermissionCodes.convertBLEPermissionErrorCode(
                                        errorValue.errorCodes
                                    )
                                mView.setPermissions(*permissionsMap.toTypedArray())
                                updateAlarm(errorValue.alarm, false)
                            }
                            8888 -> {
                                mView.showEmptyState()
                                updateAlarm(errorValue.alarm, false)
                            }
                            else -> {
                                mView.showAddButton()
                                updateAlarm(errorValue.alarm, false)
                            }
                        }
                    }

                }
            )
        } else {
            FLogger.local.d(TAG, "enableAlarm - Current Active Device Serial Is Empty")
        }
    }

    /**
     * With no alarm passed (a new one) and 32 or more alarms already stored, the delete dialog is
     * shown instead of the editor; with 31 alarms the alarm dialog opens with a null alarm.
     */
    override fun deleteAlarm(alarm: Alarm?) {
        val activeDeviceSerial = mActiveSerial.value
        if (!activeDeviceSerial.isNullOrEmpty()) {
            if (alarm == null && alarms.size >= 32) {
                mView.showDeleteDialog()
            } else {
                mView.showAlarmDialog(mActiveSerial.value!!, alarms, alarm)
            }
        } else {
            FLogger.local
                .d("HomeAlertsFragment", "Current Active Device Serial Is Empty")
        }
    }

    /**
     * Finds alarms by uri and replaces each match with a copy of editAlarm. When isActive is true
     * it runs the success refresh for every match and keeps scanning. When false it stops at the
     * first match. The list is shown again even when no uri matched.
     */
    fun updateAlarm(editAlarm: Alarm, isActive: Boolean) {
        for (mAlarm in alarms) {
            if (mAlarm.uri == editAlarm.uri) {
                val index = alarms.indexOf(mAlarm)
                alarms[index] = editAlarm.copy()
                if (isActive) {
                    onSetAlarmsSuccess()
                } else {
                    break
                }
            }
        }
        mView.showAlarms(alarms)
    }

    /**
     * Refreshes alarms through AlarmHelper, then sets the app-wide active serial from the LiveData
     * value; a null value leaves it unchanged.
     */
    private fun onSetAlarmsSuccess() {
        FLogger.local.d(TAG, "onSetAlarmsSuccess")
        mAlarmHelper.refreshAlarms(PortfolioApp.instance)
        val sn = mActiveSerial.value
        if (sn != null) {
            PortfolioApp.instance.activeDeviceSerial = sn
        }
    }

    /**
     * The subscriber registration lets onSetAlarmEventEndComplete receive events, and the serial
     * observer follows the fragment's lifecycle, which starts the loading in AlarmsObserver.
     */
    override fun start() {
        FLogger.local.d(TAG, "start")
        mSetAlarms.registerBroadcastReceiver()
        PortfolioApp.registerSubscriber(this)
        mActiveSerial.observe(mView as HomeAlertsFragment, mAlarmsObserver)
        CommandResultManager.dispatchModes(CommunicateMode.SET_LIST_ALARM)
    }

    /**
     * Undoes start(); removing the DND observer also covers the case where it was never attached.
     */
    override fun stop() {
        FLogger.local.d(TAG, "stop")
        mActiveSerial.removeObserver(mAlarmsObserver)
        mListDNDScheduledTime.removeObserver(mDndObserver)
        mSetAlarms.unregisterBroadcastReceiver()
        PortfolioApp.unregisterSubscriber(this)
    }

    private inner class AlarmsObserver : Observer<String> {
        /**
         * An empty serial only re-enables the switch. Otherwise a coroutine loads every alarm on
         * defaultDispatcher, shows them sorted, starts the app lookup, restores the enabled flag
         * and attaches the DND observer.
         */
        override fun onChanged(deviceId: String) {
            if (deviceId.isNullOrEmpty()) {
                mView.setSwitchEnabled(true)
            } else {
                coroutineScope.launch {
                    val allAlarms = withContext(defaultDispatcher) {
                        mAlarmRepository.getAllAlarmIgnoreDeletePinType()
                    }
                    FLogger.local
                        .d(TAG, "GetAlarms onSuccess: size = ${allAlarms.size}")
                    alarms.clear()
                    for (alarm in allAlarms) {
                        alarms.add(alarm.copy())
                    }
                    // Lists with zero or one alarm are left unsorted because there is nothing to
                    // order.
                    if (alarms.size > 1) {
                        alarms.sortWith(AlarmTimeComparator())
                    }
                    mView.showAlarms(alarms)
                    // GetApp reports back through the callback, so the lines after this call run
                    // without waiting for the app list.
                    mGetApps.executeUseCase(
                        null,
                        object : UseCase.UseCaseCallback<GetApp.ResponseValue, UseCase.ErrorValues> {
                            override fun onSuccess(responseValue: GetApp.ResponseValue) {
                                FLogger.local.d(TAG, "GetApps onSuccess")
                                // keep only apps the SDK supports
                                val supportedInstalledAppWrapper = mutableListOf<AppWrapper>()
                                // Apps whose identifier the SDK does not support are dropped
                                // before any selection logic runs.
                                for (app in responseValue.apps) {
                                    if (DianaNotificationObj.AApplicationName.isPackageNameSupportedBySDK(
                                            app.installedApp!!.identifier
                                        )
                                    ) {
                                        supportedInstalledAppWrapper.add(app)
                                    }
                                }
                                // After onboarding, any supported app still unselected is switched
                                // on and saved, and saving then pushes the filters. If every app
                                // is already selected, the filters are pushed only when the
                                // permission passes and the app list differs from the previous
                                // one.
                                if (mSharedPreferencesManager.isOnBoardingComplete()) {
                                    val listInstalledAppWrapperDisabled =
                                        mutableListOf<AppWrapper>()
                                    for (appWrapper in supportedInstalledAppWrapper) {
                                        if (!appWrapper.installedApp?.isSelected!!) {
                                            listInstalledAppWrapperDisabled.add(appWrapper)
                                        }
                                    }
                                    // Computed before appWrappers is replaced, because it compares
                                    // the previous contents with the new list.
                                    val isListChanged = isAppWrapperListChanged(appWrappers, supportedInstalledAppWrapper)
                                    appWrappers.clear()
                                    appWrappers.addAll(supportedInstalledAppWrapper)
                                    if (listInstalledAppWrapperDisabled.isNotEmpty()) {
                                        saveNotificationApps(listInstalledAppWrapperDisabled)
                                    } else {
                                        val notificationAppOverView = LanguageHelper.getString(PortfolioApp.instance, 2131820766)
                                        mView.showMessage(notificationAppOverView)
                                        if (PermissionManager.instance.checkPermissionsForFeature((mView as HomeAlertsFragment).context,
                                                "NOTIFICATION_APPS",
                                                false) && isListChanged
                                        ) {
                                            setNotificationFilterToDevice()
                                        }
                                    }
                                } else {
                                    // Before onboarding, only selected apps are kept. The summary
                                    // is the full-selection string when all are selected, another
                                    // string when none are, and otherwise the count, such as
                                    // "3/5". With no supported apps, 0 equals 0 and the first
                                    // string wins.
                                    appWrappers.clear()
                                    var countAppsSupportedContacts = 0
                                    for (i in supportedInstalledAppWrapper) {
                                        if (i.installedApp!!.isSelected) {
                                            appWrappers.add(i)
                                            countAppsSupportedContacts++
                                        }
                                    }
                                    val notificationAppOverView = if (countAppsSupportedContacts == supportedInstalledAppWrapper.size) {
                                        LanguageHelper.getString(PortfolioApp.instance, 2131820766)
                                    } else if (countAppsSupportedContacts == 0) {
                                        LanguageHelper.getString(PortfolioApp.instance, 2131821131)
                                    } else {
                                        "$countAppsSupportedContacts/${supportedInstalledAppWrapper.size}"
                                    }
                                    mView.showMessage(notificationAppOverView)
                                    if (countAppsSupportedContacts > 0) {
                                        PermissionManager.instance.checkPermissionsForFeature(
                                            (mView as HomeAlertsFragment).context,
                                            "NOTIFICATION_APPS",
                                            false
                                        )
                                    }
                                }
                            }

                            override fun onError(errorValue: UseCase.ErrorValues) {
                                FLogger.local
                                    .d(TAG, "GetApps onError")
                            }
                        }
                    )
                    // Runs right after the app lookup is queued, not after it finishes.
                    enabled = mSharedPreferencesManager.isNotificationEnabled()
                    mView.setAllEnabled(enabled)
                    // Bound to the view's lifecycle; each new non-empty serial repeats this call
                    // with the same observer instance.
                    mListDNDScheduledTime
                        .observe(mView as LifecycleOwner, mDndObserver)
                }

            }
        }
    }

    private inner class DndObserver : Observer<List<DNDScheduledTimeModel>> {
        /**
         * A setting with type 0 sets the title, and any other type sets the summary. A null or
         * empty list instead stores defaults: Start at 23 * 60 = 1380 with type 0 and End at 19 *
         * 60 = 1140 with type 1.
         */
        override fun onChanged(value: List<DNDScheduledTimeModel>) {
            if (!value.isNullOrEmpty()) {
                for (setting in value) {
                    if (setting.scheduledTimeType == 0) {
                        mView.showTitle(formatAlarmTime(setting.minutes))
                    } else {
                        mView.showSummary(formatAlarmTime(setting.minutes))
                    }
                }
            } else {
                val lDndScheduledTimeModel = mutableListOf<DNDScheduledTimeModel>()
                val dndScheduledTimeModelStart =
                    DNDScheduledTimeModel("Start", 23 * 60, 0)
                val dndScheduledTimeModelEnd =
                    DNDScheduledTimeModel(
                        "End",
                        19 * 60,
                        1
                    )
                lDndScheduledTimeModel.add(dndScheduledTimeModelStart)
                lDndScheduledTimeModel.add(dndScheduledTimeModelEnd)
                coroutineScope.launch {
                    withContext(defaultDispatcher) {
                        mDNDSettingsDatabase
                            .getDNDScheduledTimeDao()
                            .insertListDNDScheduledTime(lDndScheduledTimeModel)
                    }
                }
            }
        }
    }

    /**
     * Splits minutes since midnight into hours and minutes. In 24-hour mode 1380 gives "23:00".
     * Otherwise values below 720 use the first suffix string and hour 0 prints as "12", so 30
     * gives "12:30". Values from 720 up subtract 12 from hours above 12, so 1140 gives "07:00",
     * while 750 keeps "12:30". Both use the second suffix string.
     */
    private fun formatAlarmTime(totalMinutes: Int): SpannableString {
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return if (DateFormat.is24HourFormat(PortfolioApp.instance)) {
            SpannableString("${String.format(Locale.US, "%02d", hours)}:${String.format(Locale.US, "%02d", minutes)}")
        } else {
            // hours
            var hourString = if (totalMinutes < 720) {
                if (hours == 0) {
                    "12"
                } else {
                    String.format(Locale.US, "%02d", hours)
                }
            } else {
                if (hours > 12) {
                    String.format(Locale.US, "%02d", hours - 12)
                } else {
                    String.format(Locale.US, "%02d", hours)
                }
            }
            // minutes
            val minuteString = String.format(Locale.US, "%02d", minutes)
            hourString += ":$minuteString"
            val suffix = if (totalMinutes < 720) {
                LanguageHelper.getString(PortfolioApp.instance, 2131820565)
            } else {
                LanguageHelper.getString(PortfolioApp.instance, 2131820567)
            }
            DayOfWeekFormatter.format(hourString, suffix, 1.0f)
        }
    }

    /**
     * Returns true when the two lists differ in size, in the apps they contain
     * or in the selection state of any app.
     * */
    fun isAppWrapperListChanged(
        listDatabaseAppWrapper: MutableList<AppWrapper>,
        listAppWrapper: MutableList<AppWrapper>
    ): Boolean {
        // Lists of different sizes count as changed right away. For equal sizes, each old entry is
        // looked up by identifier in the new list, and a missing app or a different selection flag
        // marks a change. Example: old [A selected, B not] against new [A selected, B selected]
        // returns true.
        if (listDatabaseAppWrapper.size == listAppWrapper.size) {
            var isChanged = false
            for (database in listDatabaseAppWrapper) {
                val app = listAppWrapper.find {
                    it.installedApp?.identifier == database.installedApp?.identifier
                }
                if (app != null) {
                    if (app.installedApp?.isSelected != database.installedApp?.isSelected) {
                        isChanged = true
                    }
                } else {
                    isChanged = true
                }
            }
            return isChanged
        } else {
            return true
        }
    }

    /**
     * Delivered through the subscriber registered in start(). On success, every alarm with the
     * event's uri is marked inactive and the add button is hidden, but the alarm list is not shown
     * again here.
     */
    @Subscribe
    fun onSetAlarmEventEndComplete(event: AlarmEvents.SetAlarmEvent?) {
        if (event != null) {
            FLogger.local.d(
                TAG,
                "onSetAlarmEventEndComplete() - event = $event"
            )
            if (event.isSuccess) {
                val uri = event.uri
                for (alarm in alarms) {
                    if (alarm.uri == uri) {
                        alarm.isActive = false
                    }
                }
                mView.hideAddButton()
            }
        }
    }

    /**
     * Returns the presenter's own list, so changes made by a caller change what the next filter
     * push sends.
     */
    fun getAppWrappers(): MutableList<AppWrapper> {
        return appWrappers
    }

    /**
     * Marks every passed app as selected before saving. These are the same AppWrapper objects held
     * in appWrappers, so the selection also shows there. After a successful save the filters are
     * pushed if the permission passes; after a failed save the flags stay set in memory and only a
     * message is shown.
     */
    fun saveNotificationApps(listAppWrapperNotEnabled: MutableList<AppWrapper>) {
        for (appWrapper: AppWrapper in listAppWrapperNotEnabled) {
            appWrapper.installedApp?.isSelected = true
        }
        mUseCaseHandler.execute(mSaveAppsNotification, SaveAppFiltersUseCase.RequestValues(listAppWrapperNotEnabled),
            object :
                UseCase.UseCaseCallback<SaveAppFiltersUseCase.ResponseValue, UseCase.UseCaseError> {
                override fun onSuccess(responseValue: SaveAppFiltersUseCase.ResponseValue) {
                    FLogger.local
                        .d(TAG, ".Inside mSaveAppsNotification onSuccess")
                    val notificationAppOverView = LanguageHelper.getString(PortfolioApp.instance, 2131820766)
                    mView.showMessage(notificationAppOverView)
                    if (PermissionManager.instance.checkPermissionsForFeature((mView as HomeAlertsFragment).context,
                            "NOTIFICATION_APPS",
                            false)
                    ) {
                        setNotificationFilterToDevice()
                    }
                }

                override fun onError(errorValue: UseCase.UseCaseError) {
                    FLogger.local
                        .d(TAG, ".Inside mSaveAppsNotification onError")
                    val notificationAppOverView = LanguageHelper.getString(PortfolioApp.instance, 2131821131)
                    mView.showMessage(notificationAppOverView)
                }
            })
    }

    companion object {
        /**
         * Log tag used in every FLogger call in this presenter.
         */
        internal val TAG: String = HomeAlertsPresenter::class.java.simpleName
    }
}
