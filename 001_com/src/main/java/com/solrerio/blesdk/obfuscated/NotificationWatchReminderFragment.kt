/*
 * Hosts a reminder settings screen as the View side of a presenter: the presenter pushes state
 * through the show methods, which write text, switch states and colors into the data-binding
 * layout, and taps on the layout are forwarded back to the presenter. onCreateView builds the
 * binding, finds or creates two child dialog fragments and hands both to NudgeTimeModule, which
 * injects the two picker presenters into this fragment. setPresenter must run before onResume or
 * any click, because mPresenter is lateinit and would throw if read unset. The presenter is
 * started in onResume and stopped in onPause, together with the tracking session.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import javax.inject.Inject

class NotificationWatchReminderFragment : BaseFragment(), NotificationWatchRemindersContract.View2 {
    private lateinit var mPresenter: NotificationWatchRemindersContract.Presenter
    /**
     * Assigned near the end of onCreateView; every show method reads it through get()?., so those
     * calls do nothing whenever get() returns null.
     */
    private lateinit var mBinding: AutoClearedValue<FragmentNotificationWatchRemindersBinding>
    /**
     * Reused from childFragmentManager by tag when present, so it is the same instance that
     * NudgeTimeModule receives.
     */
    private var timePickerFragment: InactivityNudgeTimeFragment? = null
    private var inactivityNudgeFragment: RemindTimeFragment? = null
    /**
     * Both pickers are injected only in onCreateView, by the component built with NudgeTimeModule.
     */
    @Inject
    lateinit var alarmPicker: InactivityNudgeTimePresenter
    @Inject
    lateinit var nudgePicker: RemindTimePresenter

    override fun setPresenter(presenter: NotificationWatchRemindersContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Saves and returns true to report the back press as handled; this method does not finish the
     * activity itself.
     */
    override fun onActivityBackPressed(): Boolean {
        mPresenter.save()
        return true
    }

    override fun showTitleSpannable(time: SpannableString) {
        mBinding.get()?.detailText7?.text = time
    }

    override fun close() {
        activity?.finish()
    }

    override fun showMessageSpannable(time: SpannableString) {
        mBinding.get()?.detailText5?.text = time
    }

    override fun showSmsEnabled(enabled: Boolean) {
        mBinding.get()?.switchThree?.isChecked = enabled
    }

    override fun showCallEnabled(enabled: Boolean) {
        mBinding.get()?.switchFour?.isChecked = enabled
    }

    override fun showEmailEnabled(enabled: Boolean) {
        mBinding.get()?.switchOne?.isChecked = enabled
    }


    override fun showToggle(enabled: Boolean) {
        mBinding.get()?.let {
            it.actionButton.isEnabled = enabled
            // An enabled button gets backgroundAccent and a disabled one nonBrandLine; its
            // visibility is not changed here.
            it.actionButton.setBackgroundColor(
                if (enabled) ContextCompat.getColor(
                    PortfolioApp.instance,
                    R.color.backgroundAccent
                )
                else
                    ContextCompat.getColor(PortfolioApp.instance, R.color.nonBrandLine)
            )
        }
    }

    override fun showAppEnabled(enabled: Boolean) {
        mBinding.get()?.let {
            it.switchTwo?.isChecked = enabled
            // A disabled section is dimmed to half alpha, and the loop toggles only the direct
            // children of sectionTwo, not deeper descendants.
            it.sectionTwo.alpha = if (enabled) 1.0f else 0.5f
            for (i in 0 until it.sectionTwo.childCount) {
                it.sectionTwo.getChildAt(i).isEnabled = enabled
            }
        }
    }

    override fun showLabel(time: String) {
        mBinding.get()?.detailText12?.text = time
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentNotificationWatchRemindersBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_notification_watch_reminders, container, false, dataBindingComponent)
        // Looking up by tag reuses a dialog the child manager already holds after recreation, so a
        // second copy is not created; a new one is made only when none is found.
        timePickerFragment = childFragmentManager.findFragmentByTag(InactivityNudgeTimeFragment.TAG) as InactivityNudgeTimeFragment?
        if (timePickerFragment == null) {
            timePickerFragment = InactivityNudgeTimeFragment.newInstance()
        }
        inactivityNudgeFragment = childFragmentManager.findFragmentByTag(RemindTimeFragment.TAG) as RemindTimeFragment?
        if (inactivityNudgeFragment == null) {
            inactivityNudgeFragment = RemindTimeFragment.newInstance()
        }
        binding.statusIcon.setOnClickListener {
            mPresenter.save()
        }
        binding.switchTwo.setOnClickListener {
            mPresenter.onSaveAlarmSuccess()
        }
        binding.switchThree.setOnClickListener {
            mPresenter.onToggleChanged()
        }
        binding.switchFour.setOnClickListener {
            mPresenter.onTitleChanged()
        }
        binding.switchOne.setOnClickListener {
            mPresenter.onMessageChanged()
        }
        binding.containerTwo.setOnClickListener {
            SystemUtils2.disableForMoment(it)
            // The same dialog serves both containers: containerTwo passes 0 and containerOne
            // passes 1 to onTimeSelected before it is shown.
            timePickerFragment?.onTimeSelected(0)
            timePickerFragment?.show(childFragmentManager, InactivityNudgeTimeFragment.TAG)
        }
        binding.containerOne.setOnClickListener {
            SystemUtils2.disableForMoment(it)
            timePickerFragment?.onTimeSelected(1)
            timePickerFragment?.show(childFragmentManager, InactivityNudgeTimeFragment.TAG)
        }
        binding.containerThree.setOnClickListener {
            SystemUtils2.disableForMoment(it)
            inactivityNudgeFragment?.show(childFragmentManager, RemindTimeFragment.TAG)
        }
        binding.actionButton.setOnClickListener {
            mPresenter.save()
        }
        mBinding = AutoClearedValue(this, binding)
        val componentBuilder = PortfolioApp.instance.applicationComponent
        // Both fields were set non-null just above, so these locals only narrow the nullable vars
        // for NudgeTimeModule.
        val timePicker = timePickerFragment
                ?: throw TypeCastException("null cannot be cast to non-null type com.portfolio.platform.uirenew.home.alerts.diana.details.notificationwatchreminders.InactivityNudgeTimeContract.View")
        val remindPicker = inactivityNudgeFragment
                ?: throw TypeCastException("null cannot be cast to non-null type com.portfolio.platform.uirenew.home.alerts.diana.details.notificationwatchreminders.RemindTimeContract.View")
        // Injection runs after the child fragments exist, so the module is built from the same
        // instances the click handlers show.
        componentBuilder.plus(NudgeTimeModule(timePicker, remindPicker)).inject(this)
        initTrackingSession("reminder_view")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // The presenter is stopped and the session ended before super.onPause, mirroring onResume,
        // which starts them after super.onResume.
        mPresenter.stop()
        trackingSession?.end("")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
        trackingSession?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so mBinding is already set; sectionThree and actionButton are
        // hidden each time the view is created, and showToggle later changes only the button's
        // enabled state and color.
        mBinding.get()?.let {
            it.sectionThree.visibility = View.GONE
            it.actionButton.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Holds the class's simple name, suitable as a tag when adding this fragment.
         */
        val TAG = NotificationWatchReminderFragment::class.java.simpleName
        fun newInstance(): NotificationWatchReminderFragment {
            return NotificationWatchReminderFragment()
        }
    }
}
