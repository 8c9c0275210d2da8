/*
 * Shows an hour wheel, a minute wheel and, on 12-hour phones, an AM/PM wheel. It sends the whole
 * time to the presenter's saveSettings as strings whenever any wheel moves or showStartMinute
 * fills them. The save button calls the presenter's save, and close dismisses the dialog.
 * setPresenter must run before the dialog is shown, because resuming starts the presenter and the
 * wheels call it.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R

/**
 * The do-not-disturb start or end time picker that the alerts tab shows as a bottom sheet. Its
 * presenter (DoNotDisturbScheduledTimePresenter) is injected into HomeAlertsFragment with this
 * dialog as its view, and binds itself here through setPresenter.
 */
class DoNotDisturbScheduledTimeFragment : BottomDialogFragment(), DndSettingsContract.DndSettingsView {
    private val bindingComponent: DataBindingComponent = FragmentHolderProvider(this)
    /**
     * lateinit: any call into the presenter before setPresenter throws.
     */
    private lateinit var mPresenter: DndSettingsContract.DndSettingsPresenterBase
    private lateinit var mBinding: AutoClearedValue<NumberPickerLayoutBinding>

    override fun setPresenter(presenter: DndSettingsContract.DndSettingsPresenterBase) {
        this.mPresenter = presenter
    }

    /**
     * 0 edits the start of the schedule, any other value its end.
     */
    fun onTimeChanged(scheduledTimeType: Int) {
        // Forwards the value as it is to the presenter's setStartMinute.
        mPresenter.setStartMinute(scheduledTimeType)
    }

    override fun showErrorMessage(message: String) {
        mBinding.get()?.titleText?.text = message
    }

    /**
     * Splits minutes since midnight into the pickers, as InactivityNudgeTimeFragment does, and hands
     * them to the presenter as a wheel change does.
     */
    override fun showStartMinute(minute: Int) {
        // Example on a 12-hour phone: 810 gives hour 13, then hour 1 with period 1, shown as 1:30
        // PM. 0 gives hour 0, then hour 12 with period 0, shown as 12:00 AM. On a 24-hour phone
        // 810 stays 13:30 with period 0.
        var hour = minute / 60
        var period = 0
        if (!DateFormat.is24HourFormat(PortfolioApp.instance)) {
            if (hour >= 12) {
                hour -= 12
                period = 1
            }
            if (hour == 0) {
                hour = 12
            }
        }
        mBinding.get()?.run {
            pickerOne.value = hour
            pickerTwo.value = minute % 60
            pickerThree.value = period
        }
        sendTime()
    }

    override fun close() {
        dismissAllowingStateLoss()
    }

    private fun sendTime() {
        mBinding.get()?.run {
            // The third argument is true only for PM on a 12-hour phone; while the AM/PM wheel is
            // hidden it is always false, whatever that wheel's value.
            mPresenter.saveSettings(
                pickerOne.value.toString(),
                pickerTwo.value.toString(),
                pickerThree.visibility == View.VISIBLE && pickerThree.value == 1
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: NumberPickerLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_do_not_disturb_scheduled_time, group, false, bindingComponent)
        val is24Hour = DateFormat.is24HourFormat(PortfolioApp.instance)
        // The hour range is 0 to 23, or 1 to 12 for 12-hour time, which is why showStartMinute
        // maps hour 0 to 12.
        binding.pickerOne.minValue = if (is24Hour) 0 else 1
        binding.pickerOne.maxValue = if (is24Hour) 23 else 12
        binding.pickerTwo.minValue = 0
        binding.pickerTwo.maxValue = 59
        binding.pickerThree.visibility = if (is24Hour) View.GONE else View.VISIBLE
        binding.pickerThree.minValue = 0
        binding.pickerThree.maxValue = 1
        binding.pickerThree.displayedValues = arrayOf(
            LanguageHelper.getString(PortfolioApp.instance, R.string.AM),
            LanguageHelper.getString(PortfolioApp.instance, R.string.PM)
        )
        binding.pickerOne.setOnValueChangedListener { _, _, _ -> sendTime() }
        binding.pickerTwo.setOnValueChangedListener { _, _, _ -> sendTime() }
        binding.pickerThree.setOnValueChangedListener { _, _, _ -> sendTime() }
        binding.saveButton.setOnClickListener {
            mPresenter.save()
        }
        // Reads of mBinding before this line throw, since it is lateinit.
        mBinding = AutoClearedValue(this, binding)
        return binding.root
    }

    /**
     * The presenter is stopped before the dialog pauses and started after it resumes, so it runs
     * only while the dialog is in the foreground.
     */
    override fun onPause() {
        mPresenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    companion object {
        val TAG: String = DoNotDisturbScheduledTimeFragment::class.java.simpleName

        fun create() = DoNotDisturbScheduledTimeFragment()
    }
}
