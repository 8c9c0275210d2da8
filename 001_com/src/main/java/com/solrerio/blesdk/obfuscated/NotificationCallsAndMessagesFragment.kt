/*
 * A fragment that shows the calls and messages alert settings. Two labels hold the chosen text for
 * each setting, and a recycler view lists contact groups through FavoriteContactAdapter. Taps open
 * one shared NotificationSettingsFragment dialog or the contacts activity. The presenter arrives
 * through setPresenter and drives the screen through the contract methods, started in onResume and
 * stopped in onPause. onCreateView must run before any method that touches binding, the adapter,
 * the dialog or settingsTypePresenter, since all are lateinit and assigned or injected there.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrerio.wearables.fsl.contact.ContactGroup
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.contacts.NotificationContactsActivity
import javax.inject.Inject

class NotificationCallsAndMessagesFragment : BaseFragment(), ContactGroupContract.View, AlertDialogFragment.DialogListener {

    /**
     * Lazily created map from view id to found view, filled by findCachedView and emptied in
     * onDestroyView so views from a destroyed layout are not handed back.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * get() can return null, which is why every access below goes through safe calls and quietly
     * does nothing then.
     */
    private lateinit var binding: AutoClearedValue<LinearListBaseBinding>
    /**
     * One dialog instance serves both settings; setIsCall chooses calls or messages right before
     * each show.
     */
    private lateinit var confirmationDialog: NotificationSettingsFragment
    @Inject
    lateinit var settingsTypePresenter: NotificationSettingsTypePresenter
    private lateinit var presenter: ContactGroupContract.Presenter
    private lateinit var favoriteContactsAdapter: FavoriteContactAdapter

    override fun setPresenter(presenter: ContactGroupContract.Presenter) {
        this.presenter = presenter
    }

    override fun getContactGroups(): MutableList<ContactGroup> {
        return favoriteContactsAdapter.getContactGroups()
    }

    override fun showDeleteDialog() {
        // Clears FLAG_NOT_TOUCHABLE so the activity window takes touches again, undoing
        // showAddGroupScreen.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun showAddGroupScreen() {
        // Passing the flag as both value and mask sets only that bit and leaves other window flags
        // as they are; touches are ignored until showDeleteDialog clears it.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun setContactGroups(mListContactGroup: MutableList<ContactGroup>) {
        favoriteContactsAdapter.setContactGroups(mListContactGroup)
    }

    override fun showMessage(settingsTypeName: String) {
        binding.get()?.labelFirst?.text = settingsTypeName
    }

    override fun requestPermissions(vararg permissionCodes: PermissionCodes) {
        // Copies the vararg array into a new ArrayList; with no codes an empty list is passed.
        PermissionManager.instance.showPermissionErrors(context, ArrayList(permissionCodes.toList()))
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun showError(settingsTypeName: String) {
        binding.get()?.labelSecond?.text = settingsTypeName
    }

    override fun getMinHour(): Int {
        // The presenter's call rule: maps the shown calls choice (the text set by showError) back
        // to its option by matching it against the localized strings: everyone gives 0, favourite
        // contacts give 1, and anything else gives 2. That includes null after the binding is
        // cleared.
        return when (binding.get()?.labelSecond?.text) {
            LanguageHelper.getString(PortfolioApp.instance, R.string.value_give_groups_permission_to_see_calls) -> 0
            LanguageHelper.getString(PortfolioApp.instance, R.string.value_give_groups_permission_to_see_messages) -> 1
            else -> 2
        }
    }

    override fun getMaxHour(): Int {
        // The message rule: the same mapping, read from the messages choice set by showMessage.
        return when (binding.get()?.labelFirst?.text) {
            LanguageHelper.getString(PortfolioApp.instance, R.string.value_give_groups_permission_to_see_calls) -> 0
            LanguageHelper.getString(PortfolioApp.instance, R.string.value_give_groups_permission_to_see_messages) -> 1
            else -> 2
        }
    }

    override fun addContactGroup(contactGroup: ContactGroup) {
        favoriteContactsAdapter.removeContactGroup(contactGroup)
    }

    override fun close() {
        activity?.finish()
    }

    override fun setHourRange(callsFrom: Int, messagesFrom: Int) {
        // The first log text does not match this method's name, so searching logs needs that exact
        // string.
        FLogger.local.d(TAG, "revertSettingsAllowStatus")
        FLogger.local.d(TAG, "settingsAllowCallsFrom=$callsFrom settingsAllowMessagesFrom=$messagesFrom")
        // The flag picks the setting: true for calls, false for messages, e.g. setHourRange(1, 2)
        // reverts calls to 1 and messages to 2.
        settingsTypePresenter.revertSettingsType(callsFrom, true)
        settingsTypePresenter.revertSettingsType(messagesFrom, false)
    }

    override fun showEmptyView() {
        // Returns early when isActive() is false, so no dialog is shown then.
        if (!isActive()) return
        AlertDialogHelper.instance.showFailDueToDeviceDisconnectedDialog(childFragmentManager)
    }

    override fun onDialogFragmentResult(tag: String, resultCode: Int, data: Intent?) {
        // Both tags act only on this one result code; other codes and unknown tags are ignored.
        when (tag) {
            "FAIL_DUE_TO_DEVICE_DISCONNECTED" -> if (resultCode == 2131362942) {
                presenter.loadContactGroups()
            }
            "CONFIRM_REMOVE_CONTACT" -> if (resultCode == 2131362942) {
                data?.extras?.let {
                    // A missing bundle or key yields null and nothing is removed, but a stored
                    // value of another type makes the cast throw.
                    val contactGroupRemove = it.getSerializable("CONFIRM_REMOVE_CONTACT_BUNDLE") as ContactGroup?
                    contactGroupRemove?.let {
                        presenter.removeContactGroup(it)
                    }
                }
            }
        }
    }

    override fun onActivityBackPressed(): Boolean {
        FLogger.local.d(TAG, "onActivityBackPressed -")
        // Returning true consumes back, leaving the presenter to decide what happens.
        presenter.onAddGroupClicked()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutInflater: LayoutInflater = inflater
        val binding: LinearListBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_notification_calls_and_messages, container, false, getDataBindingComponent())
        // Reuses a dialog already held by the child fragment manager under this tag, as after
        // recreation, so a second copy is not added.
        confirmationDialog = (childFragmentManager.findFragmentByTag(NotificationSettingsFragment.COMPANION.getTAG()) as NotificationSettingsFragment?)
            ?: NotificationSettingsFragment.COMPANION.newInstance()
        binding.iconImage.setOnClickListener {
            FLogger.local.d(TAG, "press on button back")
            this.presenter.onAddGroupClicked()
        }
        binding.sectionFirst.setOnClickListener {
            confirmationDialog.setIsCall(true)
            confirmationDialog.show(childFragmentManager, NotificationSettingsFragment.COMPANION.getTAG())
        }
        binding.sectionSecond.setOnClickListener {
            confirmationDialog.setIsCall(false)
            confirmationDialog.show(childFragmentManager, NotificationSettingsFragment.COMPANION.getTAG())
        }
        binding.labelThird.setOnClickListener {
            // The third label and the adapter's add action both open the contacts activity.
            NotificationContactsActivity.start(this)
        }
        val adapter = FavoriteContactAdapter()
        adapter.setListener(object : FavoriteContactAdapter.OnContactSelectListener {
            override fun onContactSelected(contactGroup: ContactGroup) {
                // Removal is not done here; confirmation returns through onDialogFragmentResult
                // under the removal tag.
                AlertDialogHelper.instance.showConfirmRemoveContactDialog(childFragmentManager, contactGroup)
            }

            override fun onAddClicked() {
                NotificationContactsActivity.start(this@NotificationCallsAndMessagesFragment)
            }
        })
        this.favoriteContactsAdapter = adapter
        with(binding.recyclerView) {
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter = this@NotificationCallsAndMessagesFragment.favoriteContactsAdapter
            this.setHasFixedSize(true)
        }
        // Runs after confirmationDialog is chosen because the module is built from it;
        // settingsTypePresenter is only usable after this injection.
        PortfolioApp.instance.applicationComponent.plus(NotificationSettingsModule(confirmationDialog)).inject(this)
        // The local binding shadows the field in this method, so the field is assigned only here,
        // once the listeners are set.
        this.binding = AutoClearedValue(this, binding)
        initTrackingSession("call_message_view")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        // Stopping before super.onPause mirrors onResume, which starts the presenter only after
        // super.onResume.
        presenter.stop()
        trackingSession?.end("")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
        trackingSession?.start()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(viewId: Int): View? {
        // Creates and stores the map on first use.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[viewId]
        // A cached null also triggers a fresh lookup, since a stored null cannot be told apart
        // from a missing entry.
        if (view == null) {
            // Returns null without caching while the fragment has no view.
            val root = getView() ?: return null
            view = root.findViewById<View>(viewId)
            cache[viewId] = view
        }
        return view
    }

    companion object {
        val TAG: String = NotificationCallsAndMessagesFragment::class.java.simpleName

        fun newInstance(): NotificationCallsAndMessagesFragment {
            return NotificationCallsAndMessagesFragment()
        }
    }
}
