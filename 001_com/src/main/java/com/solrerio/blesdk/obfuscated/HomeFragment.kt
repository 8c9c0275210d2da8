package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.enums.PermissionCodes
import androidx.lifecycle.ViewModel
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.facebook.R
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.InAppNotification
import com.portfolio.platform.uirenew.ota.UpdateFirmwareActivity
import com.zendesk.sdk.feedback.WrappedZendeskFeedbackConfiguration
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity
import java.io.Serializable

/**
 * Hosts the home tabs in a pager driven only by the bottom navigation, and routes dialog, activity
 * and sync results to the tab presenters.
 */
class HomeFragment : BaseFragment(), HomeContract.View, InAppNotificationView.Listener,
    AlertDialogFragment.DialogListener {
    private val fragments = ArrayList<Fragment>()

    private lateinit var binding: AutoClearedValue<BottomNavPagerBinding>
    lateinit var homeDashboardPresenter: HomeDashboardPresenter
    lateinit var homeDianaCustomizePresenter: HomeDianaCustomizePresenter
    lateinit var homeHybridCustomizePresenter: HomeHybridCustomizePresenter
    lateinit var homeProfilePresenter: HomeProfilePresenter
    lateinit var homeAlertsPresenter: HomeAlertsPresenter
    lateinit var homeAlertsHybridPresenter: HomeAlertsHybridPresenter
    lateinit var homeUpdateFirmwarePresenter: HomeUpdateFirmwarePresenter
    private lateinit var presenter: HomeContract.Presenter

    private lateinit var homeDashboardViewModel: HeartRateViewModel

    private var inAppNotificationHelper: InAppNotificationHelper = InAppNotificationHelper.instance.create()

    private fun showMainFlow(deviceType: FossilDeviceSerialPatternUtil.DEVICE?) {
        FLogger.local.d(TAG, "Inside .showMainFlow")
        val homeDashboardFragment: HomeDashboardFragment = HomeDashboardFragment.newInstance()
        // Reuses a child fragment already registered under this tag, and otherwise creates a new
        // one. The dashboard fragment above is always new.
        val homeDianaCustomizeFragment: DianaCustomizeFragment =
            childFragmentManager.findFragmentByTag("HomeDianaCustomizeFragment") as DianaCustomizeFragment?
                ?: DianaCustomizeFragment()
        val homeHybridCustomizeFragment: HomeHybridCustomizeFragment =
            childFragmentManager.findFragmentByTag("HomeHybridCustomizeFragment") as HomeHybridCustomizeFragment?
                ?: HomeHybridCustomizeFragment.FACTORY.createInstance()
        val homeAlertsFragment: HomeAlertsFragment =
            childFragmentManager.findFragmentByTag("HomeAlertsFragment") as HomeAlertsFragment?
                ?: HomeAlertsFragment.create()
        val homeAlertsHybridFragment: HomeAlertsHybridFragment =
            childFragmentManager.findFragmentByTag("HomeAlertsHybridFragment") as HomeAlertsHybridFragment?
                ?: HomeAlertsHybridFragment.companion.create()
        val homeProfileFragment: HomeProfileFragment =
            childFragmentManager.findFragmentByTag("HomeProfileFragment") as HomeProfileFragment?
                ?: HomeProfileFragment.newInstance()
        val updateFirmwareFragment: UpdateFirmwareFragment =
            childFragmentManager.findFragmentByTag("HomeUpdateFirmwareFragment") as UpdateFirmwareFragment?
                ?: UpdateFirmwareFragment.companion.newInstance()

        // The list is rebuilt on every call. Pager positions are 0 dashboard, 1 customize, 2
        // alerts, 3 profile and 4 update firmware.
        fragments.clear()
        fragments.add(homeDashboardFragment)
        // A null deviceType falls through to the hybrid fragments, the same as any non-Diana type.
        if (deviceType == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
            fragments.add(homeDianaCustomizeFragment)
            fragments.add(homeAlertsFragment)
        } else {
            fragments.add(homeHybridCustomizeFragment)
            fragments.add(homeAlertsHybridFragment)
        }
        fragments.add(homeProfileFragment)
        fragments.add(updateFirmwareFragment)
        binding.get()?.viewPager?.apply {
            adapter = HomeTabAdapter(childFragmentManager, fragments)
            // This touch listener consumes all touches so tabs change only through the bottom
            // navigation.
            setItemViewCacheSize(3)
            // Consumes all touches so tabs change only through the bottom navigation
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
        }
        // This injection sets the lateinit presenters. Until one of the two flows has run,
        // homeDashboardPresenter and the others are unset, which is why several callers check
        // isInitialized first.
        PortfolioApp.instance.applicationComponent
            .plus(
                ViewProvidersHolder(
                    homeDashboardFragment,
                    homeDianaCustomizeFragment,
                    homeHybridCustomizeFragment,
                    homeProfileFragment,
                    homeAlertsFragment,
                    homeAlertsHybridFragment,
                    updateFirmwareFragment
                )
            ).inject(this)
    }

    private fun resizeBottomNavIcons() {
        // 34dp is converted to pixels, so a density of 2.0 gives 68px.
        val iconSizePx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34f, resources.displayMetrics).toInt()
        // The first child of the bottom navigation is expected to be its menu view.
        val menuView = binding.get()!!.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        for (i in 0..menuView.childCount - 1) {
            val iconView = menuView.getChildAt(i).findViewById<View>(R.id.navigation_bar_item_icon_view)
            iconView.layoutParams.width = iconSizePx
            iconView.layoutParams.height = iconSizePx
        }
    }

    private fun selectCurrentBottomTab() {
        // select current tab
        updateVisibleTabs()
        // Setting selectedItemId runs the navigation listener, which stores the tab and scrolls
        // the pager. Values outside 0 to 3 leave the selection unchanged.
        when (presenter.getCurrentTab()) {
            0 -> binding.get()!!.bottomNavigation.selectedItemId =
                R.id.home_nav_item
            1 -> binding.get()!!.bottomNavigation.selectedItemId =
                R.id.customize_nav_item
            2 -> binding.get()!!.bottomNavigation.selectedItemId =
                R.id.alerts_nav_item
            3 -> binding.get()!!.bottomNavigation.selectedItemId =
                R.id.update_firmware_nav_item
        }
    }

    private fun showNoActiveDeviceFlow() {
        FLogger.local.d(TAG, "Inside .showNoActiveDeviceFlow")
        val homeDashboardFragment: HomeDashboardFragment = HomeDashboardFragment.newInstance()
        val homeDianaCustomizeFragment: DianaCustomizeFragment =
            childFragmentManager.findFragmentByTag("HomeDianaCustomizeFragment") as DianaCustomizeFragment?
                ?: DianaCustomizeFragment()
        val homeHybridCustomizeFragment: HomeHybridCustomizeFragment =
            childFragmentManager.findFragmentByTag("HomeHybridCustomizeFragment") as HomeHybridCustomizeFragment?
                ?: HomeHybridCustomizeFragment.FACTORY.createInstance()
        val homeAlertsFragment: HomeAlertsFragment =
            childFragmentManager.findFragmentByTag("HomeAlertsFragment") as HomeAlertsFragment?
                ?: HomeAlertsFragment.create()
        val homeAlertsHybridFragment: HomeAlertsHybridFragment =
            childFragmentManager.findFragmentByTag("HomeAlertsHybridFragment") as HomeAlertsHybridFragment?
                ?: HomeAlertsHybridFragment.companion.create()
        val homeProfileFragment: HomeProfileFragment =
            childFragmentManager.findFragmentByTag("HomeProfileFragment") as HomeProfileFragment?
                ?: HomeProfileFragment.newInstance()
        val updateFirmwareFragment: UpdateFirmwareFragment =
            childFragmentManager.findFragmentByTag("HomeUpdateFirmwareFragment") as UpdateFirmwareFragment?
                ?: UpdateFirmwareFragment.companion.newInstance()

        fragments.clear()
        fragments.add(homeDashboardFragment)
        fragments.add(homeHybridCustomizeFragment)
        fragments.add(homeAlertsFragment)
        fragments.add(homeProfileFragment)
        fragments.add(updateFirmwareFragment)
        binding.get()?.viewPager?.apply {
            adapter = HomeTabAdapter(childFragmentManager, fragments)
            setItemViewCacheSize(3)
            // Consumes all touches so tabs change only through the bottom navigation
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
        }
        PortfolioApp.instance.applicationComponent
            .plus(
                ViewProvidersHolder(
                    homeDashboardFragment,
                    homeDianaCustomizeFragment,
                    homeHybridCustomizeFragment,
                    homeProfileFragment,
                    homeAlertsFragment,
                    homeAlertsHybridFragment,
                    updateFirmwareFragment
                )
            ).inject(this)
    }

    override fun setPresenter(presenter: HomeContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * An appMode of 1 selects the no-active-device flow, and every other value selects the main
     * flow. The bottom tab is reselected afterwards so the new pages match the saved tab.
     */
    override fun showDeviceSerialPattern(deviceType: FossilDeviceSerialPatternUtil.DEVICE?, appMode: Int) {
        FLogger.local.d(TAG, "updateFragmentList with deviceType $deviceType appMode $appMode")
        if (appMode != 1) {
            showMainFlow(deviceType)
        } else {
            showNoActiveDeviceFlow()
        }
        selectCurrentBottomTab()
    }

    override fun openFeedback(configuration: ZendeskFeedbackConfiguration) {
        // When the fragment has no context, no screen is opened.
        context?.apply {
            val intent = Intent(this, ContactZendeskActivity::class.java)
            intent.putExtra(
                "extra_contact_configuration",
                WrappedZendeskFeedbackConfiguration(configuration) as Serializable
            )
            // Request code 1007 comes back through onActivityResult, which forwards it to the
            // customize presenters.
            startActivityForResult(intent, 1007)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root.
        val bindingInflate = DataBindingUtil.inflate<BottomNavPagerBinding>(
            inflater,
            R.layout.fragment_home,
            container,
            false,
            dataBindingComponent
        )
        // The binding is tied to this fragment, so get() can return null once it is cleared.
        // Callers using !! require a live view.
        binding = AutoClearedValue(this, bindingInflate)
        return bindingInflate.root
    }

    override fun onDestroy() {
        // The presenter is refreshed before the fragment's own teardown.
        presenter.onRefresh()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The presenter runs only between onResume and onPause.
        presenter.stop()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply {
            homeDashboardViewModel = ViewModelProviders.of(this).get(HeartRateViewModel::class.java)
            // The ViewModel is scoped to the activity, and the observer follows the activity
            // lifecycle, not this fragment's view. A null value means tab 0.
            homeDashboardViewModel.intLiveData.observe(this, Observer { dashboardTab ->
                FLogger.local.d(TAG, "dashboardTab: $dashboardTab")
                val tab = dashboardTab ?: 0
                // Selecting the nav item already runs the listener, and the two calls below repeat
                // its work for the same tab.
                showBottomTab(tab)
                presenter.setCurrentTab(tab)
                scrollToTab(tab)
            })
        }
        binding.get()?.bottomNavigation!!.apply {
            // Clearing the tint lets each drawable keep its own colours, so the active and default
            // icons stay distinct.
            itemIconTintList = null

            setOnNavigationItemSelectedListener {
                val menu = binding.get()!!.bottomNavigation.menu
                // All four icons are reset to their default before the chosen one is marked
                // active, so only one icon shows as active.
                menu.findItem(R.id.home_nav_item).setIcon(R.drawable.ic_home_dashboard_default)
                menu.findItem(R.id.customize_nav_item).setIcon(R.drawable.ic_home_customize_default)
                menu.findItem(R.id.update_firmware_nav_item).setIcon(R.drawable.ic_home_update_firmware_default)
                menu.findItem(R.id.alerts_nav_item).setIcon(R.drawable.ic_home_notification_default)
                // An unknown item id keeps tab 0 and sets no active icon.
                var tab = 0
                when (it.itemId) {
                    R.id.alerts_nav_item -> {
                        tab = 2
                        it.setIcon(R.drawable.ic_home_notification_active)
                    }
                    R.id.customize_nav_item -> {
                        tab = 1
                        it.setIcon(R.drawable.ic_home_customize_active)
                    }
                    R.id.update_firmware_nav_item -> {
                        tab = 3
                        it.setIcon(R.drawable.ic_home_update_firmware_active)
                    }
                    R.id.home_nav_item -> {
                        tab = 0
                        val drawable = ContextCompat.getDrawable(
                            this@HomeFragment.context!!,
                            R.drawable.ic_home_dashboard_active
                        )
                        // SRC_ATOP recolours only the drawable's opaque pixels with
                        // dianaActiveTab.
                        drawable?.setColorFilter(
                            ContextCompat.getColor(this@HomeFragment.context!!, R.color.dianaActiveTab),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        it.setIcon(drawable)
                    }
                }

                // Forward the selected tab to the customize presenters
                if (::homeHybridCustomizePresenter.isInitialized) {
                    homeHybridCustomizePresenter.onHomeTabChange(tab)
                }
                if (::homeDianaCustomizePresenter.isInitialized) {
                    homeDianaCustomizePresenter.onHomeTabChange(tab)
                }
                FLogger.local.d(TAG, "show tab with tab=$tab")
                this@HomeFragment.presenter.setCurrentTab(tab)
                scrollToTab(tab)
                // Returning true lets the bottom navigation show the item as selected.
                return@setOnNavigationItemSelectedListener true
            }
        }

        resizeBottomNavIcons()

        PortfolioApp.instance.activeDeviceSerialLiveData.observe(this, Observer {
            FLogger.local.d(TAG, "activeDeviceSerialLiveData onChange $it")
            // A non-null serial is expected, and a null one throws here.
            presenter.setFeedbackEmail(it!!)
        })
    }

    /**
     * This requires showDeviceSerialPattern to have run first, since homeDashboardPresenter is
     * only set by the injection in the flow methods.
     */
    override fun requestPermissions(vararg permissionCodes: PermissionCodes) {
        PermissionManager.instance.showPermissionErrors(context, ArrayList(permissionCodes.toList()))
    }

    override fun setTab(tab: Int) {
        homeDashboardPresenter.scrollToTab(tab)
    }

    override fun startActivityWith(intent: Intent) {
        // The intent is passed only to the presenters already injected.
        if (::homeDashboardPresenter.isInitialized) {
            homeDashboardPresenter.onSyncReceived(intent)
        }
        if (::homeProfilePresenter.isInitialized) {
            homeProfilePresenter.onSyncReceived(intent)
        }
    }

    override fun onDialogFragmentResult(tag: String, resultCode: Int, data: Intent?) {
        // fb_primary and fb_secondary are the two buttons of each confirm dialog, and the tag
        // names the dialog that was shown.
        when (tag) {
            "HAPPINESS_CONFIRM" -> when (resultCode) {
                R.id.fb_primary -> {
                    // send zendesk feedback
                    FLogger.local.d(TAG, "Send Zendesk feedback")
                    AlertDialogHelper.instance.showFeedbackConfirmDialog(childFragmentManager)
                }
                R.id.fb_secondary -> {
                    FLogger.local.d(TAG, "Open app rating dialog")
                    AlertDialogHelper.instance.showAppRatingConfirmDialog(childFragmentManager)
                }
            }
            "FEEDBACK_CONFIRM" -> when (resultCode) {
                R.id.fb_primary -> {
                    FLogger.local.d(TAG, "Cancel Zendesk feedback")
                }
                R.id.fb_secondary -> {
                    FLogger.local.d(TAG, "Go to Zendesk feedback")
                    // Setting the title goes on to open feedback through the presenter.
                    presenter.setFeedbackTitle("Feedback - From app [ExampleBrand] - [Android]")
                }
            }
            "APP_RATING_CONFIRM" -> when (resultCode) {
                R.id.fb_primary -> {
                    FLogger.local.d(TAG, "Stay in app")
                }
                R.id.fb_secondary -> {
                    FLogger.local.d(TAG, "Go to Play Store")
                    AppHelper.openInPlayStore(PortfolioApp.instance, PortfolioApp.instance.packageName)
                }
            }
            "FIRMWARE_UPDATE_FAIL" -> when (resultCode) {
                R.id.fb_secondary -> {
                    UpdateFirmwareActivity.startOnboarding(activity!!, false)
                }
            }
        }
    }

    override fun showDeviceMenu() {
        FLogger.local.d(TAG, "onStartUpdateFw currentTab ${presenter.getCurrentTab()}")
        // The pager is realigned to the stored tab before the dashboard presenter detaches.
        scrollToTab(presenter.getCurrentTab())
        homeDashboardPresenter.detachView()
    }

    /**
     * The tab must lie in 0 to 4, because fragments[tab] in the log line throws for any index
     * outside the list. While isDeviceConnected() is true, every tab above 0 goes to position 4,
     * the update firmware page in both flows.
     */
    private fun scrollToTab(tab: Int) {
        val isOtaing: Boolean = presenter.isDeviceConnected()
        FLogger.local.d(TAG, "scroll to position=$tab fragment ${fragments[tab]} isOtaing $isOtaing")
        if (isOtaing) {
            // during OTA every tab except home shows the update firmware page
            if (tab > 0) {
                binding.get()!!.viewPager.scrollToPosition(4)
            } else {
                binding.get()!!.viewPager.scrollToPosition(tab)
            }
        } else {
            binding.get()!!.viewPager.scrollToPosition(tab)
        }
        updateVisibleTabs()
    }

    fun isOtaInProgress(): Boolean {
        // This always reports false.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        FLogger.local.d(TAG, "onActivityResult $requestCode $requestCode")
        // Results are forwarded only to the customize presenters that have been injected.
        if (::homeDianaCustomizePresenter.isInitialized) homeDianaCustomizePresenter.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        if (::homeHybridCustomizePresenter.isInitialized) homeHybridCustomizePresenter.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * OTA
     */
    override fun setSyncEnabled(isEnabled: Boolean) {
        FLogger.local.d(TAG, "onUpdateFwComplete currentTab ${presenter.getCurrentTab()}")
        homeDashboardPresenter.setLoading(isEnabled)
        scrollToTab(presenter.getCurrentTab())
        // A finished update with sync disabled is reported only while the fragment is active. The
        // dialog result returns as "FIRMWARE_UPDATE_FAIL" in onDialogFragmentResult.
        if (!isEnabled && isActive) {
            AlertDialogHelper.instance.showFirmwareUpdateFailDialog(childFragmentManager)
        }
    }

    override fun showInAppNotification(inAppNotification: InAppNotification) {
        if (isActive) {
            inAppNotificationHelper.show(activity!!, inAppNotification)
        }
        // The presenter handles every notification once, whether or not it was shown.
        onDismiss(inAppNotification)
    }

    override fun onDismiss(inAppNotification: InAppNotification?) {
        presenter.handleNotification(inAppNotification!!)
    }

    override fun showNotifications() {
        // The happiness dialog is shown only while the fragment is active, and its result arrives
        // as "HAPPINESS_CONFIRM".
        if (!isActive) {
            return
        }
        AlertDialogHelper.instance.showHappinessConfirmDialog(childFragmentManager)
    }

    private fun showBottomTab(currentDashboardTab: Int) {
        FLogger.local.d(TAG, "showBottomTab currentDashboardTab=$currentDashboardTab")
        when (currentDashboardTab) {
            0 -> binding.get()!!.bottomNavigation.selectedItemId = R.id.home_nav_item
            1 -> binding.get()!!.bottomNavigation.selectedItemId = R.id.customize_nav_item
            2 -> binding.get()!!.bottomNavigation.selectedItemId = R.id.alerts_nav_item
            3 -> binding.get()!!.bottomNavigation.selectedItemId =
                R.id.update_firmware_nav_item
        }
    }

    fun bindPresenter(presenter: Any?) {
        // Any other type, or null, throws on this cast.
        setPresenter(presenter as HomeContract.Presenter)
    }

    /**
     * Tells each tab fragment whether it is the current tab.
     */
    private fun updateVisibleTabs() {
        // Before a presenter is bound, no visibility is reported.
        if (::presenter.isInitialized) {
            val tabIndex = presenter.getCurrentTab()
            val size = fragments.size
            // Only the fragment at the current tab index gets true. An index outside the list
            // gives false to all of them.
            for (i in 0..size - 1) {
                val fragment = fragments[i]
                if (fragment is ToggleListener) {
                    val visible = i == tabIndex
                    (fragment as ToggleListener).onVisibilityChanged(visible)
                }
            }
        }
    }

    companion object Factory {
        private val TAG = HomeFragment::class.java.simpleName
        fun create(): HomeFragment {
            return HomeFragment()
        }
    }
}
