/*
 * Acts as the view half of a presenter contract. The presenter pushes state in through
 * setPosition, showDiff and setAllowCalls, and the fragment sends clicks, picker results and
 * dialog answers back to it. The presenter is started in onResume and stopped in onPause, so
 * setPresenter or attachPresenter must run before the fragment resumes. The view binding is
 * wrapped in AutoClearedValue and every UI update reads it through get() with a null check, so
 * updates made without a binding are dropped. One NotificationAllowCallsFragment is reused across
 * contact taps, and its dismiss result goes to presenter.saveSettings.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.portfolio.platform.R
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.app.NotificationHybridAppActivity
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.contact.NotificationHybridContactActivity
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.everyone.NotificationHybridEveryoneActivity
import com.portfolio.platform.uirenew.troubleshooting.TroubleshootingActivity

/**
 * Hybrid notification screen that lists assigned contacts and apps, opens the pickers, and
 * receives the unsaved-change dialog's answer through onDialogFragmentResult.
 */
class NotificationContactsAndAppsFragment : BaseFragment(), NotificationContactsAndAppsAssignedContract.View, AlertDialogFragment.DialogListener {

    /**
     * onActivityResult compares against these request codes to tell which picker returned, so each
     * one must stay distinct.
     */
    companion object {
        private const val REQUEST_PICK_APP = 4567
        private const val REQUEST_PICK_CONTACT = 5678
        private const val REQUEST_PICK_ALLOWED_CALLS = 6789
        val TAG: String = NotificationContactsAndAppsFragment::class.java.simpleName
        fun newInstance() = NotificationContactsAndAppsFragment()
    }

    /**
     * This is held through AutoClearedValue rather than directly, and every read goes through
     * get() and is skipped when that yields null.
     */
    private lateinit var binding: AutoClearedValue<LinearCardBaseBinding>
    private lateinit var presenter: NotificationContactsAndAppsAssignedContract.Presenter
    private lateinit var adapter: HybridNotificationAdapter
    /**
     * onCreateView first looks this up by tag, so an instance already in the child fragment
     * manager is used again instead of a second one being created.
     */
    private var contactSettingsDialog: NotificationAllowCallsFragment? = null

