/*
 * Backs the screen where the user picks which apps forward notifications to the active device,
 * together with call and message filters built from stored notification settings and contact
 * groups. start registers a BLE result observer, loads the apps, keeps those the SDK supports,
 * adds placeholder rows for other known application names, snapshots the selected apps, then loads
 * contact groups and settings to build the call and message filters. setAppState and
 * setEnableAllAppsToggle keep the per-app selections and the all-apps flag in step. closeAndSave
 * sends the filters to the device when selections differ from the snapshot, and
 * NotificationFilterReceiver saves or rolls back once the device answers. start must run first,
 * since it fills the snapshot and the filter list.
 */
package com.portfolio.platform.uirenew.home.alerts.diana.details.notificationapps

import android.content.Intent
import com.solrerio.blesdk.obfuscated.BaseNotificationAppsPresenter
import com.solrerio.blesdk.obfuscated.DeviceGuard
import com.solrerio.blesdk.obfuscated.GetAllContactGroupsUseCase
import com.solrerio.blesdk.obfuscated.GetApps
import com.solrerio.blesdk.obfuscated.LanguageHelper
import com.solrerio.blesdk.obfuscated.NotificationAppsFragment
import com.solrerio.blesdk.obfuscated.NotificationAppsView
import com.solrerio.blesdk.obfuscated.SaveAppsNotification
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.UseCase
import com.solrerio.blesdk.obfuscated.UseCaseHandler
import com.solrerio.blesdk.obfuscated.executeUseCase
import com.solrerio.blesdk.obfuscated.toNotificationFilters
import com.solrerio.wearables.fsl.contact.ContactGroup
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilter
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj
import com.evlaria.frameworks.buttonservice.model.notification.FNotification
import com.portfolio.platform.CoroutineUseCase
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.InstalledApp
import com.portfolio.platform.data.model.NotificationSettingsModel
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.service.BleCommandResultManager
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen state here lives across two asynchronous flows: the load in start and the device round
 * trip begun by closeAndSave and finished in NotificationFilterReceiver.
 */
