/*
 * Drives a screen where the user picks which apps may forward notifications to the active device,
 * then sends that choice as notification filters and saves it once the device confirms. start()
 * loads the supported apps on a coroutine, along with the stored call and message settings. It
 * keeps the shown list in appWrapperList and a snapshot of the initially selected apps in
 * installedAppList. setAppEnabled() and setAllAppsEnabled() change selection flags on the shared
 * InstalledApp objects and keep the all-apps switch in step. loadAllApps() checks the snapshot for
 * changes, then sends the call and message filters plus the app filters to the device, and
 * NotificationFilterReceiver handles the result by saving and closing or by restoring the
 * preference and reporting the error. The receiver is registered in start() and unregistered in
 * stop(), so results are handled only between those calls.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.solrerio.wearables.fsl.contact.ContactGroup
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilter
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj
import com.evlaria.frameworks.buttonservice.model.notification.FNotification
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.InstalledApp
import com.portfolio.platform.data.model.NotificationSettingsModel
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * NotificationAppsFragment's presenter
 */
class NotificationAppsPresenter constructor(
    private val mView: AppNotificationsContract.AppNotificationsView,
    private val mUseCaseHandler: UseCaseHandler,
    private val mGetApps: GetApp,
    private val mGetAllContactGroupsUseCase: GetAllContactGroupsUseCase,
    private val mSaveAppsNotification: SaveAppFiltersUseCase,
    private val mSharedPreferencesManager: SharedPreferencesManager,
    private val mNotificationSettingsDatabase: NotificationSettingsDatabase
) : AppNotificationsContract.AppNotificationsPresenter() {
    /**
     * Replaced wholesale by each successful contact-group load in start(); the call and message
     * filters take the first contact of each group as their sender.
     */
    private var contactGroupList = mutableListOf<ContactGroup>()
    /**
     * Current state of the all-apps switch; seeded from shared preferences in start() and changed
     * by both setters and by setAppEnabled().
     */
    private var allAppsEnabled = true
    /**
     * Stored preference as read in start(); written back to preferences when the device rejects
     * the filters, undoing the early write in setAllAppsEnabled().
     */
    private var originalAllAppsEnabled = false
    /**
     * Snapshot of the apps selected right after loading, taken before the select-all step in
     * start(). It holds the same InstalledApp objects as the wrappers, so hasChanges() detects
     * edits by which apps are selected and how many, not by stored flags.
     */
    private val installedAppList = mutableListOf<InstalledApp>()
    /**
     * List shown by the view and turned into app filters; it is filled only while empty, so a
     * later start() keeps the current edits.
     */
    var appWrapperList = mutableListOf<AppWrapper>()
        private set
    /**
     * Call and message filters rebuilt from the notification settings table in start();
     * loadAllApps() copies them and appends the app filters after them.
     */
    private var appNotificationFilters = mutableListOf<AppNotificationFilter>()
    /**
     * A single instance, so that registration and unregistration pass the same observer.
     */
    private val receiver: NotificationFilterReceiver = NotificationFilterReceiver()

    val isAllAppsEnabled: Boolean
        get() = allAppsEnabled

    val isOriginalAllAppsEnabled: Boolean
        get() = originalAllAppsEnabled

    fun bindView() {
        // Gives the view this presenter so that its events reach the methods below.
        this.mView.setPresenter(this)
    }

    // If anything changed, closeAndSave, otherwise close
    private fun hasChanges(): Boolean {
        // Gathers the currently selected apps and compares them with the snapshot: a different
        // count, or a selected app whose identifier is missing from the snapshot, counts as a
        // change. Example: snapshot A, B, C; the user deselects B and selects D, so both counts
        // are 3, but D is not found and the result is true.
        val selectedApps = mutableListOf<InstalledApp>()
        for (wrapper in appWrapperList) {
            wrapper.installedApp?.apply {
                if (this.isSelected) {
                    selectedApps.add(this)
                }
            }
        }

        if (selectedApps.size != installedAppList.size) {
            return true
        }

        for (selectedApp in selectedApps) {
            val installedApp = installedAppList.firstOrNull {
                it.identifier == selectedApp.identifier
            } ?: return true

            if (installedApp.isSelected != selectedApp.isSelected) {
                return true
            }
        }

        // Same count and every selected app present in the snapshot, so there is nothing to send.
        return false
    }

    private fun setSelectedForAllApps(isSelected: Boolean) {
        // Only wrappers with a uri are touched; the placeholder wrappers added in start() have a
        // null uri and keep their unselected state.
        for (wrapper: AppWrapper in appWrapperList) {
            if (wrapper.uri != null) {
                wrapper.installedApp?.isSelected = isSelected
            }
        }
    }

    // Is the number of apps in the given state equal to the number of apps with a uri?
    private fun hasMatchingSelection(isSelected: Boolean): Boolean {
        // Every wrapper counts toward matchedApps, but only wrappers with a uri count toward
        // allApps. Example: four uri apps all selected plus two unselected placeholders gives 4 ==
        // 4, so asking for true returns true, while asking for false compares 2 with 4 and returns
        // false.
        val matchedApps = appWrapperList.count {
            it.installedApp?.isSelected!! == isSelected
        }
        val allApps = appWrapperList.count {
            it.uri != null
        }

        return matchedApps == allApps
    }

    /**
     * Closes the view at once when hasChanges() finds nothing. Otherwise, if the SET_NOTIFICATION
     * permission check passes, it sends the full filter set and leaves hiding the loader and
     * closing the view to NotificationFilterReceiver. If the check fails, nothing is sent and the
     * view stays open.
     */
    override fun loadAllApps() {
        if (!hasChanges()) {
            FLogger.local.d(TAG, "closeAndSave, nothing changed")
            mView.close()
            return
        }
        // The view must be a NotificationAppsFragment, or this cast throws.
        if (PermissionManager.instance.checkPermissionsForFeature(
                (mView as NotificationAppsFragment).context,
                "SET_NOTIFICATION", true
            )
        ) {
            FLogger.local.d(TAG, "setRuleToDevice, showProgressDialog")
            // Hidden again by the receiver on both success and failure.
            mView.showLoading()
            val timeStart = System.currentTimeMillis()
            FLogger.local.d(TAG, "filter notification, time start=$timeStart")
            FLogger.local.d(TAG, "mListAppWrapper.size = ${appWrapperList.size}")
            // Appended to a copy of the call and message filters built in start(), so each call
            // starts from those filters alone.
            val filters = ArrayList(appNotificationFilters)
            filters.addAll(
                AppFilterUtils.toAppNotificationFilter(appWrapperList, false)
            )
            val appNotificationFilterSettings =
                AppNotificationFilterSettings(filters, System.currentTimeMillis())

            // Sends the filters to the active device by its serial number; the return value is
            // logged as the end time and used for the delay below.
            val timeEnd =
                PortfolioApp.instance.setNotificationFilterSettings(
                    appNotificationFilterSettings,
                    PortfolioApp.instance.getActiveDeviceSerial()
                )
            FLogger.local.d(TAG, "filter notification, time end= $timeEnd")
            FLogger.local.d(TAG, "delayTime =${timeEnd - timeStart} mili seconds")
        }
    }

    /**
     * Only hides the progress indicator and closes the view; no filters are sent or saved here.
     */
    override fun loadSelectedApps() {
        mView.hideLoading()
        mView.close()
    }

    override fun setAppEnabled(appWrapper: AppWrapper, enable: Boolean) {
        FLogger.local.d(
            TAG,
            "setAppState: appName = ${appWrapper.installedApp?.title}, selected = $enable"
        )
        // Looks up the shown wrapper by uri rather than by reference and sets its flag; when no
        // wrapper has that uri, only the switch logic below runs.
        val wrapper = appWrapperList.firstOrNull { selectedApp ->
            selectedApp.uri == appWrapper.uri
        }
        wrapper?.installedApp?.isSelected = enable


        // Turns the switch on once every uri app is selected, and turns it off as soon as any app
        // is disabled. Example: four uri apps all selected and the switch on; disabling one makes
        // hasMatchingSelection(false) compare 1 with 4, so the else branch turns the switch off;
        // enabling it again compares 4 with 4 and turns the switch back on.
        if (hasMatchingSelection(enable) && allAppsEnabled != enable) {
            allAppsEnabled = enable
            mView.setAllAppsSwitch(allAppsEnabled)
        } else if (!enable && allAppsEnabled) {
            allAppsEnabled = false
            mView.setAllAppsSwitch(allAppsEnabled)
        }

        // Asks for the notification-app permission whenever any app would be forwarded; if the
        // fragment has no context, the check is skipped.
        if (allAppsEnabled || appWrapperList.any { it.installedApp!!.isSelected }) {
            (mView as NotificationAppsFragment).context?.apply {
                PermissionManager.instance.checkPermissionsForFeature(
                    this,
                    "NOTIFICATION_APPS", true
                )
            }
        }
    }

    override fun setAllAppsEnabled(isEnabled: Boolean) {
        FLogger.local.d(TAG, "setEnableAllAppsToggle: enable = $isEnabled")
        allAppsEnabled = isEnabled
        // Persisted before the device confirms; the receiver writes back the original value if the
        // send fails.
        mSharedPreferencesManager.setAllAppsNotificationEnabled(allAppsEnabled)

        var shouldUpdate = false

        // Turning the switch off clears every uri app only when all of them were selected, so a
        // partial selection is left as it is. Turning it on always selects every uri app.
        if (!isEnabled && hasMatchingSelection(true)) {
            setSelectedForAllApps(false)
            shouldUpdate = true
        } else if (isEnabled) {
            setSelectedForAllApps(true)
            shouldUpdate = true
        }

        // Redraws the list only when selection flags were actually rewritten.
        if (shouldUpdate) {
            mView.showApps(appWrapperList)
        }

        if (allAppsEnabled) {
            // The permission is requested only when the switch ends up on; the cast requires a
            // NotificationAppsFragment view.
            PermissionManager.instance.checkPermissionsForFeature(
                (mView as NotificationAppsFragment).context,
                "NOTIFICATION_APPS", true
            )
        }
    }

    /**
     * Broadcast receiver, registry and unregister
     */
    fun registerBroadcastReceiver() {
        FLogger.local.d(TAG, "registerBroadcastReceiver")
        // Subscribes only to SET_NOTIFICATION_FILTERS results, the command that loadAllApps()
        // triggers.
        CommandResultManager.registerObservers(receiver, CommunicateMode.SET_NOTIFICATION_FILTERS)
    }

    fun unregisterBroadcastReceiver() {
        FLogger.local.d(TAG, "unregisterBroadcastReceiver")
        // Must pass the same receiver and mode that were used for registration.
        CommandResultManager.unregisterObservers(
            receiver,
            CommunicateMode.SET_NOTIFICATION_FILTERS
        )
    }


    override fun start() {
        FLogger.local.d(TAG, "start")
        // Registers the receiver before any loading, then does the loading on coroutineScope, with
        // I/O and database work on other dispatchers.
        registerBroadcastReceiver()

        // Start with a loading indicator until apps and contacts are loaded
        mView.showLoading()

        // Both flags start from the same stored value; only allAppsEnabled follows the user's
        // later edits.
        allAppsEnabled = mSharedPreferencesManager.isAllAppsNotificationEnabled()
        originalAllAppsEnabled = mSharedPreferencesManager.isAllAppsNotificationEnabled()

        // Do async
        this.coroutineScope.launch {
            // Refreshes the device on the IO dispatcher when it is not ready, before any loading
            // starts.
            if (!PortfolioApp.instance.isDeviceReady()) {
                withContext(ioDispatcher) {
                    PortfolioApp.instance.refreshDevice()
                }
            }
            val appWrappers = appWrapperList
            // Apps are fetched only while the list is empty; otherwise the loader is hidden and
            // the current list and snapshot are kept.
            if (appWrappers.isEmpty()) {
                val appResponse = withContext(ioDispatcher) {
                    awaitUseCase(mGetApps, null)
                }
                when (appResponse) {
                    is GetApp.ResponseValue -> {
                        FLogger.local.d(TAG, "GetApps onSuccess")
                        mView.hideLoading()
                        // Keeps only apps whose package the SDK supports; installedApp is assumed
                        // non-null here.
                        for (it in appResponse.apps) {
                            val pkg =
                                it.installedApp!!.identifier
                            if (DianaNotificationObj.AApplicationName.isPackageNameSupportedBySDK(
                                    pkg
                                )
                            ) {
                                appWrapperList.add(it)
                            }
                        }

                        // scan for new app
                        for (appName in DianaNotificationObj.AApplicationName.values()) {
                            // Call and message entries are skipped, because their filters come
                            // from the notification settings below. Any other supported app not
                            // found in the list is added unselected with a null uri and hand group
                            // 0, so it is shown but left out of select-all.
                            if (appName != DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL &&
                                appName != DianaNotificationObj.AApplicationName.PHONE_MISSED_CALL &&
                                appName != DianaNotificationObj.AApplicationName.MESSAGES
                            ) {
                                val matchFound =
                                    appWrapperList.find { app: AppWrapper? ->
                                        app?.installedApp?.identifier == appName.packageName
                                    } != null
                                if (!matchFound) {
                                    val newApp = InstalledApp(
                                        appName.packageName,
                                        appName.appName,
                                        false
                                    )
                                    val app = AppWrapper()
                                    app.installedApp = newApp
                                    app.uri = null
                                    app.iconResourceId = appName.iconResourceId
                                    app.currentHandGroup = 0
                                    appWrapperList.add(app)
                                }
                            }
                        }
                        // The snapshot for hasChanges() is taken here, before the select-all
                        // below, so with the switch on it holds only the apps that were already
                        // selected.
                        for (wrapper in appWrapperList) {
                            wrapper.installedApp?.apply {
                                if (this.isSelected) {
                                    installedAppList.add(this)
                                }
                            }
                        }

                        if (isAllAppsEnabled) {
                            setSelectedForAllApps(true)
                        }
                        // Equivalent to "switch on or any app selected"; the permission check runs
                        // only in that case.
                        if (!(!isAllAppsEnabled && appWrapperList.none { it.installedApp!!.isSelected })) {
                            (mView as NotificationAppsFragment).context?.apply {
                                PermissionManager.instance.checkPermissionsForFeature(
                                    this,
                                    "NOTIFICATION_APPS", true
                                )
                            }
                        }
                        mView.showApps(appWrapperList)
                    }

                    is UseCase.ErrorValue -> {
                        // The list stays empty on this path, so the next start() tries the load
                        // again.
                        FLogger.local.d(TAG, "GetApps onError")
                        mView.hideLoading()
                    }
                }
            } else {
                mView.hideLoading()
            }

            // Contact groups are loaded even when the app load failed; they decide the per-contact
            // call and message filters.
            val groupResponse =
                withContext(ioDispatcher) {
                    awaitUseCase(mGetAllContactGroupsUseCase, null)
                }
            when (groupResponse) {
                is GetAllContactGroupsUseCase.ResponseValue -> {
                    FLogger.local.d(
                        TAG,
                        "GetAllContactGroup onSuccess, size = ${groupResponse.contactGroups.size}"
                    )
                    contactGroupList.clear()
                    contactGroupList = groupResponse.contactGroups.toMutableList()
                    val listNotificationSettings =
                        withContext(defaultDispatcher) {
                            mNotificationSettingsDatabase.getNotificationSettingsDao()
                                .getListNotificationSettingsNoLiveData()
                        }
                    // With an empty settings table, two defaults are stored, calls and messages
                    // both with type 0. appNotificationFilters is not rebuilt on this path, so it
                    // gains no call or message filters until a later start() reads the stored
                    // rows.
                    if (listNotificationSettings.isEmpty()) {
                        val listSettings = mutableListOf<NotificationSettingsModel>()
                        listSettings.add(
                            NotificationSettingsModel(
                                "AllowCallsFrom",
                                0,
                                true
                            )
                        )
                        listSettings.add(
                            NotificationSettingsModel(
                                "AllowMessagesFrom",
                                0,
                                false
                            )
                        )
                        withContext(defaultDispatcher) {
                            mNotificationSettingsDatabase.runInTransaction {
                                mNotificationSettingsDatabase.getNotificationSettingsDao()
                                    .insertListNotificationSettings(listSettings)
                            }
                        }
                    } else {
                        // Cleared first so that repeated start() calls do not pile up duplicate
                        // filters.
                        appNotificationFilters.clear()
                        FLogger.local.d(
                            TAG,
                            "listNotificationSettings.size = ${listNotificationSettings.size}"
                        )
                        withContext(ioDispatcher) {
                            for (model in listNotificationSettings) {
                                // The second component is the filter type, and the third marks a
                                // call setting rather than a message setting.
                                val (_, typeNotificationFilter, isCall) = model
                                if (isCall) {
                                    val name =
                                        settingsTypeName(typeNotificationFilter)
                                    FLogger.local.d(TAG, "CALL settingsTypeName=$name")
                                    // Type 0 adds one incoming-call filter with no sender. Type 1
                                    // adds one filter per contact group, with the group's first
                                    // contact as sender, so each group needs at least one contact.
                                    // Any other type adds nothing. Example: type 1 with three
                                    // groups gives three incoming-call filters.
                                    if (typeNotificationFilter == 0) {
                                        FLogger.local.d(
                                            TAG,
                                            "mListAppNotificationFilter add - ${DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL}"
                                        )
                                        appNotificationFilters.add(
                                            AppNotificationFilter(
                                                FNotification(
                                                    DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.appName,
                                                    DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.bundleCrc,
                                                    DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.groupId,
                                                    DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.packageName,
                                                    DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.iconResourceId,
                                                    DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.iconFwPath,
                                                    DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.notificationType
                                                )
                                            )
                                        )
                                    } else if (typeNotificationFilter == 1) {
                                        val size = contactGroupList.size
                                        for (i in 0 until size) {
                                            val contactGroup = contactGroupList[i]
                                            FLogger.local.d(
                                                TAG,
                                                "mListAppNotificationFilter add PHONE item - $i name = ${contactGroup.contacts[0].displayName}"
                                            )
                                            appNotificationFilters.add(
                                                AppNotificationFilter(
                                                    FNotification(
                                                        DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.appName,
                                                        DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.bundleCrc,
                                                        DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.groupId,
                                                        DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.packageName,
                                                        DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.iconResourceId,
                                                        DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.iconFwPath,
                                                        DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.notificationType
                                                    )
                                                ).apply {
                                                    sender = contactGroup.contacts[0].displayName
                                                }
                                            )
                                        }
                                    }
                                } else {
                                    // Message settings follow the same type rules, using the
                                    // MESSAGES entry.
                                    val name = settingsTypeName(typeNotificationFilter)
                                    FLogger.local.d(TAG, "MESSAGE settingsTypeName=$name")
                                    if (typeNotificationFilter == 0) {
                                        FLogger.local.d(
                                            TAG,
                                            "mListAppNotificationFilter add - ${DianaNotificationObj.AApplicationName.MESSAGES}"
                                        )
                                        appNotificationFilters.add(
                                            AppNotificationFilter(
                                                FNotification(
                                                    DianaNotificationObj.AApplicationName.MESSAGES.appName,
                                                    DianaNotificationObj.AApplicationName.MESSAGES.bundleCrc,
                                                    DianaNotificationObj.AApplicationName.MESSAGES.groupId,
                                                    DianaNotificationObj.AApplicationName.MESSAGES.packageName,
                                                    DianaNotificationObj.AApplicationName.MESSAGES.iconResourceId,
                                                    DianaNotificationObj.AApplicationName.MESSAGES.iconFwPath,
                                                    DianaNotificationObj.AApplicationName.MESSAGES.notificationType
                                                )
                                            )
                                        )
                                    } else if (typeNotificationFilter == 1) {
                                        val size = contactGroupList.size
                                        for (j in 0 until size) {
                                            val mListContactGroup = contactGroupList[j]
                                            FLogger.local.d(
                                                TAG,
                                                "mListAppNotificationFilter add MESSAGE item - $j name = ${mListContactGroup.contacts[0].displayName}"
                                            )
                                            appNotificationFilters.add(
                                                AppNotificationFilter(
                                                    FNotification(
                                                        DianaNotificationObj.AApplicationName.MESSAGES.appName,
                                                        DianaNotificationObj.AApplicationName.MESSAGES.bundleCrc,
                                                        DianaNotificationObj.AApplicationName.MESSAGES.groupId,
                                                        DianaNotificationObj.AApplicationName.MESSAGES.packageName,
                                                        DianaNotificationObj.AApplicationName.MESSAGES.iconResourceId,
                                                        DianaNotificationObj.AApplicationName.MESSAGES.iconFwPath,
                                                        DianaNotificationObj.AApplicationName.MESSAGES.notificationType
                                                    )
                                                ).apply {
                                                    sender =
                                                        mListContactGroup.contacts[0].displayName
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                is GetAllContactGroupsUseCase.ErrorValue -> {
                    FLogger.local.d(TAG, "GetAllContactGroup onError")
                }
            }
            // Update the switch now that apps and contacts are loaded
            mView.setAllAppsSwitch(isAllAppsEnabled)
        }
    }

    /**
     * Picks a localized label for type 0, type 1 or any other type; here it only feeds log lines.
     */
    private fun settingsTypeName(typeNotificationFilter: Int): String {
        return when (typeNotificationFilter) {
            0 -> {
                LanguageHelper.getString(
                    PortfolioApp.instance,
                    2131820553
                )
            }
            1 -> {
                LanguageHelper.getString(
                    PortfolioApp.instance,
                    2131820554
                )
            }
            else -> {
                LanguageHelper.getString(
                    PortfolioApp.instance,
                    2131820555
                )
            }
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        // After this, filter results are no longer handled; the loader is hidden in case a send is
        // still pending.
        unregisterBroadcastReceiver()
        mView.hideLoading()
    }

    /*
     * Broadcast receiver
     */
    inner class NotificationFilterReceiver : CommandResultManager.ObserverReceiver {
        /**
         * Handles the result of the send from loadAllApps(); the phase extra is read only for
         * logging.
         */
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            FLogger.local.d(TAG, "SetNotificationFilterReceiver")

            val phase =
                intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal)
            FLogger.local.d(
                TAG,
                "onReceive - phase=$phase, communicateMode=$communicateMode"
            )
            // Results for other modes are ignored.
            if (communicateMode == CommunicateMode.SET_NOTIFICATION_FILTERS) {
                var isExecuteSuccess = false

                // A missing extra reads as -1, which never equals the SUCCEEDED ordinal and so
                // counts as failure.
                val serviceActionResult =
                    intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1)
                if (serviceActionResult == ServiceActionResult.SUCCEEDED.ordinal) {
                    //Successful calling
                    isExecuteSuccess = true
                }

                if (isExecuteSuccess) {
                    FLogger.local.d(TAG, "onReceive - success")
                    // Stores the current switch state and saves the wrappers; the view closes
                    // whether saving succeeds or fails.
                    mSharedPreferencesManager.setAllAppsNotificationEnabled(isAllAppsEnabled)
                    mUseCaseHandler.execute(
                        mSaveAppsNotification,
                        SaveAppFiltersUseCase.RequestValues(appWrapperList),
                        object :
                            ScheduledUseCase.UseCaseCallback<SaveAppFiltersUseCase.ResponseValue, ScheduledUseCase.UseCaseError> {
                            override fun onSuccess(responseValue: SaveAppFiltersUseCase.ResponseValue) {
                                FLogger.local.d(
                                    TAG,
                                    ".Inside mSaveAppsNotification onSuccess"
                                )
                                mView.hideLoading()
                                mView.close()
                            }

                            override fun onError(errorValue: ScheduledUseCase.UseCaseError) {
                                FLogger.local.d(
                                    TAG,
                                    ".Inside mSaveAppsNotification onError"
                                )
                                mView.hideLoading()
                                mView.close()
                            }
                        }
                    )
                } else {
                    FLogger.local.d(TAG, "onReceive - failed")
                    mView.hideLoading()
                    // Restores the value read in start(), undoing the write made in
                    // setAllAppsEnabled().
                    mSharedPreferencesManager.setAllAppsNotificationEnabled(isOriginalAllAppsEnabled)
                    //Get Extra data included in the Intent
                    val lastErrorCode = intent.getIntExtra(ButtonService.LAST_DEVICE_ERROR_STATE, -1)
                    // Without a code list, a one-element list holding the last error code is used.
                    // Example: no list and last code 1112 gives [1112].
                    val permissionErrorCodes: ArrayList<Int> =
                        intent.getIntegerArrayListExtra(ButtonService.LIST_PERMISSION_CODES) ?: arrayListOf(lastErrorCode)
                    FLogger.local.d(
                        TAG,
                        "permissionErrorCodes=$permissionErrorCodes , size=${permissionErrorCodes.size}"
                    )
                    val size = permissionErrorCodes.size
                    var index = 0
                    while (index < size) {
                        FLogger.local.d(
                            TAG,
                            "error code $index =${permissionErrorCodes[index]}"
                        )
                        index++
                    }
                    // For the first three codes, the permission codes are converted and passed to
                    // the view. 1924 shows the empty state and 8888 shows the app list. Any other
                    // code changes nothing further, and the view stays open.
                    when (lastErrorCode) {
                        1101, 1112, 1113 -> {
                            val listPermissionCodes =
                                PermissionCodes.convertBLEPermissionErrorCode(permissionErrorCodes)
                            mView.setPermissions(
                                *listPermissionCodes.toTypedArray()
                            )
                        }
                        1924 -> {
                            mView.showEmptyState()
                        }
                        8888 -> {
                            mView.showAppsList()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The class's simple name, used as the tag for every log line in this class.
         */
        internal val TAG: String = NotificationAppsPresenter::class.java.simpleName
    }
}
