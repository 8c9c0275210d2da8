/*
 * Presents the choice of who may reach the device by call and by message, plus the favorite
 * contact groups, and pushes the resulting notification filters to the active device. start()
 * registers a command-result observer, loads contacts when needed, watches the stored call and
 * message settings to record a first-load baseline and label the view, and fetches contact groups
 * and apps. onAddGroupClicked() compares the view with that baseline and, if anything differs,
 * builds app filters and call and message filters from the contact groups, then hands them to
 * PortfolioApp. The outcome arrives in SetNotificationFilterReceiver, which closes the view on
 * success or restores the baseline options and favorite groups on failure. start() fills the
 * baseline and app list a save relies on, and stop() unregisters what start() registered.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.solrerio.wearables.fsl.contact.ContactGroup
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilter
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj.AApplicationName
import com.evlaria.frameworks.buttonservice.model.notification.FNotification
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.NotificationSettingsModel
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDao
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * The view must be a NotificationCallsAndMessagesFragment, because start(), stop() and
 * onAddGroupClicked() cast it. It must also be a LifecycleOwner for the settings observer.
 */
class NotificationCallsAndMessagesPresenter(
    private val mView: ContactGroupContract.View,
    private val mUseCaseHandler: UseCaseHandler,
    private val mGetAllContactGroupsUseCase: GetAllContactGroupsUseCase,
    private val mRemoveContactGroup: RemoveContactGroupUseCase,
    private val mSaveContactGroupsNotification: SaveContactGroupsUseCase,
    private val mGetApps: GetApp,
    private val mNotificationSettingDao: NotificationSettingsDao
) : ContactGroupContract.Presenter() {
    /**
     * Call option recorded from the first settings emission. When filters are built, 0 gives one
     * unrestricted incoming-call filter, 1 gives one filter per favorite group, and any other
     * value gives none. It is compared with mView.minHour to detect changes and pushed back to the
     * view after a failed save. Its start value 0 equals the default row inserted when no settings
     * exist.
     */
    var allowCallsFrom = 0
    /**
     * Cleared after the first call setting is read, so later emissions of the settings data still
     * update the label but never the baseline.
     */
    private var mFlagCallsFromFirstLoad= true
    /**
     * Message option baseline, handled like allowCallsFrom but compared with mView.maxHour and
     * mapped to MESSAGES filters.
     */
    var allowMessagesFrom = 0
    /**
     * Same one-time guard as mFlagCallsFromFirstLoad, for the message option.
     */
    private var mFlagMessagesFromFirstLoad= true
    /**
     * Set false after the first successful contact-group load in start(), so later starts on the
     * same presenter keep the original favorites snapshot.
     */
    var mFlagGetListFavoriteFirstLoad= true
    /**
     * Wrappers built from the first-loaded groups, each marked added and carrying its first
     * contact's row id, call and text flags and phone number; revertFavoriteContacts saves these
     * back after a failed save.
     */
    val mListFavoriteContactWrapperFirstLoad = mutableListOf<ContactWrapper>()
    /**
     * Groups read during the latest save attempt; revertFavoriteContacts issues a removal for each
     * of them before restoring the snapshot.
     */
    private var mListContactGroups: List<ContactGroup> = ArrayList()
    /**
     * First-loaded favorite groups, compared by list equality with mView.contactGroups in
     * isSettingsChanged.
     */
    var mListFavoriteContactGroups: List<ContactGroup> = ArrayList()
    /**
     * Filters sent to the device: app filters first, then contact filters.
     */
    private var mListNotificationFilters = mutableListOf<AppNotificationFilter>()
    /**
     * One receiver instance is kept so the same object is registered in start() and unregistered
     * in stop().
     */
    private val mSetNotificationFilterReceiver = SetNotificationFilterReceiver()
    /**
     * Installed apps from GetApp; the save builds app filters from this list, so a save before
     * GetApp succeeds sends no app filters.
     */
    var mListAppWrapper = mutableListOf<AppWrapper>()
    /**
     * Fetched once at construction; start() adds an observer and stop() removes every observer
     * owned by the view.
     */
    private val mNotificationSettingsLiveData: LiveData<List<NotificationSettingsModel>> =
        mNotificationSettingDao.getListNotificationSettings()

    /**
     * Beyond receiver registration nothing happens unless the NOTIFICATION_CONTACTS permission
     * check passes. Inside the coroutine, contact data is first loaded on the IO dispatcher when
     * not every contact has an icon. Because withContext suspends, the settings observer and the
     * group and app queries below start only after that step ends.
     */
    override fun start() {
        FLogger.INSTANCE.getLocal().d(TAG, "start")
        registerBroadcastReceiver()
        // activity!! requires the fragment to be attached when start() runs.
        val activity = (mView as NotificationCallsAndMessagesFragment).activity
        if (PermissionManager.instance.checkPermissionsForFeature(
                activity!!,
                "NOTIFICATION_CONTACTS",
                true
            )
        ) {
            coroutineScope.launch {
                if (!PortfolioApp.instance.sharedPreferencesManager.allContactHaveIcon) {
                    withContext(ioDispatcher) {
                        PortfolioApp.instance.loadContactData()
                    }
                }
                // Each emission launches its own coroutine. A non-empty list updates the labels
                // and, only on the first sight of each type, the baseline. A null or empty list
                // instead writes default rows with option 0 for both calls and messages.
                var observer: Observer<List<NotificationSettingsModel>> =
                    Observer<List<NotificationSettingsModel>> { settings: List<NotificationSettingsModel>? ->

                        coroutineScope.launch {
                            if (settings != null && !settings.isEmpty()) {
                                settings.forEach { setting: NotificationSettingsModel ->
                                    val (_, settingsType, isCall) = setting
                                    if (isCall) {
                                        val optionLabel = getOptionLabel(settingsType)
                                        if (mFlagCallsFromFirstLoad) {
                                            allowCallsFrom = settingsType
                                            mFlagCallsFromFirstLoad = false
                                        }
                                        FLogger.INSTANCE.getLocal()
                                            .d(TAG, "start, mAlowCallsFromFirstLoad=$allowCallsFrom")
                                        // The call label goes to showError and the message label
                                        // to showMessage; both come from getOptionLabel, so a
                                        // value of 1 picks its second string.
                                        mView.showError(optionLabel)
                                    } else {
                                        val optionLabel = getOptionLabel(settingsType)
                                        if (mFlagMessagesFromFirstLoad) {
                                            allowMessagesFrom = settingsType
                                            mFlagMessagesFromFirstLoad = false
                                        }
                                        FLogger.INSTANCE.getLocal()
                                            .d(
                                                TAG,
                                                "start, mAllowMessagesFromFirsLoad=$allowMessagesFrom"
                                            )
                                        mView.showMessage(optionLabel)
                                    }
                                }
                            } else {
                                val listSettings: MutableList<NotificationSettingsModel> =
                                    ArrayList()
                                val callSetting =
                                    NotificationSettingsModel(
                                        "AllowCallsFrom",
                                        0,
                                        true
                                    )
                                val messageSetting =
                                    NotificationSettingsModel(
                                        "AllowMessagesFrom",
                                        0,
                                        false
                                    )
                                listSettings.add(callSetting)
                                listSettings.add(messageSetting)
                                // The insert runs on the default dispatcher; the in-memory
                                // baseline stays at its initial 0, which matches these rows.
                                withContext(defaultDispatcher) {
                                    mNotificationSettingDao.insertListNotificationSettings(
                                        listSettings
                                    )
                                }
                            }
                        }
                    }

                // The view serves as the LifecycleOwner, so LiveData delivers settings only while
                // the view's lifecycle is active.
                mNotificationSettingsLiveData.observe(
                    mView as LifecycleOwner,
                    observer
                )

                // Every success refreshes the view's groups, but only the first success fills the
                // favorites baseline and the wrapper snapshot.
                mGetAllContactGroupsUseCase.executeUseCase(
                    null,
                    object :
                        UseCase.UseCaseCallback<GetAllContactGroupsUseCase.ResponseValue, GetAllContactGroupsUseCase.ErrorValue> {
                        override fun onSuccess(responseValue: GetAllContactGroupsUseCase.ResponseValue) {
                            FLogger.INSTANCE.getLocal()
                                .d(
                                    TAG,
                                    "GetAllContactGroup onSuccess, size = " + responseValue.contactGroups.size
                                )
                            mView.setContactGroups(ArrayList(responseValue.contactGroups))
                            FLogger.INSTANCE.getLocal()
                                .d(
                                    TAG,
                                    "mFlagGetListFavoriteFirstLoad=$mFlagGetListFavoriteFirstLoad"
                                )
                            if (mFlagGetListFavoriteFirstLoad) {
                                mListFavoriteContactGroups = ArrayList(responseValue.contactGroups)
                                for (contactGroup in responseValue.contactGroups) {
                                    // Each group must hold at least one contact, since only
                                    // contacts[0] is read and it stands for the whole group.
                                    val contact = contactGroup.contacts[0]
                                    val contactWrapper =
                                        ContactWrapper(contact)
                                    // The row id and the SMS and call flags are copied onto the
                                    // wrapper, so revertFavoriteContacts can hand the same values
                                    // to the save use case.
                                    contactWrapper.isAdded = true
                                    contactWrapper.contact?.dbRowId = contact.dbRowId
                                    contactWrapper.contact?.isUseSms = contact.isUseSms
                                    contactWrapper.contact?.isUseCall = contact.isUseCall
                                    // A phone number is recorded only when a first number exists
                                    // and is non-empty; otherwise hasPhoneNumber keeps the
                                    // wrapper's own value.
                                    if (!contact.phoneNumbers.isEmpty()) {
                                        if (!TextUtils.isEmpty(
                                                contact.phoneNumbers[0].number
                                            )
                                        ) {
                                            contactWrapper.hasPhoneNumber = true
                                            contactWrapper.phoneNumber =
                                                contact.phoneNumbers[0].number
                                            FLogger.INSTANCE.getLocal()
                                                .d(
                                                    TAG,
                                                    ".Inside loadContactData filter selected contact, phoneNumber=" + contact.phoneNumbers[0].number
                                                )
                                        }
                                    }
                                    FLogger.INSTANCE.getLocal()
                                        .d(
                                            TAG,
                                            ".Inside loadContactData filter selected contact, rowId = " + contact.dbRowId +
                                                    ", isUseText = " + contact.isUseSms +
                                                    ", isUseCall = " + contact.isUseCall
                                        )
                                    mListFavoriteContactWrapperFirstLoad.add(contactWrapper)
                                }
                                mFlagGetListFavoriteFirstLoad = false
                            }
                            FLogger.INSTANCE.getLocal()
                                .d(
                                    TAG,
                                    "start, mListFavoriteContactWrapperFirstLoad=" + mListFavoriteContactWrapperFirstLoad + " size=" + mListFavoriteContactWrapperFirstLoad.size
                                )
                        }

                        override fun onError(errorValue: GetAllContactGroupsUseCase.ErrorValue) {
                            FLogger.INSTANCE.getLocal().d(TAG, "GetAllContactGroup onError")
                        }
                    })

                mGetApps.executeUseCase(null,
                    object : UseCase.UseCaseCallback<GetApp.ResponseValue, UseCase.ErrorValues> {
                        override fun onSuccess(responseValue: GetApp.ResponseValue) {
                            FLogger.INSTANCE.getLocal().d(TAG, "GetApps onSuccess")
                            // Cleared before adding, so repeated starts replace the app list
                            // instead of extending it.
                            mListAppWrapper.clear()
                            mListAppWrapper.addAll(responseValue.apps)
                        }

                        override fun onError(errorValue: UseCase.ErrorValues) {
                            FLogger.INSTANCE.getLocal().d(TAG, "GetApps onError")
                        }
                    }
                )
            }
        }
    }

    /**
     * Undoes start(): the same receiver instance is unregistered and observers owned by the
     * fragment are removed.
     */
    override fun stop() {
        unregisterBroadcastReceiver()
        mNotificationSettingsLiveData.removeObservers(mView as NotificationCallsAndMessagesFragment)
        FLogger.INSTANCE.getLocal().d(TAG, "stop")
    }

    /**
     * Runs through mUseCaseHandler. On success the view's addContactGroup is called with the
     * removed group; on error only a log line is written.
     */
    override fun removeContactGroup(contactGroup: ContactGroup) {
        mUseCaseHandler.execute(mRemoveContactGroup,
            RemoveContactGroupUseCase.RequestValues(contactGroup),
            object : UseCase.UseCaseCallback<RemoveContactGroupUseCase.ResponseValue, UseCase.ErrorValues> {
                override fun onSuccess(successResponse: RemoveContactGroupUseCase.ResponseValue) {
                    FLogger.INSTANCE.getLocal()
                        .d(
                            TAG,
                            ".Inside mRemoveContactGroup onSuccess"
                        )
                    mView.addContactGroup(contactGroup)
                }

                override fun onError(errorResponse: UseCase.ErrorValues) {
                    FLogger.INSTANCE.getLocal()
                        .d(
                            TAG,
                            ".Inside mRemoveContactGroup onError"
                        )
                }
            })
    }

    /**
     * Unregistering is keyed by the receiver instance and the SET_NOTIFICATION_FILTERS mode,
     * matching registerBroadcastReceiver.
     */
    fun unregisterBroadcastReceiver() {
        FLogger.INSTANCE.getLocal().d(TAG, "unregisterBroadcastReceiver")
        CommandResultManager.unregisterObservers(mSetNotificationFilterReceiver, CommunicateMode.SET_NOTIFICATION_FILTERS)
    }

    /**
     * Called from start(), so filter results reach the receiver only between start() and stop().
     */
    fun registerBroadcastReceiver() {
        FLogger.INSTANCE.getLocal().d(TAG, "registerBroadcastReceiver")
        CommandResultManager.registerObservers(mSetNotificationFilterReceiver, CommunicateMode.SET_NOTIFICATION_FILTERS)
    }

    /**
     * Ends loading and closes the view without loading anything.
     */
    override fun loadContactGroups() {
        mView.hideLoading()
        mView.close()
    }

    /**
     * Acts as the save. With no change from the baseline the view closes at once. Otherwise, when
     * the SET_NOTIFICATION permission passes, filters are rebuilt and sent, and the view stays in
     * loading until SetNotificationFilterReceiver reports. The exception is a failed group read,
     * which ends the flow here.
     */
    override fun onAddGroupClicked() {
        if (!isSettingsChanged) {
            FLogger.INSTANCE.getLocal()
                .d(TAG, "setRuleToDevice, nothing changed")
            mView.close()
            return
        }
        if (PermissionManager.instance.checkPermissionsForFeature(
                (mView as NotificationCallsAndMessagesFragment).context,
                "SET_NOTIFICATION",
                true
            )
        ) {
            coroutineScope.launch {
                mView.showLoading()
                mView.showAddGroupScreen()
                val timeStart = System.currentTimeMillis()
                FLogger.INSTANCE.getLocal().d(TAG, "filter notification, time start=$timeStart")
                // Cleared so a second save does not resend the filters of the previous one.
                mListNotificationFilters.clear()
                FLogger.INSTANCE.getLocal()
                    .d(TAG, "mListAppWrapper.size = " + mListAppWrapper.size)
                // App filters and contact filters are built concurrently on the IO dispatcher and
                // joined below.
                var otherAppFilterDeferred: Deferred<List<AppNotificationFilter>> =
                    async(ioDispatcher) {
                        AppFilterUtils.toAppNotificationFilter(mListAppWrapper, false)
                    }

                // Yields null when the group query returns anything other than a ResponseValue;
                // that null makes the save revert favorites instead of sending.
                var filterContactDeferred: Deferred<MutableList<AppNotificationFilter>?> =
                    async(ioDispatcher) {
                        val responseValue =
                            awaitUseCase(mGetAllContactGroupsUseCase, null)
                        if (responseValue is GetAllContactGroupsUseCase.ResponseValue) {
                            val listFilter:MutableList<AppNotificationFilter> = ArrayList()
                            FLogger.INSTANCE.getLocal()
                                .d(
                                    TAG,
                                    "GetAllContactGroup onSuccess, size = " + responseValue.contactGroups.size
                                )
                            // Stored on the presenter, so revertFavoriteContacts later removes
                            // exactly the groups read here.
                            mListContactGroups = ArrayList(responseValue.contactGroups)
                            when {
                                // mView.minHour selects the call filters. Example: minHour 1 with
                                // 3 groups adds 3 incoming-call filters, each with its sender set
                                // to that group's first contact name; minHour 0 adds one filter
                                // with no sender; minHour 2 adds none.
                                mView.minHour == 0 -> {
                                    FLogger.INSTANCE.getLocal().d(TAG, "call everyone")
                                    val appNotificationFilterAllowCall =
                                        AppNotificationFilter(
                                            FNotification(
                                                AApplicationName.PHONE_INCOMING_CALL.appName,
                                                AApplicationName.PHONE_INCOMING_CALL.bundleCrc,
                                                AApplicationName.PHONE_INCOMING_CALL.groupId,
                                                AApplicationName.PHONE_INCOMING_CALL.packageName,
                                                AApplicationName.PHONE_INCOMING_CALL.iconResourceId,
                                                AApplicationName.PHONE_INCOMING_CALL.iconFwPath,
                                                AApplicationName.PHONE_INCOMING_CALL.notificationType
                                            )
                                        )
                                    listFilter.add(appNotificationFilterAllowCall)
                                }

                                mView.minHour == 1 -> {
                                    FLogger.INSTANCE.getLocal().d(TAG, "call favorite")
                                    for (i in mListContactGroups.indices) {
                                        val appNotificationFilter =
                                            AppNotificationFilter(
                                                FNotification(
                                                    AApplicationName.PHONE_INCOMING_CALL.appName,
                                                    AApplicationName.PHONE_INCOMING_CALL.bundleCrc,
                                                    AApplicationName.PHONE_INCOMING_CALL.groupId,
                                                    AApplicationName.PHONE_INCOMING_CALL.packageName,
                                                    AApplicationName.PHONE_INCOMING_CALL.iconResourceId,
                                                    AApplicationName.PHONE_INCOMING_CALL.iconFwPath,
                                                    AApplicationName.PHONE_INCOMING_CALL.notificationType
                                                )
                                            )
                                        appNotificationFilter.sender =
                                            mListContactGroups[i].contacts[0].displayName
                                        FLogger.INSTANCE.getLocal()
                                            .d(
                                                TAG,
                                                "getTypeAllowFromCall - item " + i + " name = " + mListContactGroups[i].contacts[0].displayName
                                            )
                                        listFilter.add(appNotificationFilter)
                                    }
                                }
                                else -> {
                                    FLogger.INSTANCE.getLocal().d(TAG, "call no one")
                                }
                            }
                            when {
                                // mView.maxHour drives the message filters in the same way with
                                // MESSAGES. Example: maxHour 0 after minHour 1 with 3 groups gives
                                // 4 contact filters in total.
                                mView.maxHour == 0 -> {
                                    FLogger.INSTANCE.getLocal().d(TAG, "message everyone")
                                    val appNotificationFilterAllowMessages =
                                        AppNotificationFilter(
                                            FNotification(
                                                AApplicationName.MESSAGES.appName,
                                                AApplicationName.MESSAGES.bundleCrc,
                                                AApplicationName.MESSAGES.groupId,
                                                AApplicationName.MESSAGES.packageName,
                                                AApplicationName.MESSAGES.iconResourceId,
                                                AApplicationName.MESSAGES.iconFwPath,
                                                AApplicationName.MESSAGES.notificationType
                                            )
                                        )
                                    listFilter.add(appNotificationFilterAllowMessages)
                                }
                                mView.maxHour == 1 -> {
                                    FLogger.INSTANCE.getLocal().d(TAG, "message favorite")
                                    for (i in mListContactGroups.indices) {
                                        val appNotificationFilter =
                                            AppNotificationFilter(
                                                FNotification(
                                                    AApplicationName.MESSAGES.appName,
                                                    AApplicationName.MESSAGES.bundleCrc,
                                                    AApplicationName.MESSAGES.groupId,
                                                    AApplicationName.MESSAGES.packageName,
                                                    AApplicationName.MESSAGES.iconResourceId,
                                                    AApplicationName.MESSAGES.iconFwPath,
                                                    AApplicationName.MESSAGES.notificationType
                                                )
                                            )
                                        appNotificationFilter.sender =
                                            mListContactGroups[i].contacts[0].displayName
                                        FLogger.INSTANCE.getLocal()
                                            .d(
                                                TAG,
                                                "getTypeAllowFromMessage - item " + i + " name = " + mListContactGroups[i].contacts[0].displayName
                                            )
                                        listFilter.add(appNotificationFilter)
                                    }
                                }
                                else -> {
                                    FLogger.INSTANCE.getLocal().d(TAG, "message no one")
                                }
                            }
                            return@async listFilter
                        } else {
                            if (responseValue is GetAllContactGroupsUseCase.ErrorValue) {
                                FLogger.INSTANCE.getLocal().d(TAG, "GetAllContactGroup onError")
                            }
                            null
                        }
                    }

                // The app filters are awaited and added first, so they lead the list. If the
                // contact part then returns null, they stay in mListNotificationFilters but are
                // not sent.
                mListNotificationFilters.addAll(otherAppFilterDeferred.await())
                val filterContactGroup = filterContactDeferred.await()
                if (filterContactGroup != null) {
                    mListNotificationFilters.addAll(filterContactGroup)

                    // The settings carry the current time. PortfolioApp returns a timestamp that
                    // is used only to log how long building and sending took.
                    val appNotificationFilterSettings = AppNotificationFilterSettings(
                        mListNotificationFilters,
                        System.currentTimeMillis()
                    )

                    // Sent for the active device serial; the final result arrives through
                    // SetNotificationFilterReceiver, which ends the loading state.
                    val currentTimeStamp = PortfolioApp.instance.setNotificationFilterSettings(
                        appNotificationFilterSettings, PortfolioApp.instance.activeDeviceSerial
                    )
                    FLogger.INSTANCE.getLocal().d(TAG, "filter notification, time end= $currentTimeStamp")
                    val delayTime = currentTimeStamp - timeStart
                    FLogger.INSTANCE.getLocal().d(TAG, "delayTime =$delayTime mili seconds")
                } else {
                    // Without contact groups nothing is sent: favorites are restored from the
                    // first-load snapshot and the view is closed.
                    revertFavoriteContacts(mListFavoriteContactWrapperFirstLoad)
                    mView.hideLoading()
                    mView.showDeleteDialog()
                    mView.close()
                }
            }
        }
    }

    /**
     * Maps 0 and 1 to their own strings and every other value, negatives included, to a third
     * string.
     */
    private fun getOptionLabel(optionValue: Int): String {
        return when (optionValue) {
            0 -> LanguageHelper.getString(PortfolioApp.instance as Context, 2131820553)
            1 -> LanguageHelper.getString(PortfolioApp.instance as Context, 2131820554)
            else -> LanguageHelper.getString(PortfolioApp.instance as Context, 2131820555)
        }
    }

    /**
     * True when either option differs from its baseline; otherwise list equality of the baseline
     * groups and the view's groups decides. Example: baseline calls 1 and messages 0, with view
     * minHour 1 and maxHour 0, leaves only the group lists to decide.
     */
    private val isSettingsChanged: Boolean
        private get() = if (mView.minHour != allowCallsFrom || mView.maxHour != allowMessagesFrom) {
            true
        } else mListFavoriteContactGroups != mView.contactGroups

    /**
     * Hands this presenter to the view through setPresenter.
     */
    fun attachView() {
        mView.setPresenter(this)
    }

    /**
     * Restores favorites to the snapshot by issuing a removal for every group in
     * mListContactGroups, then a save of the snapshot wrappers. The parameter shadows the field of
     * the same name; both callers here pass that field. Both calls go through mUseCaseHandler and
     * only log their outcome.
     */
    fun revertFavoriteContacts(mListFavoriteContactWrapperFirstLoad: List<ContactWrapper>) {
        FLogger.INSTANCE.getLocal().d(TAG, "revertListContactFavorite")
        FLogger.INSTANCE.getLocal()
            .d(
                TAG,
                "mListFavoriteContactWrapperFirstLoad=" + mListFavoriteContactWrapperFirstLoad + " size=" + mListFavoriteContactWrapperFirstLoad.size
            )
        // An empty mListContactGroups, as before any save attempt has read groups, issues no
        // removals.
        val size = mListContactGroups.size
        for (i in 0 until size) {
            removeContactGroup(mListContactGroups[i])
        }
        // Nothing is removed by the save: the groups to save are described only by the wrapper list.
        val contactGroups = ArrayList<ContactWrapper>()
        mUseCaseHandler.execute(mSaveContactGroupsNotification,
            SaveContactGroupsUseCase.RequestValues(
                contactGroups,
                mListFavoriteContactWrapperFirstLoad
            ),
            object : UseCase.UseCaseCallback<SaveContactGroupsUseCase.ResponseValue, UseCase.ErrorValues> {
                override fun onSuccess(responseValue: SaveContactGroupsUseCase.ResponseValue) {
                    FLogger.INSTANCE.getLocal()
                        .d(
                            TAG,
                            ".Inside mSaveContactGroupsNotification onSuccess"
                        )
                }

                override fun onError(errorValue: UseCase.ErrorValues) {
                    FLogger.INSTANCE.getLocal()
                        .d(
                            TAG,
                            ".Inside mSaveContactGroupsNotification onError"
                        )
                }
            })
    }

    /**
     * Receives device command results after registerBroadcastReceiver. Only
     * SET_NOTIFICATION_FILTERS results act, and the BLE phase is read for logging alone.
     */
    inner class SetNotificationFilterReceiver : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            FLogger.INSTANCE.getLocal().d(TAG, "SetNotificationFilterReceiver")
            val phase = intent.getIntExtra(
                ButtonService.SERVICE_BLE_PHASE,
                CommunicateMode.IDLE.ordinal
            )
            FLogger.INSTANCE.getLocal().d(TAG, "onReceive - phase=" + phase + ", communicateMode=" + communicateMode)
            if (communicateMode == CommunicateMode.SET_NOTIFICATION_FILTERS) {
                // A missing result extra defaults to -1, which no ordinal equals, so it counts as
                // a failure.
                val isSuccess = intent.getIntExtra(
                    ButtonService.SERVICE_ACTION_RESULT,
                    -1
                ) == ServiceActionResult.SUCCEEDED.ordinal
                if (isSuccess) {
                    FLogger.INSTANCE.getLocal().d(TAG, "onReceive - success")
                    mView.hideLoading()
                    mView.close()
                } else {
                    FLogger.INSTANCE.getLocal().d(TAG, "onReceive - failed")
                    // The screen stays open: loading ends and its window takes touches again, on the
                    // main thread, as results come on an IO thread.
                    coroutineScope.launch {
                        mView.hideLoading()
                        mView.showDeleteDialog()
                    }
                    val errorCode = intent.getIntExtra(
                        ButtonService.LAST_DEVICE_ERROR_STATE,
                        -1
                    )
                    var permissionErrorCodes = intent.getIntegerArrayListExtra(
                        ButtonService.LIST_PERMISSION_CODES
                    )
                    // Without a code list, the device error code alone is used, so the list always
                    // has at least one entry: -1 when that extra is missing as well.
                    if (permissionErrorCodes == null) {
                        permissionErrorCodes = arrayListOf(errorCode)
                    }
                    FLogger.INSTANCE.getLocal().d(TAG, "permissionErrorCodes=" + permissionErrorCodes + " , size=" + permissionErrorCodes.size)
                    for (i in permissionErrorCodes.indices) {
                        FLogger.INSTANCE.getLocal().d(TAG, "error code $i =" + permissionErrorCodes[i])
                    }
                    // Code 8888 shows the empty view, the listed codes ask the view for
                    // permissions converted from the code list, and any other code takes no extra
                    // step.
                    when (errorCode) {
                        8888 -> {
                            mView.showEmptyView()
                        }
                        // Device errors that are resolved through the reported permission codes
                        1101, 1112, 1113 -> {
                            val permissionCodes = PermissionCodes.convertBLEPermissionErrorCode(permissionErrorCodes)
                            mView.requestPermissions(*permissionCodes.toTypedArray<PermissionCodes>())
                        }
                        else -> {
                        }
                    }
                    FLogger.INSTANCE.getLocal()
                        .d(
                            TAG,
                            "mAllowMessagesFromFirsLoad=" + allowMessagesFrom + " mAlowCallsFromFirstLoad=" + allowCallsFrom + " mListFavoriteContactFirstLoad=" + mListFavoriteContactWrapperFirstLoad + " size=" + mListFavoriteContactWrapperFirstLoad.size
                        )
                    // The view's options return to the baseline, so a later isSettingsChanged
                    // finds the options unchanged.
                    mView.setHourRange(allowCallsFrom, allowMessagesFrom)
                    // The favorites are then restored from the first-load snapshot, the same step
                    // a failed group read takes in onAddGroupClicked.
                    revertFavoriteContacts(mListFavoriteContactWrapperFirstLoad)
                }
            }
        }
    }

    companion object {
        /**
         * The class's simple name, used as the log tag for every log line here.
         */
        internal val TAG = NotificationCallsAndMessagesPresenter::class.java.simpleName
    }
}