class NotificationAppsPresenter constructor(
    private val mView: NotificationAppsView,
    private val mUseCaseHandler: UseCaseHandler,
    private val mGetApps: GetApps,
    private val mGetAllContactGroupsUseCase: GetAllContactGroupsUseCase,
    private val mSaveAppsNotification: SaveAppsNotification,
    private val mSharedPreferencesManager: SharedPreferencesManager,
    private val mNotificationSettingsDatabase: NotificationSettingsDatabase
) : BaseNotificationAppsPresenter() {

    /**
     * Current state of the all-apps toggle. start loads it from preferences, and the toggle and
     * selection handlers change it. It is written back to preferences only after the device
     * reports success.
     */
    var enableAllApps: Boolean = true
        private set
    /**
     * The preference value read in start. It is written back to preferences when the device
     * reports a failure, so a failed save leaves the stored toggle as it was.
     */
    var initialEnableAllApps: Boolean = false
        private set
    /**
     * Apps that were selected right after loading, recorded before enableAllApps forces every row
     * on. hasChanges compares against it. So with the toggle on and only some apps stored as
     * selected, the screen already counts as changed.
     */
    private val installedApps: MutableList<InstalledApp> = ArrayList()
    /**
     * Rows shown in the list. Rows with a null uri are placeholders for known application names
     * that GetApps did not return; selectAllApps leaves them alone, and isAllAppsSelected does not
     * count them as selectable.
     */
    val appWrappers: MutableList<AppWrapper> = ArrayList()

    /**
     * Call and message filters built in start. closeAndSave appends the app filters and sends the
     * whole list.
     */
    private val notificationFilters: MutableList<AppNotificationFilter> = ArrayList()
    // all of contact group of device
    private var contactGroups: MutableList<ContactGroup> = mutableListOf()
    /**
     * Added to BleCommandResultManager in start and removed in stop, so device results are only
     * handled while the screen is started.
     */
    private val notificationFilterReceiver: NotificationFilterReceiver = NotificationFilterReceiver()

    /**
     * Turns a stored settings type into a localized label used only in log lines. Types 0 and 1
     * each have their own string, and any other value gets a third.
     */
    private fun getSettingsTypeName(type: Int): String {
        return when (type) {
            0 -> LanguageHelper.getString(PortfolioApp.instance, 2131820553)
            1 -> LanguageHelper.getString(PortfolioApp.instance, 2131820554)
            else -> LanguageHelper.getString(PortfolioApp.instance, 2131820555)
        }
    }

    /**
     * Marks the row with the same uri, then brings the toggle in line. For example, if the toggle
     * is on and the user deselects one app, the first branch fails and the second turns the toggle
     * off. If the last unselected real app is then selected, isAllAppsSelected(true) holds and the
     * toggle turns back on.
     */
    override fun setAppState(appWrapper: AppWrapper, isSelect: Boolean) {
        FLogger.local.d(TAG, "setAppState: appName = ${appWrapper.installedApp?.title}, selected = $isSelect")
        // Rows are matched by uri, not by object. If nothing matches, no selection changes, but
        // the toggle logic below still runs.
        val sameAppWrapper = appWrappers.firstOrNull { it.uri == appWrapper.uri }
        sameAppWrapper?.installedApp?.isSelected = isSelect
        val isAllAppSelected = isAllAppsSelected(isSelect)
        if (isAllAppSelected && enableAllApps != isSelect) {
            enableAllApps = isSelect
            mView.showEnableAllApps(enableAllApps)
        } else if (!isSelect && enableAllApps) {
            enableAllApps = false
            mView.showEnableAllApps(enableAllApps)
        }
        // The device check runs whenever at least one app would forward notifications. The view is
        // cast to NotificationAppsFragment to reach its context, and the check is skipped when
        // that context is null.
        if (enableAllApps || appWrappers.any { it.installedApp!!.isSelected }) {
            (mView as NotificationAppsFragment).context?.let { DeviceGuard.check(it, "NOTIFICATION_APPS") }
        }
    }

    /**
     * Turning the toggle on selects every real app. Turning it off clears selections only if every
     * real app is currently selected; a partial selection is kept. The list is redrawn only when
     * one of these rewrites happened.
     */
    override fun setEnableAllAppsToggle(isEnable: Boolean) {
        FLogger.local.d(TAG, "setEnableAllAppsToggle: enable = $isEnable")
        enableAllApps = isEnable
        var hasDataChanged = false
        if (!enableAllApps && isAllAppsSelected(true)) {
            selectAllApps(false)
            hasDataChanged = true
        } else if (enableAllApps) {
            selectAllApps(true)
            hasDataChanged = true
        }
        if (hasDataChanged) {
            mView.showApps(appWrappers)
        }

        if (enableAllApps) {
            // Unlike setAppState, this passes the fragment context even when it is null.
            DeviceGuard.check((mView as NotificationAppsFragment).context, "NOTIFICATION_APPS")
        }
    }

    /**
     * Counts every row whose app has the given state, placeholders included, and compares that
     * with the number of rows that have a uri. Example: three real apps, all selected, and two
     * unselected placeholders gives 3 == 3, so the result is true.
     */
    fun isAllAppsSelected(isSelected: Boolean) =
        appWrappers.count { it.installedApp?.isSelected!! == isSelected } == appWrappers.count { it.uri != null }

    /**
     * Placeholder rows (null uri) are skipped, so they stay unselected whatever the toggle says.
     */
    private fun selectAllApps(isSelected: Boolean) {
        appWrappers.forEach {
            if (it.uri != null) {
                it.installedApp?.isSelected = isSelected
            }
        }
    }

    /**
     * Registers for device results, shows progress, and reads the toggle twice: once as the
     * working value and once as the baseline used for rollback. The rest runs in a coroutine that
     * loads apps, then contact groups and settings, and finally shows the toggle.
     */
    override fun start() {
        FLogger.local.d(TAG, "start")
        registerBroadcastReceiver()
        mView.showProgressDialog()
        enableAllApps = mSharedPreferencesManager.isAllAppsEnabled()
        initialEnableAllApps = mSharedPreferencesManager.isAllAppsEnabled()
        getScope().launch {
            // The app settings are prepared on the main dispatcher before any use case runs.
            if (!PortfolioApp.instance.getAppSettings().isReady()) {
                withContext(getMainDispatcher()) {
                    PortfolioApp.instance.prepare()
                }
            }
            // Apps are fetched only once per presenter. A later start reuses the in-memory rows
            // and any edits, and just hides the dialog.
            if (appWrappers.isEmpty()) {
                when (val result = withContext(getMainDispatcher()) { executeUseCase(mGetApps, null) }) {
                    is GetApps.Success -> {
                        FLogger.local.d(TAG, "GetApps onSuccess")
                        mView.hideProgressDialog()
                        result.apps.forEach {
                            // Only apps whose package the SDK supports are kept.
                            if (DianaNotificationObj.AApplicationName.isPackageNameSupportedBySDK(it.installedApp!!.identifier)) {
                                appWrappers.add(it)
                            }
                        }

                        // Adds a placeholder row for each known application name that was not
                        // returned. Incoming calls, missed calls and messages are left out because
                        // they get their own filters below, as is any name that shares the
                        // excluded package name.
                        DianaNotificationObj.AApplicationName.values().forEach {
                            if (it != DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL && it != DianaNotificationObj.AApplicationName.PHONE_MISSED_CALL &&
                                it != DianaNotificationObj.AApplicationName.MESSAGES && it.packageName != DianaNotificationObj.AApplicationName.FOSSIL.packageName
                            ) {
                                // Matching is by package identifier, so a known app that is
                                // already installed is not listed twice.
                                if (appWrappers.firstOrNull { appwrapper -> appwrapper.installedApp?.identifier == it.packageName } == null) {
                                    val installedApp = InstalledApp(it.packageName, it.appName, false)
                                    val appWrapper = AppWrapper().apply {
                                        this.installedApp = installedApp
                                        this.uri = null
                                        this.iconResourceId = it.iconResourceId
                                        this.currentHandGroup = 0
                                    }
                                    appWrappers.add(appWrapper)
                                }
                            }
                        }
                        // The snapshot is taken before the toggle can force all rows on, so it
                        // reflects the selections as loaded.
                        appWrappers.forEach {
                            it.installedApp?.let { installedApp ->
                                if (installedApp.isSelected) {
                                    installedApps.add(installedApp)
                                }
                            }
                        }
                        if (enableAllApps) {
                            selectAllApps(true)
                        }
                        if (enableAllApps || appWrappers.any { it.installedApp!!.isSelected }) {
                            (mView as NotificationAppsFragment).context?.let { DeviceGuard.check(it, "NOTIFICATION_APPS") }
                        }
                        mView.showApps(appWrappers)
                    }
                    is CoroutineUseCase.ErrorResponse -> {
                        FLogger.local.d(TAG, "GetApps onError")
                        mView.hideProgressDialog()
                    }
                }
            } else {
                mView.hideProgressDialog()
            }
            // Contact groups are loaded even when the app load failed.
            val response = withContext(getMainDispatcher())
            { executeUseCase(mGetAllContactGroupsUseCase, null) }
            when (response) {
                is GetAllContactGroupsUseCase.Success -> {
                    FLogger.local.d(TAG, "GetAllContactGroup onSuccess, size = ${response.contactGroups.size}")
                    contactGroups.clear()
                    // The list is replaced with a fresh mutable copy of the groups.
                    contactGroups = response.contactGroups.toMutableList()

                    // The settings are read from the database on the IO dispatcher.
                    val listNotificationSettings = withContext(ioDispatcher) {
                        mNotificationSettingsDatabase.getNotificationSettingsDao()
                            .getListNotificationSettingsNoLiveData()
                    }
                    // If no settings are stored, two default rows are inserted in one transaction:
                    // a call row and a message row, both type 0. No filters are built on this
                    // pass, so notificationFilters keeps its current contents.
                    if (listNotificationSettings.isEmpty()) {
                        val listNotificationSettingsDefault = mutableListOf<NotificationSettingsModel>()
                        val notificationSettingsCall =
                            NotificationSettingsModel(
                                "AllowCallsFrom",
                                0,
                                true
                            )
                        val notificationSettingsText =
                            NotificationSettingsModel(
                                "AllowMessagesFrom",
                                0,
                                false
                            )
                        listNotificationSettingsDefault.add(notificationSettingsCall)
                        listNotificationSettingsDefault.add(notificationSettingsText)
                        withContext(ioDispatcher) {
                            mNotificationSettingsDatabase.runInTransaction {
                                mNotificationSettingsDatabase.getNotificationSettingsDao()
                                    .insertListNotificationSettings(listNotificationSettingsDefault)
                            }
                        }
                    } else {
                        // The filters are cleared before rebuilding, so repeated starts don't add
                        // call and message filters twice.
                        notificationFilters.clear()
                        FLogger.local.d(TAG, "listNotificationSettings.size = ${listNotificationSettings.size}")
                        withContext(getMainDispatcher()) {
                            // Destructuring is by position: the second component is the settings
                            // type and the third says whether the row is for calls.
                            listNotificationSettings.forEach { (_, type, isCall) ->
                                if (isCall) {
                                    val settingsTypeName = getSettingsTypeName(type)
                                    FLogger.local.d(TAG, "CALL settingsTypeName=$settingsTypeName")
                                    // Type 0 adds one incoming-call filter with no sender. Type 1
                                    // adds one filter per contact group. Any other type adds
                                    // nothing.
                                    when (type) {
                                        0 -> {
                                            FLogger.local.d(TAG, "mListAppNotificationFilter add - ${DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL}")
                                            notificationFilters.add(
                                                AppNotificationFilter(
                                                    FNotification(
                                                        DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.appName, DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.bundleCrc,
                                                        DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.groupId, DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.packageName,
                                                        DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.iconResourceId, DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.iconFwPath,
                                                        DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.notificationType
                                                    )
                                                )
                                            )
                                        }
                                        1 -> {
                                            // Each contact group gives one call filter, so three
                                            // groups give three filters and no groups gives none.
                                            for (i in contactGroups.indices) {
                                                val contactGroup = contactGroups[i]
                                                FLogger.local.d(TAG, "mListAppNotificationFilter add PHONE item - $i name = ${contactGroup.contacts[0].displayName}")
                                                notificationFilters.add(
                                                    AppNotificationFilter(
                                                        FNotification(
                                                            DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.appName, DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.bundleCrc,
                                                            DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.groupId, DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.packageName,
                                                            DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.iconResourceId, DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.iconFwPath,
                                                            DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.notificationType
                                                        )
                                                    ).apply {
                                                        // Only the first contact's display name is used as
                                                        // the sender for the whole group.
                                                        this.sender = contactGroup.contacts[0].displayName
                                                    }
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    val settingsTypeName = getSettingsTypeName(type)
                                    FLogger.local.d(TAG, "MESSAGE settingsTypeName=$settingsTypeName")
                                    // This mirrors the call branch, using the messages application
                                    // name instead of incoming calls.
                                    when (type) {
                                        0 -> {
                                            FLogger.local.d(TAG, "mListAppNotificationFilter add - ${DianaNotificationObj.AApplicationName.MESSAGES}")
                                            notificationFilters.add(
                                                AppNotificationFilter(
                                                    FNotification(
                                                        DianaNotificationObj.AApplicationName.MESSAGES.appName, DianaNotificationObj.AApplicationName.MESSAGES.bundleCrc,
                                                        DianaNotificationObj.AApplicationName.MESSAGES.groupId, DianaNotificationObj.AApplicationName.MESSAGES.packageName,
                                                        DianaNotificationObj.AApplicationName.MESSAGES.iconResourceId, DianaNotificationObj.AApplicationName.MESSAGES.iconFwPath,
                                                        DianaNotificationObj.AApplicationName.MESSAGES.notificationType
                                                    )
                                                )
                                            )
                                        }
                                        1 -> {
                                            for (i in contactGroups.indices) {
                                                val contactGroup = contactGroups[i]
                                                FLogger.local.d(TAG, "mListAppNotificationFilter add MESSAGE item - $i name = ${contactGroup.contacts[0].displayName}")
                                                notificationFilters.add(
                                                    AppNotificationFilter(
                                                        FNotification(
                                                            DianaNotificationObj.AApplicationName.MESSAGES.appName, DianaNotificationObj.AApplicationName.MESSAGES.bundleCrc,
                                                            DianaNotificationObj.AApplicationName.MESSAGES.groupId, DianaNotificationObj.AApplicationName.MESSAGES.packageName,
                                                            DianaNotificationObj.AApplicationName.MESSAGES.iconResourceId, DianaNotificationObj.AApplicationName.MESSAGES.iconFwPath,
                                                            DianaNotificationObj.AApplicationName.MESSAGES.notificationType
                                                        )
                                                    ).apply {
                                                        // As for calls, the group's first contact becomes
                                                        // the sender.
                                                        this.sender = contactGroup.contacts[0].displayName
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                is GetAllContactGroupsUseCase.Failure -> {
                    // On failure the contact groups and filters are left as they were.
                    FLogger.local.d(TAG, "GetAllContactGroup onError")
                }
            }
            // Runs after both loads, whatever their outcome, so the toggle shows the loaded or
            // adjusted value.
            mView.showEnableAllApps(enableAllApps)
        }
    }

    /**
     * Removing the observer here means a device result that arrives after stop is not handled.
     */
    override fun stop() {
        FLogger.local.d(TAG, "stop")
        unregisterBroadcastReceiver()
        mView.hideProgressDialog()
    }

    /**
     * With nothing changed, the screen just closes. Otherwise the filters are sent only if the
     * device check passes; if it fails, nothing happens and the screen stays open. After a send,
     * NotificationFilterReceiver closes the screen once the device replies.
     */
    override fun closeAndSave() {
        if (!hasChanges()) {
            FLogger.local.d(TAG, "closeAndSave, nothing changed")
            mView.close()
        } else {
            if (DeviceGuard.check((mView as NotificationAppsFragment).context, "SET_NOTIFICATION")) {
                FLogger.local.d(TAG, "setRuleToDevice, showProgressDialog")
                mView.showProgressDialog()
                val timeStart = System.currentTimeMillis()
                FLogger.local.d(TAG, "filter notification, time start=$timeStart")
                FLogger.local.d(TAG, "mListAppWrapper.size = ${appWrappers.size}")
                // The app filters built from the rows are appended after the call and message
                // filters, and the combined list goes to the device.
                notificationFilters.addAll(
                    appWrappers.toNotificationFilters()
                )
                val notificationFilterSettings =
                    AppNotificationFilterSettings(notificationFilters, System.currentTimeMillis())
                // The returned value is logged as the end time and used to compute the logged
                // delay.
                val delay = PortfolioApp.instance.applyNotificationFilterSettings(notificationFilterSettings, PortfolioApp.instance.getActiveDeviceSerial())
                val timeEnd = delay
                FLogger.local.d(TAG, "filter notification, time end= $timeEnd")
                FLogger.local.d(TAG, "delayTime =${timeEnd - timeStart} mili seconds")
            }
        }
    }

    override fun onDestroy() {
        mView.hideProgressDialog()
        mView.close()
    }

    /**
     * Compares the apps selected now with the snapshot taken after loading. For example, snapshot
     * {A, B} and current {A, C} have the same size, but C has no match, so the result is true. The
     * toggle state alone is not compared.
     */
    fun hasChanges(): Boolean {
        val newInstalledApps = ArrayList<InstalledApp>()
        appWrappers.forEach {
            it.installedApp?.let { installedApp ->
                if (installedApp.isSelected) {
                    newInstalledApps.add(installedApp)
                }
            }
        }
        // A different count means an app was added to or dropped from the selection.
        if (newInstalledApps.size != installedApps.size) {
            return true
        }
        newInstalledApps.forEach { newInstalledApp ->
            val oldInstalledApp = installedApps.firstOrNull { oldInstalledApp -> oldInstalledApp.identifier == newInstalledApp.identifier }
            if (oldInstalledApp == null || oldInstalledApp.isSelected != newInstalledApp.isSelected) {
                return true
            }
        }
        return false
    }

    /**
     * Listens only for the set-notification-filters mode.
     */
    private fun registerBroadcastReceiver() {
        FLogger.local.d(TAG, "registerBroadcastReceiver")
        BleCommandResultManager.addObserver(notificationFilterReceiver, CommunicateMode.SET_NOTIFICATION_FILTERS)
    }

    private fun unregisterBroadcastReceiver() {
        FLogger.local.d(TAG, "unregisterBroadcastReceiver")
        BleCommandResultManager.removeObserver(notificationFilterReceiver, CommunicateMode.SET_NOTIFICATION_FILTERS)
    }

    /**
     * Hands this presenter to the view.
     */
    override fun attachView() {
        mView.setPresenter(this)
    }

    companion object {
        val TAG: String = NotificationAppsPresenter::class.java.simpleName
    }

    /**
     * Handles the device's reply to a filter send. Success saves the toggle and the rows and then
     * closes the screen. Failure restores the stored toggle and shows an error view chosen by the
     * last error code.
     */
    inner class NotificationFilterReceiver : BleCommandResultManager.Observer {
        override fun onReceive(communicateMode: CommunicateMode, intent: Intent) {
            FLogger.local.d(TAG, "SetNotificationFilterReceiver")
            // The phase is read only for logging.
            val phase = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal)
            FLogger.local.d(TAG, "onReceive - phase=$phase, communicateMode=$communicateMode")
            if (communicateMode == CommunicateMode.SET_NOTIFICATION_FILTERS) {
                // The send counts as a success only when the result extra equals SUCCEEDED's
                // ordinal. A missing extra defaults to -1 and counts as a failure.
                val isSuccess = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal
                if (isSuccess) {
                    FLogger.local.d(TAG, "onReceive - success")
                    // The toggle is saved to preferences before the rows are saved. Both save
                    // callbacks hide progress and close, so the screen closes whether or not the
                    // rows were saved.
                    mSharedPreferencesManager.setAllAppsEnabled(enableAllApps)
                    mUseCaseHandler.execute(
                        mSaveAppsNotification,
                        SaveAppsNotification.RequestValues(appWrappers),
                        object : UseCase.UiCallback<SaveAppsNotification.ResponseValue, UseCase.ErrorValue> {
                            override fun onSuccess(response: SaveAppsNotification.ResponseValue) {
                                FLogger.local.d(TAG, ".Inside mSaveAppsNotification onSuccess")
                                mView.hideProgressDialog()
                                mView.close()
                            }

                            override fun onError(errorValue: UseCase.ErrorValue) {
                                FLogger.local.d(TAG, ".Inside mSaveAppsNotification onError")
                                mView.hideProgressDialog()
                                mView.close()
                            }
                        }
                    )
                    return
                }

                FLogger.local.d(TAG, "onReceive - failed")
                // Puts back the toggle value read at start, keeping preferences matching what the
                // device last accepted.
                mSharedPreferencesManager.setAllAppsEnabled(initialEnableAllApps)
                val lastErrorCode = intent.getIntExtra(ButtonService.LAST_DEVICE_ERROR_STATE, -1)
                // If the intent carries no permission list, the last error code is used as a
                // one-item list.
                val permissionCodes =
                    intent.getIntegerArrayListExtra(ButtonService.LIST_PERMISSION_CODES)
                        ?: arrayListOf(lastErrorCode)
                FLogger.local.d(TAG, "permissionErrorCodes=$permissionCodes , size=${permissionCodes.size}")
                for (i in permissionCodes.indices) {
                    FLogger.local.d(TAG, "error code $i =${permissionCodes[i]}")
                }
                // Codes 1101, 1112 and 1113 show the permission prompt with the converted codes,
                // 1924 shows the device error and 8888 the general error. Any other code shows
                // nothing further.
                when (lastErrorCode) {
                    1101, 1112, 1113 -> {
                        mView.showPermissionRequired(
                            *PermissionCodes.convertBLEPermissionErrorCode(permissionCodes)
                                .toTypedArray()
                        )
                    }
                    1924 -> {
                        mView.showDeviceError()
                    }
                    8888 -> {
                        mView.showGeneralError()
                    }
                }
            }
        }
    }
}