    /**
     * This always returns true after going through the same unsaved-changes check as the close
     * icon.
     */
    override fun onActivityBackPressed(): Boolean {
        onCloseRequested()
        return true
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun hideProgress() {
        hideProgressDialog()
    }

    /**
     * This does nothing while the fragment is inactive. Otherwise it launches the troubleshooting
     * screen, but only when an activity is attached.
     */
    override fun hideEmpty() {
        if (!isActive) {
            return
        }
        activity?.let {
            TroubleshootingActivity.start(it)
        }
    }

    /**
     * This runs only while a binding exists, so a request that arrives after the view is cleared
     * is ignored.
     */
    fun onCloseRequested() {
        binding.get()?.let {
            // Closes at once when the presenter reports it is not active. Otherwise the user
            // is asked first, and the answer comes back through onDialogFragmentResult.
            if (!presenter.isActive()) {
                close()
            } else {
                AlertDialogHelper.instance.showUnsavedChangeDialog(childFragmentManager)
            }
        }
    }

    override fun setPosition(unAssignedDeviceCount: Int) {
        binding.get()?.titleText?.apply {
            // The resource string is used as a format pattern, and the count is substituted into
            // it.
            val formattedText = String.format(LanguageHelper.getString(this@NotificationContactsAndAppsFragment.context, 2131820622), unAssignedDeviceCount)
            text = formattedText
        }
    }

    /**
     * The adapter gets the items even when the fragment is inactive, and only the visibility
     * changes below are skipped. An empty list hides the second label and the list, and any other
     * list shows both.
     */
    override fun showDiff(contactAndAppData: List<Any>) {
        adapter.setItems(contactAndAppData)
        if (!isActive) {
            return
        }
        if (contactAndAppData.isEmpty()) {
            binding.get()?.let {
                it.labelSecond.visibility = View.GONE
                it.recyclerView.visibility = View.GONE
            }
        } else {
            binding.get()?.let {
                it.labelSecond.visibility = View.VISIBLE
                it.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun showAppList(position: Int, stringAppsSelected: ArrayList<String>) {
        NotificationHybridAppActivity.start(this, position, stringAppsSelected)
    }

    override fun showContacts(position: Int, contactWrappersSelected: ArrayList<ContactWrapper>) {
        NotificationHybridContactActivity.start(this, position, contactWrappersSelected)
    }

    override fun showContactsForPhone(position: Int, contactWrappersSelected: ArrayList<ContactWrapper>) {
        NotificationHybridEveryoneActivity.start(this, position, contactWrappersSelected)
    }

    override fun setPresenter(presenter: NotificationContactsAndAppsAssignedContract.Presenter) {
        this.presenter = presenter
    }

    override fun close() {
        activity?.finish()
    }

    fun attachPresenter(presenter: NotificationContactsAndAppsAssignedContract.Presenter) {
        setPresenter(presenter)
    }

    /**
     * The save trigger's enabled, clickable and background states all follow isAllow together. The
     * context!! lookups require the fragment to be attached.
     */
    override fun setAllowCalls(isAllow: Boolean) {
        if (!isActive) {
            return
        }
        binding.get()?.apply {
            iconFirst.apply {
                isEnabled = isAllow
                isClickable = isAllow
                if (isAllow) {
                    background = ContextCompat.getDrawable(this@NotificationContactsAndAppsFragment.context!!, 2131099956)
                } else {
                    background = ContextCompat.getDrawable(this@NotificationContactsAndAppsFragment.context!!, 2131099814)
                }
            }
        }
    }

    /**
     * These are answers from the unsaved-change dialog. One result code closes the screen and the
     * other runs save(). Any other tag or code is ignored.
     */
    override fun onDialogFragmentResult(tag: String, resultCode: Int, data: Intent?) {
        when (tag) {
            "UNSAVED_CHANGE" -> {
                when (resultCode) {
                    2131362864 -> {
                        close()
                    }
                    2131362942 -> {
                        save()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<LinearCardBaseBinding>(
            inflater,
            R.layout.fragment_notification_contacts_and_apps_assigned,
            container,
            false,
            getDataBindingComponent()
        )
        contactSettingsDialog =
                childFragmentManager.findFragmentByTag(NotificationAllowCallsFragment.COMPANION.getTAG()) as NotificationAllowCallsFragment?
        if (contactSettingsDialog == null) {
            contactSettingsDialog = NotificationAllowCallsFragment.COMPANION.newInstance()
        }
        // The listener is set again on each view creation, so a reused dialog reports its contact
        // id and flags to the presenter held by this fragment.
        contactSettingsDialog?.setOnDismissListener(object : NotificationAllowCallsFragment.DismissListener {
            override fun onDismissed(contactId: Int, isAllowCall: Boolean, isActive: Boolean) {
                presenter.saveSettings(contactId, isAllowCall, isActive)
            }
        })
        // The list and its label start hidden until showDiff receives a non-empty list.
        binding.labelSecond.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.iconFirst.background = ContextCompat.getDrawable(context!!, 2131230897)
        binding.iconImage.setOnClickListener {
            onCloseRequested()
        }
        binding.iconFirst.setOnClickListener {
            save()
        }
        binding.sectionThird.setOnClickListener {
            presenter.showLoading()
        }
        binding.sectionSecond.setOnClickListener {
            presenter.refresh()
        }
        binding.sectionFirst.setOnClickListener {
            presenter.showEmpty()
        }
        adapter = HybridNotificationAdapter()
        adapter.setListener(object : HybridNotificationAdapter.Listener {
            override fun onSelectionChanged() {
                presenter.loadData()
            }

            // The !! operators require the tapped contact and its id, call flag and SMS flag to be
            // non-null. The dialog is filled with these values before it is shown under its tag.
            override fun onContactClicked(contactWrapper: ContactWrapper) {
                contactSettingsDialog?.setSettings(
                    contactWrapper.contact?.contactId!!,
                    contactWrapper.contact?.isUseCall!!,
                    contactWrapper.contact?.isUseSms!!
                )
                contactSettingsDialog?.show(childFragmentManager, NotificationAllowCallsFragment.COMPANION.getTAG())
            }
        })
        binding.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(context)
            // Fixed size tells RecyclerView that item changes do not alter the list's own size, so
            // adapter updates can skip a full relayout.
            setHasFixedSize(true)
            this.adapter = this@NotificationContactsAndAppsFragment.adapter
        }
        // The binding is wrapped only after all setup is done, and the local binding is still used
        // to return the root view.
        this.binding = AutoClearedValue(this, binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The presenter is stopped before the superclass pause, which mirrors onResume, where it is
     * started after the superclass resume.
     */
    override fun onPause() {
        presenter.stop()
        super.onPause()
    }

    /**
     * Each branch needs RESULT_OK and non-null data, so cancelled or empty results change nothing.
     * Both contact branches cast the CONTACT_DATA extra to a list of ContactWrapper, while the app
     * branch reads APP_DATA as a string list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PICK_ALLOWED_CALLS -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val contactWrappers: ArrayList<ContactWrapper> = data.getSerializableExtra("CONTACT_DATA") as ArrayList<ContactWrapper>
                    presenter.showBlockedContacts(contactWrappers)
                }
            }
            REQUEST_PICK_APP -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val selectedApps = data.getStringArrayListExtra("APP_DATA")
                    presenter.showApps(selectedApps)
                }
            }
            REQUEST_PICK_CONTACT -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val selectedContacts: ArrayList<ContactWrapper> = data.getSerializableExtra("CONTACT_DATA") as ArrayList<ContactWrapper>
                    presenter.showAllowedContacts(selectedContacts)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    /**
     * presenter.onDestroy() is called only while adapter.canAddMore() returns true. Otherwise a
     * warning dialog is shown and nothing is passed to the presenter.
     */
    fun save() {
        if (adapter.canAddMore()) {
            presenter.onDestroy()
        } else {
            AlertDialogHelper.instance.showNotificationWarningDialog(childFragmentManager)
        }
    }
}
