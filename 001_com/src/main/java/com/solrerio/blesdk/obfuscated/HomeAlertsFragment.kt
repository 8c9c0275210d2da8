/*
 * Builds the alerts settings screen: it inflates a data-bound layout, wires click handlers that
 * open other screens, a schedule dialog or presenter calls, and lists alarms horizontally. A
 * presenter passed to setPresenter drives the screen by calling the view methods here. Those
 * methods write text, visibility and colors into the binding or show dialogs through the child
 * fragment manager. The binding sits in an AutoClearedValue, so each write reads it through get()
 * and is skipped when that returns null. The presenter is started in onResume and stopped in
 * onPause, but only once it has been set.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrerio.wearables.fossil.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.uirenew.alarm.AlarmActivity
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationapps.NotificationAppsActivity
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.NotificationCallsAndMessagesActivity
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationwatchreminders.NotificationWatchRemindersActivity
import com.portfolio.platform.uirenew.pairing.instructions.PairingInstructionsActivity
import javax.inject.Inject

class HomeAlertsFragment : BaseFragment(), ToggleListener, AlarmsContract.AlarmsView {
    /**
     * Assigned near the end of onCreateView; as a lateinit, reading it earlier throws.
     */
    private lateinit var mBinding: AutoClearedValue<SettingsDetailBinding>
    private lateinit var mPresenter: AlarmsContract.AlarmsPresenter
    /**
     * Created in onCreateView, so hideAddButton and showAlarms work only after the view has been
     * created.
     */
    private lateinit var mAlarmsAdapter: AlarmsAdapter
    /**
     * Reused from the child fragment manager when a fragment with the tag already exists, so a
     * second copy isn't created.
     */
    private var scheduleDialog: DoNotDisturbScheduledTimeFragment? = null
    /**
     * Created lazily by findCachedViewById and cleared in onDestroyView, so views from an old
     * hierarchy aren't returned.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Filled by inject(this) at the end of onCreateView, through a module built from
     * scheduleDialog.
     */
    @Inject
    lateinit var viewModelFactory: DoNotDisturbScheduledTimePresenter

    companion object {
        fun create(): HomeAlertsFragment {
            return HomeAlertsFragment()
        }
    }

    override fun getTAG(): String {
        return "HomeAlertsFragment"
    }

    /**
     * Uses safe calls, so nothing happens when the binding is cleared or textFourth is null.
     */
    override fun showMessage(notificationAppOverView : String) {
        mBinding.get()?.let {
            it.textFourth?.text = notificationAppOverView
        }
    }

    /**
     * Converts the spannable to a plain String, which drops its spans; showSummary keeps them.
     */
    override fun showTitle(time : SpannableString) {
        mBinding.get()?.let {
            it.textTwelfth?.text = time.toString()
        }
    }

    override fun setPresenter(presenter: AlarmsContract.AlarmsPresenter) {
        this.mPresenter = presenter
    }

    override fun showAlarmDialog(deviceId: String, mAlarms: ArrayList<Alarm>, alarm: Alarm?) {
        // context!! throws if the fragment is not attached.
        AlarmActivity.start(context!!, deviceId, mAlarms, alarm)
    }

    /**
     * Checks the cache first and on a miss queries the root view and stores the result. A stored
     * null is looked up again on the next call because the check is view == null. Returns null
     * without caching when there is no view.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    fun isAlarmLimitReached(): Boolean {
        return false
    }

    override fun showEmptyState() {
        // Returns early when isActive() is false, so no dialog is shown then; showAddButton and
        // showDeleteDialog do the same.
        if (!isActive()) return
        AlertDialogHelper.instance.showFailDueToDeviceDisconnectedDialog(childFragmentManager)
    }

    override fun showAddButton() {
        if (!isActive()) return
        AlertDialogHelper.instance.showDeviceSetDataFailedDialog(childFragmentManager)
    }

    override fun hideAddButton() {
        FLogger.local.d("HomeAlertsFragment", "notifyListAlarm()")
        // Rebinds the whole list instead of one changed item.
        mAlarmsAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun setPermissions(vararg permissionCodes: PermissionCodes) {
        // Copies the vararg array into an ArrayList for PermissionManager.
        PermissionManager.instance.showPermissionErrors(context, ArrayList(permissionCodes.toList()))
    }

    override fun showDeleteDialog() {
        if (!isActive()) return
        AlertDialogHelper.instance.showMaxAlarmsDialog(childFragmentManager)
    }

    override fun showSummary(time: SpannableString) {
        mBinding.get()?.let {
            it.textTenth?.text = time
        }
    }

    override fun showAlarms(alarms: List<Alarm>) {
        mAlarmsAdapter.setAlarms(alarms)
    }

    override fun onVisibilityChanged(show: Boolean) {
        // Starts the session when shown and ends it with an empty string when hidden; does nothing
        // while trackingSession is null.
        if (show) trackingSession?.start() else trackingSession?.end("")
    }

    override fun setSwitchEnabled(enabled: Boolean) {
        mBinding.get()?.let {
            // GONE also removes the container from the layout, not just from sight.
            it.rootContainer?.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    override fun setAllEnabled(enabled: Boolean) {
        mBinding.get()?.let {
            it.switchToggle.isChecked = enabled
            it.containerLayout.visibility = if (enabled) View.VISIBLE else View.GONE
            // The greyed color marks the label when disabled; context!! throws if the fragment is
            // detached.
            it.textEighth.setTextColor(ContextCompat.getColor(context!!, if (enabled) R.color.black else R.color.warmGreyTwo))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding =
            DataBindingUtil.inflate<SettingsDetailBinding>(inflater, R.layout.fragment_home_alerts, container, false, dataBindingComponent)
        // Looks up an existing dialog by tag first; a new one is created only when none is found.
        scheduleDialog =
            childFragmentManager.findFragmentByTag(DoNotDisturbScheduledTimeFragment.TAG) as DoNotDisturbScheduledTimeFragment?
        if (scheduleDialog == null) {
            scheduleDialog = DoNotDisturbScheduledTimeFragment.create()
        }
        binding.textFirst.setOnClickListener {
            // Passes null, while the adapter's onEditClick passes the tapped alarm.
            mPresenter.deleteAlarm(null)
        }
        binding.llFifth.setOnClickListener {
            NotificationWatchRemindersActivity.start(this)
        }
        binding.llFirst.setOnClickListener {
            SystemUtils2.disableForMoment(it)
            NotificationAppsActivity.start(this)
        }
        binding.llSecond.setOnClickListener {
            // Opens the screen only when checkPermissionsForFeature returns true.
            if (PermissionManager.instance.checkPermissionsForFeature(context, "NOTIFICATION_CONTACTS", true)) {
                NotificationCallsAndMessagesActivity.start(this)
            }
        }
        binding.switchToggle.setOnClickListener {
            mPresenter.onAddAlarm()
        }
        binding.llFourth.setOnClickListener {
            // llFourth passes 0 and llThird passes 1 before the same dialog is shown under the
            // same tag.
            scheduleDialog?.onTimeChanged(0)
            scheduleDialog?.show(childFragmentManager, DoNotDisturbScheduledTimeFragment.TAG)
        }
        binding.llThird.setOnClickListener {
            scheduleDialog?.onTimeChanged(1)
            scheduleDialog?.show(childFragmentManager, DoNotDisturbScheduledTimeFragment.TAG)
        }
        // Shown while no watch is paired
        val viewNoDeviceBinding = binding.contentBinding
        // The block runs only when contentBinding is not null.
        viewNoDeviceBinding?.apply {
            this.container.visibility = View.VISIBLE
            summaryIcon.setImageResource(R.drawable.alert_pairing_black)
            titleText.text = LanguageHelper.getString(context, com.solrerio.wearables.fossil.R.string.watch_alert_not_available)
            subtitleText.setOnClickListener {
                // Starts pairing only while the fragment has an activity.
                activity?.let {
                    PairingInstructionsActivity.start(it, false)
                }
            }
        }
        mAlarmsAdapter = AlarmsAdapter()
        mAlarmsAdapter.setListener(object : AlarmsAdapter.Listener {
            override fun onToggleClick(alarm: Alarm) {
                // Asks for the opposite of the alarm's current isActive value.
                mPresenter.setAlarmActive(alarm, !alarm.isActive)
            }

            override fun onEditClick(alarm: Alarm) {
                mPresenter.deleteAlarm(alarm)
            }
        })
        binding.recyclerView.run {
            // Horizontal and not reversed.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAlarmsAdapter
        }

        // From here on, the view methods reach the binding through mBinding.get().
        this.mBinding = AutoClearedValue(this, binding)
        val appComponent = PortfolioApp.instance.applicationComponent
        // scheduleDialog was assigned just above, so the throw runs only if it is still null.
        val viewModelFactory = scheduleDialog
                ?: throw TypeCastException("null cannot be cast to non-null type com.portfolio.platform.uirenew.home.alerts.diana.dndscheduledtime.DoNotDisturbScheduledTimeContract.View")
        // Must run after scheduleDialog is set, because the module is built from it; inject fills
        // viewModelFactory.
        appComponent.plus(DndScheduledTimeModule(viewModelFactory)).inject(this)
        // !! throws if get() returns null.
        return mBinding.get()!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, dropping cached views that belong to the destroyed hierarchy.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The session named here is the one that onResume, onPause and onVisibilityChanged start
        // and end.
        initTrackingSession("alert_view")
    }

    override fun onPause() {
        // setPresenter may not have been called yet, so stop() runs only once mPresenter is set.
        if (::mPresenter.isInitialized) {
            mPresenter.stop()
        }
        trackingSession?.end("")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Same guard as onPause, here for start().
        if (::mPresenter.isInitialized) {
            mPresenter.start()
        }
        trackingSession?.start()
    }

}
