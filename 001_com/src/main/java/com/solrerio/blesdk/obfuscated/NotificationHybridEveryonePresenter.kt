/*
 * Lets the user assign two catch-all notification entries to the hand group given as handGroup:
 * contact id -100, created with the all-calls app type, and -200, created with the all-SMS app
 * type. contactWrappers is the working list shared by every method. start fills it once from the
 * stored contact groups and merges in the wrappers passed to the constructor. The toggle and
 * reassign handlers then edit it, and each of them pushes the whole list with handGroup back to
 * the view. onBackPressed returns only the entries that are added and belong to this hand group.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.solrerio.wearables.fsl.contact.Contact
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.AppType
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationHybridEveryonePresenter(
    private val view: NotificationHybridEveryoneContract.View2,
    private val handGroup: Int,
    private val selectedContactWrappers: ArrayList<ContactWrapper>,
    private val useCaseHandler: UseCaseHandler,
    private val getAllHybridContactGroups: GetAllContactGroupsUseCase
) : NotificationHybridEveryoneContract.Presenter() {

    /**
     * Working list. It stays empty until start's use case succeeds, and start only queries while
     * it is still empty.
     */
    val contactWrappers: MutableList<ContactWrapper> = mutableListOf()

    /**
     * The hand group doubles as the request code, so the caller can tell which hand group's result
     * came back.
     */
    override fun getRequestCode(): Int = handGroup

    fun setupPresenter() {
        view.setPresenter(this)
    }

    /**
     * Three outcomes. An existing -100 entry owned by another hand group opens the reassign dialog
     * and leaves the list unchanged. One owned by this hand group is removed. If there is none, a
     * new entry is added for this hand group. The view is refreshed in every case.
     */
    override fun onFirstGroupToggled() {
        // indexOfLast picks the newest -100 entry if several exist, such as one loaded from
        // storage plus one appended from the caller's selection.
        val existedFirstGroup = contactWrappers.indexOfLast { it.contact?.contactId == -100 }
        if (existedFirstGroup >= 0) {
            if (contactWrappers[existedFirstGroup].currentHandGroup != handGroup) {
                view.showReassignDialog(contactWrappers[existedFirstGroup])
            } else {
                contactWrappers.removeAt(existedFirstGroup)
            }
        } else {
            val contactWrapper = createContactWrapper(-100, AppType.ALL_CALLS.packageName)
            contactWrappers.add(contactWrapper)
        }
        view.updateContactsState(contactWrappers, handGroup)
    }

    /**
     * Same three-way toggle as onFirstGroupToggled, applied to the -200 entry.
     */
    override fun onSecondGroupToggled() {
        val existedSecondGroup = contactWrappers.indexOfLast { it.contact?.contactId == -200 }
        if (existedSecondGroup >= 0) {
            if (contactWrappers[existedSecondGroup].currentHandGroup != handGroup) {
                view.showReassignDialog(contactWrappers[existedSecondGroup])
            } else {
                contactWrappers.removeAt(existedSecondGroup)
            }
        } else {
            val contactWrapper = createContactWrapper(-200, AppType.ALL_SMS.packageName)
            contactWrappers.add(contactWrapper)
        }
        view.updateContactsState(contactWrappers, handGroup)
    }

    /**
     * Contact data is reloaded only when the preference says not every contact has an icon yet.
     * The load runs on ioDispatcher inside coroutineScope.
     */
    override fun onPermissionGranted() {
        if (!PortfolioApp.instance.sharedPreferencesManager.allContactHaveIcon) {
            coroutineScope.launch {
                withContext(ioDispatcher) {
                    PortfolioApp.instance.loadContactData()
                }
            }
        }
    }

    /**
     * Matches by contactId, so every duplicate of the chosen entry moves to this hand group and is
     * marked added. A wrapper whose contact is null matches all other wrappers with a null
     * contact.
     */
    override fun onConfirmReassign(contactWrapper: ContactWrapper) {
        contactWrappers.forEach {
            if (it.contact?.contactId == contactWrapper.contact?.contactId) {
                it.currentHandGroup = handGroup
                it.isAdded = true
            }
        }
        view.updateContactsState(contactWrappers, handGroup)
    }

    override fun onBackPressed() {
        // Entries toggled off were removed outright, and entries still owned by another hand group
        // fail the second check. For example, with handGroup 3, an added entry whose
        // currentHandGroup is 5 is left out.
        val newSelectedContactWrappers = contactWrappers.filter { it.isAdded && it.currentHandGroup == handGroup }
        view.returnSelectedContacts(arrayListOf<ContactWrapper>().apply {
            addAll(newSelectedContactWrappers)
        })
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        val permissionManager = PermissionManager.instance
        // The view must be a NotificationHybridEveryoneFragment here, or the cast throws. Its
        // context may be null if the fragment is detached.
        val ctx = (view as NotificationHybridEveryoneFragment).context
        if (permissionManager.checkPermissionsForFeature(ctx, "NOTIFICATION_CONTACTS", true)) {
            coroutineScope.launch {
                // The contact-data load finishes before the use case starts, because withContext
                // suspends this coroutine until the load completes.
                if (!PortfolioApp.instance.sharedPreferencesManager.allContactHaveIcon) {
                    withContext(ioDispatcher) {
                        PortfolioApp.instance.loadContactData()
                    }
                }

                // This guard keeps a repeated start from appending the stored groups a second
                // time.
                if (contactWrappers.isEmpty()) {
                    useCaseHandler.execute(getAllHybridContactGroups,
                        null,
                        object :
                            UseCase.UseCaseCallback<GetAllContactGroupsUseCase.ResponseValue, GetAllContactGroupsUseCase.ErrorValue> {
                            override fun onSuccess(responseValue: GetAllContactGroupsUseCase.ResponseValue) {
                                FLogger.local.d(TAG, "GetAllContactGroup onSuccess")
                                responseValue.contactGroups.forEach { contactGroup ->
                                    contactGroup.contacts.forEach { contact ->
                                        if (contact.contactId == -100 || contact.contactId == -200) {
                                            val contactWrapper = ContactWrapper(contact).apply {
                                                isAdded = true
                                            }.also {
                                                // Copies the stored row id and the call and SMS
                                                // flags onto the wrapper's contact, so later saves
                                                // can refer to the same database row.
                                                it.contact?.apply {
                                                    dbRowId = contact.dbRowId
                                                    isUseSms = contact.isUseSms
                                                    isUseCall = contact.isUseCall
                                                }
                                            }
                                            // The group's hour field is used as the hand group
                                            // that currently owns the entry.
                                            contactWrapper.currentHandGroup = contactGroup.hour
                                            // Only the first phone number is checked. An empty
                                            // first number leaves hasPhoneNumber as the wrapper's
                                            // default.
                                            if (contact.phoneNumbers.isNotEmpty()) {
                                                val phoneNumber = contact.phoneNumbers[0].number
                                                if (!TextUtils.isEmpty(phoneNumber)) {
                                                    contactWrapper.hasPhoneNumber = true
                                                    contactWrapper.phoneNumber = phoneNumber
                                                    FLogger.local.d(
                                                        TAG,
                                                        " filter selected contact, phoneNumber=$phoneNumber"
                                                    )
                                                }
                                            }
                                            // If the caller already selected this entry, it moves
                                            // to the current hand group. For example, a stored
                                            // -100 at hour 5 with handGroup 3 ends up with
                                            // currentHandGroup 3. The entry is also removed from
                                            // the caller's list, so the append below does not add
                                            // it twice. This mutates the list passed to the
                                            // constructor.
                                            val existedContact =
                                                selectedContactWrappers.indexOfFirst { it.contact?.contactId == contact.contactId }
                                            if (existedContact != -1) {
                                                contactWrapper.currentHandGroup = handGroup
                                                selectedContactWrappers.removeAt(existedContact)
                                            }
                                            FLogger.local.d(
                                                TAG,
                                                ".Inside loadContactData filter selected contact, rowId = ${contact.dbRowId}, isUseText = ${contact.isUseSms}, isUseCall = ${contact.isUseCall}"
                                            )
                                            contactWrappers += contactWrapper
                                        }
                                    }
                                }
                                // Selected entries with no stored counterpart are appended
                                // unchanged.
                                if (selectedContactWrappers.isNotEmpty()) {
                                    selectedContactWrappers.forEach {
                                        contactWrappers += it
                                    }
                                }
                                view.updateContactsState(contactWrappers, handGroup)
                            }

                            // On error, nothing but logging happens: the list stays empty and the
                            // view is not updated, so the next start queries again.
                            override fun onError(errorValue: GetAllContactGroupsUseCase.ErrorValue) {
                                FLogger.local.d(TAG, "GetAllContactGroup onError")
                            }
                        })
                }
            }
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
    }

    // Contact id -100 stands for the all-calls entry, any other id here for the all-messages entry
    private fun createContactWrapper(contactId: Int, name: String): ContactWrapper {
        // The name passed in becomes firstName, so the entry displays the app type's package name.
        val contact = Contact().apply {
            this.contactId = contactId
            firstName = name
        }
        // New entries are marked added with a phone number, so they pass onBackPressed's filter
        // right away.
        val contactWrapper = ContactWrapper(contact).apply {
            hasPhoneNumber = true
            isAdded = true
            currentHandGroup = handGroup
        }
        // Exactly one of call or SMS is switched on, chosen by the id. For example, -200 gives
        // isUseCall false and isUseSms true.
        if (contactId == -100) {
            contactWrapper.contact?.isUseCall = true
            contactWrapper.contact?.isUseSms = false
        } else {
            contactWrapper.contact?.isUseCall = false
            contactWrapper.contact?.isUseSms = true
        }
        return contactWrapper
    }

    companion object {

        internal val TAG = NotificationHybridEveryonePresenter::class.java.simpleName
    }
}
