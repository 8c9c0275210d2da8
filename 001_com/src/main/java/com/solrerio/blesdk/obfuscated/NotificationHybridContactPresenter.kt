/*
 * Builds the list of contacts that can be assigned to one hand group of a hybrid notification
 * setting, and feeds the device's phone contacts to the view. After a permission check, start()
 * starts the work manager on the IO dispatcher. If contactWrappers is still empty, it then fetches
 * all stored contact groups through the use case handler, wraps and filters each contact, and
 * merges in the caller's selected wrappers. It shows that list and only then starts the cursor
 * loader, whose callbacks pass the phone-contact cursor to the view. selectContact marks entries
 * in contactWrappers, and onDoneClicked reads them back.
 */
package com.solrerio.blesdk.obfuscated

import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.text.TextUtils
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationHybridContactPresenter(
    private val mView: NotificationHybridContactContract.View2,
    private val handGroupId: Int,
    private val mContactWrappersSelected: ArrayList<ContactWrapper>,
    private val mLoaderManager: LoaderManager,
    private val mUseCaseHandler: UseCaseHandler,
    private val mGetAllHybridContactGroups: GetAllContactGroupsUseCase
) : NotificationHybridContactContract.Presenter(), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Filled once by start(); later starts skip the fetch because the list is no longer empty, so
     * entries are never reloaded or cleared here.
     */
    val contactWrappers = mutableListOf<ContactWrapper>()

    companion object {
        internal val TAG: String = NotificationHybridContactPresenter::class.java.simpleName
    }

    /**
     * Hands this presenter to the view.
     */
    fun attachView() {
        mView.setPresenter(this)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        FLogger.local.d(TAG, ".Inside onLoaderReset")
        // The loader's cursor is being released, so the view is given null and put back into its
        // loading state.
        mView.showCursor(null)
        mView.showLoading()
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        FLogger.local.d(TAG, ".Inside onLoadFinished cursor=$cursor")
        // The cursor may be null and is passed to the view unchanged.
        mView.showCursor(cursor)
    }

    override fun onDoneClicked() {
        // Only wrappers that are both added and assigned to this hand group are returned. With
        // handGroupId 5, an added wrapper whose currentHandGroup is 3 is left out.
        val waitingForAssign = arrayListOf<ContactWrapper>()
        contactWrappers.forEach {
            if (it.isAdded && it.currentHandGroup == handGroupId) {
                waitingForAssign.add(it)
            }
        }
        mView.showSelectedContacts(waitingForAssign)
    }

    /**
     * Returns the hand group this presenter was created for.
     */
    override fun getHandGroup(): Int {
        return handGroupId
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Columns come from the Data table, where data1 holds the phone number for phone rows.
        val projection = arrayOf(
            "contact_id",
            "display_name",
            "data1",
            "has_phone_number",
            "starred",
            "photo_thumb_uri",
            "sort_key",
            "display_name"
        )
        // Keeps only phone-number rows of contacts that have a number, so a contact with two
        // numbers yields two rows.
        val selection = "has_phone_number!=0 AND ${ContactsContract.Data.MIMETYPE}=?"
        val selectionArgs = arrayOf(
            CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        )
        // Sorts by display name using the device's localized collation.
        val sortOrder = "display_name COLLATE LOCALIZED ASC"
        FLogger.local.d(
            TAG,
            ".Inside onCreateLoader, selection = $selection"
        )
        // Uses the application instance as context for the Data content URI.
        return CursorLoader(
            PortfolioApp.instance,
            ContactsContract.Data.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )
    }

    override fun selectContact(contactWrapper: ContactWrapper) {
        FLogger.local.d(
            TAG,
            "selectContact: contactWrapper=$contactWrapper"
        )
        // Matches on contactId. If no wrapper matches, for example before start() has filled the
        // list, nothing changes and hideLoading is not called.
        contactWrappers.find { it.contact?.contactId == contactWrapper.contact?.contactId }?.let {
            it.isAdded = true
            it.currentHandGroup = handGroupId
            mView.hideLoading()
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        // The view must be a NotificationHybridContactFragment for this cast to succeed. If the
        // permission check fails, nothing is loaded or shown.
        if (PermissionManager.instance.checkPermissionsForFeature(
                (mView as NotificationHybridContactFragment).context, "NOTIFICATION_CONTACTS", true)
        ) {
            coroutineScope.launch {
                // The work manager is started on the IO dispatcher; a started one stays as it is.
                withContext(ioDispatcher) {
                    PortfolioApp.instance.startWorkManager()
                }

                //populate data, select happens in onSuccess
                if (contactWrappers.isEmpty()) {
                    // onError only logs, so contactWrappers stays empty and the next start() tries
                    // the fetch again.
                    mUseCaseHandler.execute(
                        mGetAllHybridContactGroups,
                        null,
                        object :
                            UseCase.UseCaseCallback<GetAllContactGroupsUseCase.ResponseValue, GetAllContactGroupsUseCase.ErrorValue> {
                            override fun onSuccess(successResponse: GetAllContactGroupsUseCase.ResponseValue) {
                                FLogger.local.d(
                                    TAG,
                                    "GetAllContactGroup onSuccess"
                                )
                                coroutineScope.launch {
                                    // The wrappers are built on the IO dispatcher into a local
                                    // list, and contactWrappers is only touched after await, back
                                    // in coroutineScope.
                                    val job = async(ioDispatcher) {
                                        val loaded = mutableListOf<ContactWrapper>()
                                        successResponse.contactGroups.forEach { contactGroup ->
                                            contactGroup.contacts.forEach { contact ->
                                                val wrapper = ContactWrapper(contact)
                                                wrapper.isAdded = true
                                                wrapper.contact?.dbRowId = contact.dbRowId
                                                wrapper.contact?.isUseSms =
                                                    contact.isUseSms
                                                wrapper.contact?.isUseCall =
                                                    contact.isUseCall
                                                // Defaults to the group's hour; a match in the
                                                // caller's selection below overrides it.
                                                wrapper.currentHandGroup = contactGroup.hour
                                                // Only the first stored phone number is checked; an
                                                // empty first number leaves hasPhoneNumber unset.
                                                if (contact.phoneNumbers.isNotEmpty()) {
                                                    val phoneNumber =
                                                        contact.phoneNumbers[0].number
                                                    if (!TextUtils.isEmpty(phoneNumber)) {
                                                        wrapper.hasPhoneNumber = true
                                                        wrapper.phoneNumber = phoneNumber
                                                        FLogger.local.d(
                                                            TAG,
                                                            " filter selected contact, phoneNumber=$phoneNumber"
                                                        )
                                                    }
                                                }
                                                // A contact also in the caller's selection is moved
                                                // to this hand group and removed from
                                                // mContactWrappersSelected, so it is not appended a
                                                // second time below.
                                                val findContact = mContactWrappersSelected.find {
                                                    it.contact?.contactId == contact.contactId
                                                }
                                                // Say handGroupId is 5 and the contact is not in the
                                                // selection. If the group hour is 5, the contact is
                                                // skipped, since return@forEach leaves only this
                                                // contact's iteration. If the group hour is 3, it is
                                                // kept with hand group 3.
                                                if (findContact != null) {
                                                    //it can be use to show currentHandGroup
                                                    wrapper.currentHandGroup = handGroupId
                                                    mContactWrappersSelected.remove(findContact)
                                                } else if (wrapper.currentHandGroup == handGroupId) {
                                                    // remove selected by another mContactWrappersSelected
                                                    return@forEach
                                                }
                                                FLogger.local.d(
                                                    TAG,
                                                    ".Inside loadContactData filter selected contact, rowId = ${contact.dbRowId}, isUseText = ${contact.isUseSms}, isUseCall = ${contact.isUseCall}"
                                                )
                                                loaded.add(wrapper)
                                            }
                                        }
                                        loaded
                                    }
                                    contactWrappers.addAll(job.await())
                                    // Whatever is left in the selection had no stored contact and
                                    // is appended unchanged.
                                    if (mContactWrappersSelected.isNotEmpty()) {
                                        mContactWrappersSelected.forEach {
                                            contactWrappers.add(it)
                                        }
                                    }
                                    // The filter query provider is passed to the view together
                                    // with the list.
                                    val filterQueryProvider =
                                        ContactFilterProvider.instance.getFilterQueryProvider()
                                    mView.showContacts(
                                        contactWrappers,
                                        filterQueryProvider,
                                        handGroupId
                                    )
                                    // The loader starts only after the list is shown, so cursor
                                    // callbacks reach a view that already has the wrappers.
                                    // initLoader with id 0 reuses an existing loader with that id.
                                    mLoaderManager.initLoader(0, Bundle(), this@NotificationHybridContactPresenter)
                                }
                            }

                            override fun onError(errorResponse: GetAllContactGroupsUseCase.ErrorValue) {
                                FLogger.local.d(
                                    TAG,
                                    "GetAllContactGroup onError"
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    override fun stop() {
        // Only logs; nothing started in start() is stopped here.
        FLogger.local.d(TAG, "stop")
    }
}
