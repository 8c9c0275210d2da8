/*
 * Loads the hand's contact groups and then all hybrid apps, one use case after the other, into
 * lists that every picker result edits in place before the combined list is redrawn. The contacts
 * as first loaded are kept apart so that saving can tell which ones were dropped. Saving is a
 * chain: contact groups first, then the local app filters, then the filters to the watch, and each
 * step starts only after the one before succeeds. start and stop tie the broadcast receiver to the
 * screen's lifecycle.
 */
package com.solrerio.blesdk.obfuscated

import androidx.loader.app.LoaderManager
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper
import com.solrerio.wearables.fsl.appfilter.AppFilter

/**
 * Presenter of the hybrid hand screen (NotificationContactsAndAppsFragment): the contacts (the
 * "everyone" rows -100 calls and -200 messages among them) and the apps assigned to one hand
 * group. The pickers' results replace the matching part of the list; done saves the contact groups
 * and the hand's apps and sends the hand's filters to the watch. isActive tells that something
 * changed and is unsaved.
 */
class NotificationContactsAndAppsAssignedPresenter(
    private val loaderManager: LoaderManager,
    private val view: NotificationContactsAndAppsAssignedContract.View,
    private val handGroup: Int,
    private val useCaseHandler: UseCaseHandler,
    private val getAllContactGroupsUseCase: GetAllContactGroupsUseCase,
    private val getHybridAppsUseCase: GetHybridAppsUseCase,
    private val saveContactGroupsUseCase: SaveContactGroupsUseCase,
    private val setNotificationFiltersUseCase: SetNotificationFiltersUseCase
) : NotificationContactsAndAppsAssignedContract.Presenter() {

    /**
     * Rows shown for this hand, with everyone rows and single contacts mixed; each picker result
     * replaces one kind and keeps the other.
     */
    private val contactWrappers = ArrayList<ContactWrapper>()
    /**
     * Snapshot of the rows loaded in start; onDestroy compares the added rows against it to find
     * the removed ones.
     */
    private val savedContactWrappers = ArrayList<ContactWrapper>()
    /**
     * All apps the use case returned, on any hand; assignedApps picks out this hand's.
     */
    private val appWrappers = ArrayList<AppWrapper>()
    /**
     * Set once both loads have ended, even on error; without it each later start would load again
     * and append duplicate rows.
     */
    private var loaded = false

    /**
     * Called by the members injector once the presenter is built.
     */
    fun setup() {
        view.setPresenter(this)
    }

    override fun start() {
        setNotificationFiltersUseCase.registerBroadcastReceiver()
        view.setPosition(handGroup)
        if (loaded) {
            showAssigned()
            return
        }
        view.showProgress()
        useCaseHandler.execute(getAllContactGroupsUseCase, null,
            object : UseCase.UseCaseCallback<GetAllContactGroupsUseCase.ResponseValue, GetAllContactGroupsUseCase.ErrorValue> {
                override fun onSuccess(response: GetAllContactGroupsUseCase.ResponseValue) {
                    // Only groups whose hour equals this hand are taken. A contact with no phone
                    // numbers gets phoneNumber null, and both it and one whose first number is
                    // empty get hasPhoneNumber false.
                    for (group in response.contactGroups.filter { it.hour == handGroup }) {
                        for (contact in group.contacts) {
                            val wrapper = ContactWrapper(contact)
                            wrapper.isAdded = true
                            wrapper.currentHandGroup = group.hour
                            wrapper.phoneNumber = contact.phoneNumbers.firstOrNull()?.number
                            wrapper.hasPhoneNumber = !wrapper.phoneNumber.isNullOrEmpty()
                            contactWrappers.add(wrapper)
                        }
                    }
                    savedContactWrappers.addAll(contactWrappers)
                    loadApps()
                }

                // A failed contact load still goes on to the apps, so the screen opens with no
                // contact rows and savedContactWrappers stays empty.
                override fun onError(errorValue: GetAllContactGroupsUseCase.ErrorValue) {
                    FLogger.local.d(TAG, "GetAllContactGroups onError")
                    loadApps()
                }
            })
    }

    private fun loadApps() {
        useCaseHandler.execute(getHybridAppsUseCase, null,
            object : UseCase.UseCaseCallback<GetHybridAppsUseCase.ResponseValue, UseCase.UseCaseError> {
                override fun onSuccess(response: GetHybridAppsUseCase.ResponseValue) {
                    appWrappers.addAll(response.apps)
                    loaded = true
                    view.hideProgress()
                    showAssigned()
                }

                // Errors also set loaded, so a later start redraws without retrying and the list
                // shows no apps.
                override fun onError(errorValue: UseCase.UseCaseError) {
                    FLogger.local.d(TAG, "GetHybridApps onError")
                    loaded = true
                    view.hideProgress()
                    showAssigned()
                }
            })
    }

    override fun stop() {
        setNotificationFiltersUseCase.unregisterBroadcastReceiver()
    }

    private fun isEveryone(wrapper: ContactWrapper): Boolean =
        wrapper.contact?.contactId == EVERYONE_CALLS || wrapper.contact?.contactId == EVERYONE_MESSAGES

    /**
     * Being selected is not enough: an app selected on another hand has a different
     * currentHandGroup and is left out.
     */
    private fun assignedApps(): List<AppWrapper> =
        appWrappers.filter { it.installedApp?.isSelected == true && it.currentHandGroup == handGroup }

    private fun showAssigned() {
        val items = ArrayList<Any>()
        items.addAll(contactWrappers)
        items.addAll(assignedApps())
        view.showDiff(items)
        view.setAllowCalls(isActive)
    }

    /**
     * Every edit path ends here, so any picker result or dialog answer marks the screen unsaved,
     * even one that changed nothing.
     */
    private fun changed() {
        setActive(true)
        showAssigned()
    }

    /**
     * A row's check box changed in the list.
     */
    override fun loadData() {
        changed()
    }

    /**
     * The "everyone" picker.
     */
    override fun showEmpty() {
        view.showContactsForPhone(handGroup, ArrayList(contactWrappers.filter { isEveryone(it) }))
    }

    /**
     * The contact picker.
     */
    override fun refresh() {
        view.showContacts(handGroup, ArrayList(contactWrappers.filter { !isEveryone(it) }))
    }

    /**
     * The app picker, given the uris of the apps on this hand.
     */
    override fun showLoading() {
        // Uris are passed as strings; showApps matches the picker's answer back by the same
        // toString form.
        view.showAppList(handGroup, ArrayList(assignedApps().map { it.uri.toString() }))
    }

    override fun showBlockedContacts(contacts: ArrayList<ContactWrapper>) {
        // Everyone rows are replaced and put at index 0, ahead of single contacts: [E1, c1, c2]
        // with the result [E2] becomes [E2, c1, c2].
        contactWrappers.removeAll { isEveryone(it) }
        contactWrappers.addAll(0, contacts)
        changed()
    }

    override fun showAllowedContacts(contacts: ArrayList<ContactWrapper>) {
        // Single contacts are replaced and appended after the everyone rows: [E1, c1] with the
        // result [c2, c3] becomes [E1, c2, c3].
        contactWrappers.removeAll { !isEveryone(it) }
        contactWrappers.addAll(contacts)
        changed()
    }

    override fun showApps(uris: ArrayList<String>?) {
        // A null answer counts as no app picked, which deselects every app on this hand.
        val selected = uris ?: ArrayList()
        // A picked app moves to this hand even if it sat on another. An app left out that was on
        // this hand is deselected but keeps its currentHandGroup, so saveApps still visits it and
        // removes its filter.
        for (app in appWrappers) {
            if (selected.contains(app.uri.toString())) {
                app.installedApp?.isSelected = true
                app.currentHandGroup = handGroup
            } else if (app.currentHandGroup == handGroup) {
                app.installedApp?.isSelected = false
            }
        }
        changed()
    }

    /**
     * The answer of the allow-calls dialog for one contact.
     */
    override fun saveSettings(contactId: Int, callsAllowed: Boolean, messagesAllowed: Boolean) {
        // Only the first row with that contact id changes; with no match nothing changes.
        contactWrappers.firstOrNull { it.contact?.contactId == contactId }?.contact?.let {
            it.isUseCall = callsAllowed
            it.isUseSms = messagesAllowed
        }
        changed()
    }

    /**
     * Done: the contact groups and apps of this hand are saved, then its filters go to the watch;
     * the screen closes when the watch has them.
     */
    override fun onDestroy() {
        // Rows without isAdded are left out of the save; the kept ones are all assigned this hand.
        val added = contactWrappers.filter { it.isAdded }
        added.forEach { it.currentHandGroup = handGroup }
        // Matched by contact id, not by object: saved [A, B] and added [B, C] give removed [A].
        val removed = savedContactWrappers.filter { saved -> added.none { it.contact?.contactId == saved.contact?.contactId } }
        view.showProgress()
        // Apps and filters are handled only after the groups are saved.
        useCaseHandler.execute(saveContactGroupsUseCase, SaveContactGroupsUseCase.RequestValues(removed, added),
            object : UseCase.UseCaseCallback<SaveContactGroupsUseCase.ResponseValue, UseCase.ErrorValues> {
                override fun onSuccess(response: SaveContactGroupsUseCase.ResponseValue) {
                    saveApps()
                    sendFilters(added)
                }

                override fun onError(errorValue: UseCase.ErrorValues) {
                    FLogger.local.d(TAG, "SaveContactGroups onError")
                    view.hideProgress()
                }
            })
    }

    /**
     * The apps of this hand are stored as the hybrid family's app filters at its hour, where
     * GetHybridAppsUseCase and the dial read them; an app taken off the hand loses its filter.
     */
    private fun saveApps() {
        val provider = ProviderManager.getInstance().getAppFilterProvider()
        // Deselected apps still carry this hand, so they pass this filter and reach the removal
        // branch.
        for (app in appWrappers.filter { it.currentHandGroup == handGroup }) {
            val installedApp = app.installedApp ?: continue
            val filter = AppFilter()
            filter.dbRowId = installedApp.dbRowId ?: 0
            filter.type = installedApp.identifier
            filter.name = installedApp.title
            filter.hour = handGroup
            filter.deviceFamily = MFDeviceFamily.DEVICE_FAMILY_SAM.value
            if (installedApp.isSelected) {
                provider.saveAppFilter(filter)
                // Copies the filter's row id after saving back onto the app, so a later deselect
                // finds a non-zero id.
                installedApp.dbRowId = filter.dbRowId
            } else if (filter.dbRowId != 0) {
                provider.removeAppFilter(filter)
                // Reset to 0 so that another pass does not remove the same filter again.
                installedApp.dbRowId = 0
            }
        }
    }

    private fun sendFilters(contacts: List<ContactWrapper>) {
        // assignedApps is read now, after saveApps, so the watch gets the same selection that was
        // stored.
        setNotificationFiltersUseCase.executeUseCase(
            SetNotificationFiltersUseCase.RequestParams(contacts, assignedApps(), handGroup),
            object : UseCase.UseCaseCallback<SetNotificationFiltersUseCase.SuccessResult, SetNotificationFiltersUseCase.ErrorResult> {
                override fun onSuccess(response: SetNotificationFiltersUseCase.SuccessResult) {
                    view.hideProgress()
                    // Only when the watch accepts the filters is the unsaved flag cleared before
                    // the screen closes.
                    setActive(false)
                    view.close()
                }

                override fun onError(errorValue: SetNotificationFiltersUseCase.ErrorResult) {
                    FLogger.local.d(TAG, "SetNotificationFilters onError - errorCode=${errorValue.errorCode}")
                    // On failure the screen stays open with the unsaved flag still set.
                    view.hideProgress()
                    view.hideEmpty()
                }
            })
    }

    companion object {
        private val TAG = NotificationContactsAndAppsAssignedPresenter::class.java.simpleName
        private const val EVERYONE_CALLS = -100
        private const val EVERYONE_MESSAGES = -200
    }
}
