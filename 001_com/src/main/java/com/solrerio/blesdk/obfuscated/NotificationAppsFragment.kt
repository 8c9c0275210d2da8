/*
 * Shows a searchable list of apps with a switch for each app and one switch for all apps. Switch
 * changes, the close icon and back presses go to the injected presenter, and typed text filters
 * the adapter. The presenter drives the screen through the view callbacks: showApps fills the
 * adapter, setAllAppsSwitch sets the master switch, and the show methods open dialogs. Button
 * presses in those dialogs return through onDialogFragmentResult, keyed by tag. onCreateView wires
 * everything up and runs injection, while onResume and onPause start and stop the presenter
 * together with a tracking session.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper
import com.portfolio.platform.uirenew.home.profile.help.HelpActivity
import androidx.databinding.DataBindingUtil

class NotificationAppsFragment : BasePermissionFragment(), AppNotificationsContract.AppNotificationsView,
    AlertDialogFragment.DialogListener {
    private lateinit var mPresenter: AppNotificationsContract.AppNotificationsPresenter
    /**
     * Holds the inflated binding; get() can return null, so callers reach the views through safe
     * calls.
     */
    private lateinit var mBinding: AutoClearedValue<SwitchSettingBaseBinding>
    private lateinit var mNotificationAppsAdapter: NotificationAppsAdapter
    /**
     * Looked up by tag in the child fragment manager and created only when absent, so a recreated
     * view reuses an existing instance; the settings module receives it as its view.
     */
    private var dialogFragment: NotificationSettingsFragment? = null

    override fun setPresenter(presenter: AppNotificationsContract.AppNotificationsPresenter) {
        mPresenter = presenter
    }

    /**
     * Picks the branch by dialog tag, with resultCode being the id of the pressed button; any tag
     * or id not matched here is ignored.
     */
    override fun onDialogFragmentResult(tag: String, resultCode: Int, data: Intent?) {
        when (tag) {
            "FAIL_DUE_TO_DEVICE_DISCONNECTED" -> {
                when (resultCode) {
                    R.id.ftvOk -> {
                        mPresenter.loadSelectedApps()
                    }
                }
            }

            "UPDATE_FIRMWARE_FAIL_TROUBLESHOOTING" -> {
                when (resultCode) {
                    R.id.ftvDeviceTroubleshooting -> {
                        activity?.let {
                            HelpActivity.start(it)
                        }
                        return
                    }

                    R.id.ftvContactSupport -> {
                        mPresenter.loadAllApps()
                    }

                    R.id.ftvDismiss -> {
                        close()
                    }
                }
            }
        }
    }

    /**
     * Asks the presenter to load all apps, then returns true to report the back press as handled.
     */
    override fun onActivityBackPressed(): Boolean {
        FLogger.local.d(TAG, "onActivityBackPressed -")
        mPresenter.loadAllApps()
        return true
    }

    override fun showEmptyState() {
        // Dialogs are shown only while isActive; otherwise the call is dropped, not deferred.
        if (!isActive) {
            return
        }
        val childFragmentManager = childFragmentManager
        AlertDialogHelper.instance.showFirmwareUpdateFailDialog(childFragmentManager)
    }

    override fun showAppsList() {
        if (!isActive) {
            return
        }
        val childFragmentManager = childFragmentManager
        AlertDialogHelper.instance.showUpdateFirmwareFailTroubleshootingDialog(childFragmentManager)
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun setPermissions(vararg permissionCodes: PermissionCodes) {
        PermissionManager.instance.showPermissionErrors(context, ArrayList(permissionCodes.toList()))
    }

    override fun showApps(allApps: List<AppWrapper>) {
        mNotificationAppsAdapter.updateAppWrappers(allApps)
    }

    override fun close() {
        activity?.finish()
    }

    /**
     * Setting isChecked fires the checked-change listener registered in onCreateView whenever the
     * state really changes, so this also calls setAllAppsEnabled; setting the state it already has
     * fires nothing.
     */
    override fun setAllAppsSwitch(selected: Boolean) {
        val binding = mBinding.get()
        binding?.toggleSwitch?.isChecked = selected
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<SwitchSettingBaseBinding>(
            inflater,
            R.layout.fragment_notification_apps,
            container,
            false,
            getDataBindingComponent()
        )

        binding.iconImage.setOnClickListener {
            FLogger.local.d(TAG, "press on close button")
            mPresenter.loadAllApps()
        }

        binding.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            mPresenter.setAllAppsEnabled(isChecked)
        }

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing "ma" shows the clear icon and filters the adapter on "ma"; an empty field
                // hides the icon, and INVISIBLE keeps its layout space.
                binding.iconSecond.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                mNotificationAppsAdapter.filter.filter(s.toString())
            }

        })

        // Clearing the field reruns onTextChanged, which hides the icon and filters on the empty
        // string.
        binding.iconSecond.setOnClickListener(ClearTextClickListener(binding))

        // Assigned after the watcher is added but before any text can change, since the watcher
        // reads this lateinit field on every change.
        mNotificationAppsAdapter = NotificationAppsAdapter()
        mNotificationAppsAdapter.setSelectionListener(object :
            NotificationAppsAdapter.OnAppSelectionListener {
            override fun onAppSelected(appWrapper: AppWrapper?, isSelected: Boolean) {
                FLogger.local.d(
                    TAG,
                    "appName = ${appWrapper?.installedApp?.title}, selected = $isSelected"
                )
                mPresenter.setAppEnabled(appWrapper, isSelected)
            }
        })

        dialogFragment =
            childFragmentManager.findFragmentByTag(NotificationSettingsFragment.COMPANION.getTAG()) as NotificationSettingsFragment?
        if (dialogFragment == null) {
            dialogFragment = NotificationSettingsFragment.COMPANION.newInstance()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mNotificationAppsAdapter
            (itemAnimator as DefaultItemAnimator).apply {
                supportsChangeAnimations = false
            }
            setHasFixedSize(true)
        }

        // The listeners above read mPresenter and the adapter only when they fire, not when
        // registered, so injection can run after them.
        PortfolioApp.instance.applicationComponent
            .plus(NotificationSettingsModule(dialogFragment as NotificationSettingsContract.View))
            .inject(this)
        mBinding = AutoClearedValue(this, binding)

        initTrackingSession("app_notification_view")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stops the presenter and ends tracking before the superclass pause; onResume starts both
     * after super, so each start pairs with a stop.
     */
    override fun onPause() {
        mPresenter.stop()
        val tracer: TrackingSession? = getTrackingSession()
        tracer?.end("")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
        val tracer: TrackingSession? = getTrackingSession()
        tracer?.start()
    }

    companion object {
        val TAG: String = NotificationAppsFragment::class.java.simpleName
        fun newInstance(): NotificationAppsFragment {
            return NotificationAppsFragment()
        }
    }
}
