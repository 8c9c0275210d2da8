/*
 * Drives a notification contact picker. On start it checks a feature permission, may load contact
 * data on the IO dispatcher, and reads the saved contact groups into selectedContactWrappers, with
 * a copy in contactWrappers. It then shows those contacts and starts a cursor loader over phone
 * rows of the contacts provider; the loader callbacks pass the cursor to the view. Contacts whose
 * id is in only one of the two lists decide whether Done is enabled and what Done saves or
 * removes, and the view is closed whatever the save returns.
 */
package com.solrerio.blesdk.obfuscated

import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationContactsPresenter(
    private val mView: NotificationContactsContract.NotificationSettingsViewContract,
    private val mUseCaseHandler: UseCaseHandler,
    private val mGetAllContactGroupsUseCase: GetAllContactGroupsUseCase,
    private val mSaveContactGroupsNotification: SaveContactGroupsUseCase,
    private val mLoaderManager: LoaderManager
) : NotificationContactsContract.Presenter(), LoaderManager.LoaderCallbacks<Cursor> {

    companion object {
        internal val TAG: String = NotificationContactsPresenter::class.java.simpleName
    }

    /**
     * Filled from saved contact groups in start; any contact id here but not in contactWrappers is
     * one that Done sends for removal.
     */
    val selectedContactWrappers = mutableListOf<ContactWrapper>()
    /**
     * Snapshot of the loaded selection; ids found only here are the ones Done sends to be saved.
     */
    val contactWrappers = mutableListOf<ContactWrapper>()

    /**
     * A reset loader has no cursor left to show, so the view falls back to its empty state.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        FLogger.local.d(TAG, ".Inside onLoaderReset")
        this.mView.showEmptyView()
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        FLogger.local.d(TAG, ".Inside onLoadFinished cursor=$cursor")
        this.mView.updateCursor(cursor)
    }

    /**
     * Only binds this presenter to the view and returns nothing useful.
     */
    fun showContactPicker() = this.mView.setPresenter(this)

    override fun onContactClicked() {
        FLogger.local.d(TAG, "onListContactWrapperChanged")
        // Groups both lists by contact id and keeps ids seen exactly once. For example, snapshot
        // ids 1,2 and selected ids 2,3 leave ids 1 and 3, so Done is enabled; identical lists
        // leave nothing. Wrappers with a null contact id all share one group.
        val uniqueList = (contactWrappers + selectedContactWrappers).groupBy { it.contact?.contactId }
            .filter { it.value.size == 1 }.flatMap {
                it.value
            }
        if (uniqueList.isEmpty()) {
            mView.setDoneButtonEnabled(false)
        } else {
            mView.setDoneButtonEnabled(true)
        }
    }

    override fun onDoneClicked() {
        val contactList = mutableListOf<ContactWrapper>()
        val contactListToRemove = mutableListOf<ContactWrapper>()
        // Same single-occurrence filter as onContactClicked, so Done acts only on ids that differ
        // between the two lists.
        val uniqueList = (contactWrappers + selectedContactWrappers).groupBy { it.contact?.contactId }
            .filter { it.value.size == 1 }.flatMap {
                it.value
            }
        // An id that survived the filter appears in at most one wrapper across both lists, so the
        // inner loop adds each wrapper at most once.
        uniqueList.forEach { tempContactWrapper ->
            var isContactSelectedStatusChanged = false
            contactWrappers.forEach { originalContactWrapper ->
                if (originalContactWrapper.contact?.contactId == tempContactWrapper.contact?.contactId) {
                    isContactSelectedStatusChanged = true
                    contactList.add(tempContactWrapper)
                }
            }
            // With snapshot ids 1,2 and selected ids 2,3, id 1 goes to contactList and id 3 goes
            // to contactListToRemove.
            if (!isContactSelectedStatusChanged) {
                //not in loaded contact but in the list view
                //it case delete
                contactListToRemove.add(tempContactWrapper)
            }
        }
        // Success and error both close the view, so a failed save is only logged.
        mUseCaseHandler.execute(mSaveContactGroupsNotification, SaveContactGroupsUseCase.RequestValues(contactList, contactListToRemove), object :
            UseCase.UseCaseCallback<SaveContactGroupsUseCase.ResponseValue, UseCase.UseCaseError> {
            override fun onSuccess(responseValue: SaveContactGroupsUseCase.ResponseValue) {
                FLogger.local.d(TAG, ".Inside mSaveContactGroupsNotification onSuccess")
                this@NotificationContactsPresenter.mView.close()
            }

            override fun onError(errorValue: UseCase.UseCaseError) {
                FLogger.local.d(TAG, ".Inside mSaveContactGroupsNotification onError")
                this@NotificationContactsPresenter.mView.close()
            }
        })
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // The ? is bound to the phone mimetype below, so the cursor holds one row per phone number
        // of contacts that have one, sorted by localized display name.
        val selection = "has_phone_number!=0 AND mimetype=?"
        FLogger.local.d(TAG, ".Inside onCreateLoader, selection = $selection")
        return CursorLoader(
            PortfolioApp.instance,
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                "contact_id",
                "display_name",
                "data1",
                "has_phone_number",
                "starred",
                "photo_thumb_uri",
                "sort_key",
                "display_name"
            ),
            selection,
            arrayOf("vnd.android.cursor.item/phone_v2"),
            "display_name COLLATE LOCALIZED ASC"
        )
    }

    override fun start() {
        FLogger.local.d(TAG, "start")

        // The cast requires the view to be a NotificationContactsFragment, since its context is
        // needed for the permission check.
        if (PermissionManager.instance.checkPermissionsForFeature(
                (mView as NotificationContactsFragment).context,
                "NOTIFICATION_CONTACTS",
                true
            )
        ) {
            coroutineScope.launch {
                // Until every contact has its icon, contact data loads on the IO dispatcher before
                // the contact groups are read.
                if (!PortfolioApp.instance.sharedPreferencesManager.allContactHaveIcon) {
                    withContext(ioDispatcher) {
                        PortfolioApp.instance.loadContactData()
                    }
                }

                // Skipping the load when the selection is already filled keeps a repeated start
                // from adding the same groups twice.
                if (selectedContactWrappers.isEmpty()) {
                    mGetAllContactGroupsUseCase.executeUseCase(null, object : UseCase.UseCaseCallback<GetAllContactGroupsUseCase.ResponseValue, GetAllContactGroupsUseCase.ErrorValue> {
                        override fun onSuccess(responseValue: GetAllContactGroupsUseCase.ResponseValue) {
                            FLogger.local.d(TAG, "GetAllContactGroup onSuccess")
                            coroutineScope.launch {
                                withContext(ioDispatcher) {
                                    responseValue.contactGroups.forEach { contactGroup ->
                                        val contact = contactGroup.contacts[0]
                                        val contactWrapper = ContactWrapper(contact)
                                        contactWrapper.isAdded = true
                                        contactWrapper.contact?.dbRowId = contact.dbRowId
                                        contactWrapper.contact?.isUseSms = contact.isUseSms
                                        contactWrapper.contact?.isUseCall = contact.isUseCall
                                        // A wrapper gets a phone number only when the first number
                                        // exists and is non-empty; otherwise hasPhoneNumber is
                                        // left as the wrapper set it.
                                        if (contact.phoneNumbers.isNotEmpty() && !TextUtils.isEmpty(contact.phoneNumbers[0].number)) {
                                            contactWrapper.hasPhoneNumber = true
                                            contactWrapper.phoneNumber = contact.phoneNumbers[0].number
                                            FLogger.local.d(TAG, ".Inside loadContactData filter selected contact, phoneNumber=${contact.phoneNumbers[0].number}")
                                        }
                                        FLogger.local.d(
                                            TAG,
                                            ".Inside loadContactData filter selected contact, rowId = ${contact.dbRowId}, isUseText = ${contact.isUseSms}, isUseCall = ${contact.isUseCall}"
                                        )
                                        selectedContactWrappers.add(contactWrapper)
                                    }
                                    // Copies the list but not the wrappers, so both lists start
                                    // with the same ids and the id difference is empty.
                                    contactWrappers.addAll(selectedContactWrappers.toList())
                                }
                                // Runs after the IO block completes, so the view receives a fully
                                // built list.
                                this@NotificationContactsPresenter.mView.showContacts(
                                    selectedContactWrappers,
                                    ContactFilterProvider.instance.getFilterQueryProvider()
                                )
                                // The loader starts only after the saved contacts are shown;
                                // onCreateLoader ignores the id and the empty Bundle.
                                this@NotificationContactsPresenter.mLoaderManager.initLoader(
                                    0,
                                    Bundle(),
                                    this@NotificationContactsPresenter
                                )
                            }
                        }

                        // On error nothing is shown and the loader is never started.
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

}
