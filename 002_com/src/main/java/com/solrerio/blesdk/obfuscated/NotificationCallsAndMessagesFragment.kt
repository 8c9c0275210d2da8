/*
 * Runs the screen where the user picks who may ring or message them and keeps a list of favorite
 * contacts, acting as the view for a presenter that drives it. The presenter pushes labels and
 * contact lists in through the setters and reads the chosen indices and favorites back out.
 * onCreateView inflates the layout, finds or creates the settings-type dialog, wires click
 * handlers and the contacts adapter, and injects dependencies. onActivityCreated gets a view model
 * scoped to the host activity and hands it to the presenter. The presenter must be set before any
 * click or lifecycle callback, because it is lateinit; it is started in onResume and stopped in
 * onPause.
 */
package com.solrerio.blesdk.obfuscated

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
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.NotificationCallsAndMessagesActivity
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.contacts.NotificationContactsActivity
import javax.inject.Inject

class NotificationCallsAndMessagesFragment : BaseSettingsFragment(), NotificationCallsAndMessagesView,
    ConfirmDialogFragment.ConfirmDialogListener {
    private var settingsFragment: NotificationSettingsTypeFragment? = null
    private lateinit var presenter: NotificationCallsAndMessagesPresenter

    private lateinit var binding: AutoClearedValue<NotificationCallsAndMessagesBinding>
    private var settingViewModel: NotificationSettingViewModel? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var favoriteContactsAdapter: FavoriteContactsAdapter

    @Inject
    lateinit var contactsPresenter: ContactsView

    /**
     * Turns the shown call label back into an index by comparing it with the localized strings:
     * the "all calls from favorites" label gives 0 and the "repeated calls" label gives 1. Any
     * other text, or a cleared binding, gives 2.
     */
    override fun getCallSettingIndex(): Int {
        return when {
            binding.get()?.callsSettingValue?.text == LanguageHelper.getString(
                PortfolioApp.instance,
                R.string.text_settings_type_all_calls_from_fav
            ) -> {
                0
            }
            binding.get()?.callsSettingValue?.text == LanguageHelper.getString(
                PortfolioApp.instance,
                R.string.text_settings_type_repeated_calls_from_fav
            ) -> {
                1
            }
            else -> {
                2
            }
        }
    }

    /**
     * Compares against the same two string resources that the call index uses; a cleared binding
     * or any unmatched text gives 2.
     */
    override fun getMessageSettingIndex(): Int {
        return when (binding.get()?.messagesSettingValue?.text) {
            LanguageHelper.getString(
                PortfolioApp.instance,
                R.string.text_settings_type_all_calls_from_fav
            ) -> {
                0
            }
            LanguageHelper.getString(
                PortfolioApp.instance,
                R.string.text_settings_type_repeated_calls_from_fav
            ) -> {
                1
            }
            else -> {
                2
            }
        }
    }

    /**
     * Undoes setWindowFlag so the host window takes touches again; does nothing if the fragment is
     * detached.
     */
    override fun clearWindowFlag() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun showNotificationSettingDialog() {
        FLogger.local.d(TAG, "showNotificationSettingDialog")
        // Returns without showing the dialog when isActive is false.
        if (!isActive) {
            return
        }
        settingsFragment?.show(childFragmentManager, NotificationSettingsTypeFragment.getTag())
    }

    /**
     * Reads the adapter's current list. The adapter is assigned in onCreateView, so calling this
     * before the view exists throws.
     */
    override fun getFavoriteContacts(): MutableList<ContactGroup> {
        return favoriteContactsAdapter.getData()
    }

    /**
     * Always reports the back press as handled; whether the screen closes is left to the
     * presenter.
     */
    override fun onActivityBackPressed(): Boolean {
        FLogger.local.d(TAG, "onActivityBackPressed -")
        presenter.onBackPressed()
        return true
    }

    /**
     * Sets FLAG_NOT_TOUCHABLE on the host window so it ignores touches until clearWindowFlag is
     * called.
     */
    override fun setWindowFlag() {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun setPresenter(presenter: NotificationCallsAndMessagesPresenter) {
        this.presenter = presenter
    }

    override fun addFavoriteContact(contactGroup: ContactGroup) {
        favoriteContactsAdapter.addContact(contactGroup)
    }

    /**
     * Acts only when the pressed id is the OK button. For a removal it reads the ContactGroup
     * stored under the bundle key; missing extras or a null value make it a no-op.
     */
    override fun onDialogResult(tag: String, position: Int, bundle: Intent?) {
        when (tag) {
            "CONFIRM_REMOVE_CONTACT" -> if (position == R.id.tv_ok) {
                bundle?.extras?.apply {
                    (getSerializable("CONFIRM_REMOVE_CONTACT_BUNDLE") as ContactGroup?)?.run {
                        presenter.removeContact(this)
                    }
                }
            }
            "FAIL_DUE_TO_DEVICE_DISCONNECTED" -> if (position == R.id.tv_ok) {
                presenter.onDeviceDisconnectedConfirmed()
            }
        }
    }

    override fun showSelectContactDialog() {
        if (!isActive) return
        ContactDialogHelper.showSelectContactDialog(childFragmentManager)
    }

    override fun close() {
        activity?.finish()
    }

    override fun setMessageSettingText(settingsTypeName: String) {
        binding.get()?.messagesSettingValue?.text = settingsTypeName
    }

    override fun setFavoriteContacts(mListContactGroup: MutableList<ContactGroup>) {
        favoriteContactsAdapter.setData(mListContactGroup)
    }

    override fun setCallSettingText(settingsTypeName: String) {
        binding.get()?.callsSettingValue?.text = settingsTypeName
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        PortfolioApp.instance.applicationComponent.plus(
            NotificationSettingsTypeModule(settingsFragment ?: throw TypeCastException(
                "null cannot be cast to non-null type com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.settings.NotificationSettingsTypeContract.View"
            )
            )
        ).inject(this)
        (activity ?: throw TypeCastException(
            "null cannot be cast to non-null type com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.NotificationCallsAndMessagesActivity"
        )).run {
            // The cast requires the host to be NotificationCallsAndMessagesActivity, otherwise a
            // ClassCastException is thrown; the view model is then given to the presenter.
            settingViewModel = mc.a(this as NotificationCallsAndMessagesActivity, viewModelFactory)
                .a(NotificationSettingViewModel::class.java)
            presenter.setNotificationSettingViewModel(settingViewModel!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            ra.a<NotificationCallsAndMessagesBinding>(
                inflater,
                R.layout.notification_calls_and_messages, container, false, getDataBindingComponent()
            )
        // reuse the settings type dialog if it is already attached
        settingsFragment =
            childFragmentManager.findFragmentByTag(NotificationSettingsTypeFragment.getTag()) as NotificationSettingsTypeFragment?
        if (settingsFragment == null) {
            // A new dialog is made only when none is attached, so a recreated view reuses the
            // existing one instead of stacking a second.
            settingsFragment = NotificationSettingsTypeFragment.newInstance()
        }

        // The on-screen back button goes through the presenter, the same path as the activity back
        // press.
        binding.backButton.setOnClickListener {
            FLogger.local.d(NotificationCallsAndMessagesFragment.getTag(), "press on button back")
            presenter.onBackPressed()
        }
        // Passing true selects the call setting and false the message setting.
        binding.callsSettingButton.setOnClickListener {
            presenter.onSettingsTypeClicked(true)
        }
        binding.messagesSettingButton.setOnClickListener {
            presenter.onSettingsTypeClicked(false)
        }
        // The add button and the adapter's add row both open the contacts picker with this
        // fragment as the caller.
        binding.addContactButton.setOnClickListener {
            NotificationContactsActivity.start(this)
        }
        val favoriteContactsAdapter = FavoriteContactsAdapter()
        favoriteContactsAdapter.setOnFavoriteContactListener(object :
            FavoriteContactsAdapter.OnFavoriteContactListener {
            override fun onAddContact() {
                NotificationContactsActivity.start(this@NotificationCallsAndMessagesFragment)
            }

            // Removal is not immediate: a confirm dialog is shown, and its answer comes back
            // through onDialogResult under the CONFIRM_REMOVE_CONTACT tag.
            override fun onRemoveContact(contactGroup: ContactGroup) {
                ContactDialogHelper.showRemoveContactDialog(childFragmentManager, contactGroup)
            }
        })
        // Stored in the field before the RecyclerView setup below, because that setup reads this
        // field rather than the local.
        this.favoriteContactsAdapter = favoriteContactsAdapter
        binding.favoriteContactsList.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = this.favoriteContactsAdapter
            it.setHasFixedSize(true)
        }
        // The subcomponent is built around settingsFragment, which the lines above guarantee is
        // non-null by this point.
        PortfolioApp.instance.applicationComponent.plus(
            NotificationSettingsTypeModule(settingsFragment ?: throw TypeCastException(
                "null cannot be cast to non-null type com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.settings.NotificationSettingsTypeContract.View"
            )
            )
        ).inject(this)
        // The binding is held in AutoClearedValue tied to this fragment; every reader uses
        // binding.get()? so it copes with the value being gone.
        this.binding = AutoClearedValue(this, binding)
        initTrackingSession("call_message_view")
        return binding.d()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // The presenter is stopped before super.onPause, and the tracking session is closed with
        // an empty string.
        presenter.stop()
        getTrackingSession()?.stop("")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Starting after super.onResume mirrors onPause, so the presenter and tracking run only
        // while the screen is resumed.
        presenter.start()
        getTrackingSession()?.start()
    }

    companion object {
        /**
         * Used both as the log tag and as the value returned by getTag.
         */
        val TAG: String = NotificationCallsAndMessagesFragment::class.java.simpleName

        fun newInstance(): NotificationCallsAndMessagesFragment {
            return NotificationCallsAndMessagesFragment()
        }

        fun getTag(): String {
            return TAG
        }
    }
}
