/*
 * Alarm editing screen that acts as a passive view: onCreateView inflates the layout and wires
 * listeners, and each user change (day toggle, time picker, switch, save, delete) goes to the
 * presenter. The presenter answers through the AlarmView overrides, which redraw pickers, day
 * labels, switch and save button or open dialogs. The presenter is lateinit and must come through
 * setPresenter before the view is created or resumed, because listeners and onResume use it.
 * onResume starts the presenter and onPause stops it, so it runs only while the screen is in the
 * foreground. Dialog outcomes return through onDialogFragmentResult, keyed by dialog tag.
 */
package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.enums.PermissionCodes
import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.evlaria.frameworks.buttonservice.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.portfolio.platform.view.FlexibleTextView

import java.util.Calendar

/**
 * Implements the view side of AlarmContract and receives results of its own AlertDialogFragment
 * dialogs. Its fields hold only the binding, the presenter, two colors and a view cache; every
 * alarm value it displays is pushed in by the presenter.
 */
class EditAlarmFragment : BaseFragment(), AlarmContract.AlarmView, AlertDialogFragment.DialogListener {

    /**
     * Assigned in onCreateView and read through get(), which can yield null, so later accesses use
     * safe calls.
     */
    private lateinit var binding: AutoClearedValue<SettingsFragmentBinding>

    /**
     * Set only through setPresenter; a listener, lifecycle callback or dialog result that runs
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: AlarmContract.Presenter

    /**
     * Resolved when the fragment is constructed, so PortfolioApp.instance must already exist by
     * then. updateDayTextColor uses this and selectedColor to color day labels.
     */
    private val unselectedColor = ContextCompat.getColor(PortfolioApp.instance, R.color.black)
    private val selectedColor = ContextCompat.getColor(PortfolioApp.instance, R.color.activeColorPrimary)

    private fun notifyDayChanged(dayOfWeek: Int, selected: Boolean) {
        presenter.onRepeatChanged(selected, dayOfWeek)
    }

    /**
     * Maps each Calendar day constant to its label and recolors that label. The mapping is Sunday
     * to labelFour, Monday to labelTwo, Tuesday to labelSix, Wednesday to labelSeven, Thursday to
     * labelFive, Friday to labelOne and Saturday to labelThree. It must match setupListeners, or
     * taps and redraws would hit different labels. Values outside SUNDAY..SATURDAY match no branch
     * and change nothing.
     */
    private fun updateDayView(dayOfWeek: Int, selected: Boolean) {
        val binding = binding.get()
        when (dayOfWeek) {
            Calendar.SUNDAY -> {
                binding?.labelFour?.isSelected = selected
                binding?.labelFour?.let { updateDayTextColor(it) }
            }
            Calendar.MONDAY -> {
                binding?.labelTwo?.isSelected = selected
                binding?.labelTwo?.let { updateDayTextColor(it) }
            }

            Calendar.TUESDAY -> {
                binding?.labelSix?.isSelected = selected
                binding?.labelSix?.let { updateDayTextColor(it) }
            }
            Calendar.WEDNESDAY -> {
                binding?.labelSeven?.isSelected = selected
                binding?.labelSeven?.let { updateDayTextColor(it) }
            }

            Calendar.THURSDAY -> {
                binding?.labelFive?.isSelected = selected
                binding?.labelFive?.let { updateDayTextColor(it) }
            }

            Calendar.FRIDAY -> {
                binding?.labelOne?.isSelected = selected
                binding?.labelOne?.let { updateDayTextColor(it) }
            }

            Calendar.SATURDAY -> {
                binding?.labelThree?.isSelected = selected
                binding?.labelThree?.let { updateDayTextColor(it) }
            }
        }
    }

    /**
     * Redraws all seven days from Calendar.SUNDAY (1) to SATURDAY (7). An empty array clears every
     * label. Otherwise a day is selected only if the array maps it to its own constant: get(2) ==
     * 2 selects Monday, while a missing key returns 0 and leaves the day unselected.
     */
    override fun showRepeatDays(daysRepeat: SparseIntArray) {
        val size = daysRepeat.size()
        for (i in Calendar.SUNDAY..Calendar.SATURDAY) {
            if (size == 0) {
                updateDayView(i, false)
            } else {
                val selected = daysRepeat.get(i) == i
                updateDayView(i, selected)
            }
        }
    }

    /**
     * Each day label flips its own selected state, recolors its inner day text view and reports
     * the new state. The label therefore changes at once, without waiting for the presenter to
     * redraw it.
     */
    private fun setupListeners(binding: SettingsFragmentBinding) {
        // iconOne closes the screen directly, but iconTwo only opens the delete confirmation; the
        // deletion itself starts in onDialogFragmentResult.
        binding.iconOne.setOnClickListener { activity?.finish() }
        binding.iconTwo.setOnClickListener { AlertDialogHelper.instance.showConfirmDeleteAlarmDialog(childFragmentManager) }
        // Shows or hides contentLayout together with the switch and reports the new state. This
        // listener also fires when setRepeatState changes isChecked in code, because
        // CompoundButton calls the listener on any state change.
        binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.onVibrateToggled(isChecked)
            binding.contentLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        binding.saveButton.setOnClickListener {
            presenter.onAlarmSaved()
        }
        binding.labelFour.setOnClickListener { view ->
            val isSelected = !view.isSelected
            view.isSelected = isSelected
            view.findViewById<FlexibleTextView>(R.id.day_sunday)
                    ?.let {
                        updateDayTextColor(it)
                    }
            notifyDayChanged(Calendar.SUNDAY, isSelected)
        }
        binding.labelTwo.setOnClickListener { view ->
            val isSelected = !view.isSelected
            view.isSelected = isSelected
            view.findViewById<FlexibleTextView>(R.id.day_monday)
                    ?.let {
                        updateDayTextColor(it)
                    }
            notifyDayChanged(Calendar.MONDAY, isSelected)
        }

        binding.labelSix.setOnClickListener { view ->
            val isSelected = !view.isSelected
            view.isSelected = isSelected
            view.findViewById<FlexibleTextView>(R.id.day_tuesday)
                    ?.let {
                        updateDayTextColor(it)
                    }
            notifyDayChanged(Calendar.TUESDAY, isSelected)
        }

        binding.labelSeven.setOnClickListener { view ->
            val isSelected = !view.isSelected
            view.isSelected = isSelected
            view.findViewById<FlexibleTextView>(R.id.day_wednesday)
                    ?.let {
                        updateDayTextColor(it)
                    }
            notifyDayChanged(Calendar.WEDNESDAY, isSelected)
        }

        binding.labelFive.setOnClickListener { view ->
            val isSelected = !view.isSelected
            view.isSelected = isSelected
            view.findViewById<FlexibleTextView>(R.id.day_thursday)
                    ?.let {
                        updateDayTextColor(it)
                    }
            notifyDayChanged(Calendar.THURSDAY, isSelected)
        }

        binding.labelOne.setOnClickListener { view ->
            val isSelected = !view.isSelected
            view.isSelected = isSelected
            view.findViewById<FlexibleTextView>(R.id.day_friday)
                    ?.let {
                        updateDayTextColor(it)
                    }
            notifyDayChanged(Calendar.FRIDAY, isSelected)
        }

        binding.labelThree.setOnClickListener { view ->
            val isSelected = !view.isSelected
            view.isSelected = isSelected
            view.findViewById<FlexibleTextView>(R.id.day_saturday)
                    ?.let {
                        updateDayTextColor(it)
                    }
            notifyDayChanged(Calendar.SATURDAY, isSelected)
        }


        // These ranges match what showHour writes: hours 1..12, minutes 0..59 in secondPicker, and
        // 0 or 1 in minutePicker. Each listener sends all three current values, using newVal for
        // its own picker. The PM flag is true when minutePicker is at index 1.
        binding.hourPicker.minValue = 1
        binding.hourPicker.maxValue = 12
        binding.hourPicker.setOnValueChangedListener { _, _, newVal ->
            presenter.onAlarmLabelChanged(newVal.toString(), binding.secondPicker.value.toString(), binding.minutePicker.value == 1)
        }

        binding.secondPicker.minValue = 0
        binding.secondPicker.maxValue = 59
        binding.secondPicker.setOnValueChangedListener { _, _, newVal ->
            presenter.onAlarmLabelChanged(binding.hourPicker.value.toString(), newVal.toString(), binding.minutePicker.value == 1)
        }

        // These are upper-cased localized labels. Their order in displayedValues makes index 0 AM
        // and index 1 PM, which the picker listeners and showHour rely on.
        val am = LanguageHelper.getString(PortfolioApp.instance, R.string.AM).toUpperCase()
        val pm = LanguageHelper.getString(PortfolioApp.instance, R.string.PM).toUpperCase()

        binding.minutePicker.minValue = 0
        binding.minutePicker.maxValue = 1
        binding.minutePicker.displayedValues = arrayOf(am, pm)
        binding.minutePicker.setOnValueChangedListener { _, _, newVal ->
            presenter.onAlarmLabelChanged(binding.hourPicker.value.toString(), binding.secondPicker.value.toString(), newVal == 1)
        }
    }

    /**
     * false logs add_alarm_view, and true logs edit_alarm_view.
     */
    private fun logScreenView(isEditing: Boolean) {
        if (!isEditing) {
            AnalyticsHelper.getOrCreateInstance().logEvent("add_alarm_view")
        } else {
            AnalyticsHelper.getOrCreateInstance().logEvent("edit_alarm_view")
        }
    }

    override fun setPresenter(presenter: AlarmContract.Presenter) {
        this.presenter = presenter
    }

    companion object {
        /**
         * Used as the log tag and returned by getTAG.
         */
        val TAG = EditAlarmFragment::class.java.simpleName

        fun newInstance(): EditAlarmFragment {
            return EditAlarmFragment()
        }
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun showSaveSuccess() {
        binding.get()?.iconTwo?.visibility = View.VISIBLE
    }

    override fun showDeleteSuccess() {
        if (!isActive) {
            return
        }
        AlertDialogHelper.instance.showFailDueToDeviceDisconnectedDialog(childFragmentManager)
    }

    override fun showSaveError() {
        // Returns early when isActive is false, so no dialog is opened through
        // childFragmentManager in that state.
        if (!isActive) {
            return
        }
        AlertDialogHelper.instance.showDeviceSetDataFailedDialog(childFragmentManager)
    }

    /**
     * The color follows the view's current isSelected flag, so callers set isSelected first and
     * call this afterwards.
     */
    fun updateDayTextColor(textView: TextView) {
        if (textView.isSelected) {
            textView.setTextColor(selectedColor)
        } else {
            textView.setTextColor(unselectedColor)
        }
    }

    override fun shouldHideToolbar(): Boolean {
        return true
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    /**
     * The watch refused the alarms for want of these permissions: the user is told which.
     */
    override fun setPermissions(vararg permissionCodes: PermissionCodes) {
        PermissionManager.instance.showPermissionErrors(context, ArrayList(permissionCodes.toList()))
    }

    override fun showAlarm(alarm: Alarm, isSuccess: Boolean) {
        FLogger.local.d(TAG, "showSetAlarmComplete: alarm = $alarm, isSuccess = $isSuccess")
        // On success the screen closes. On failure, a dialog is shown, and confirming it closes
        // the screen through onDialogFragmentResult.
        if (isSuccess) {
            activity?.finish()
        } else {
            if (!isActive) {
                return
            }
            AlertDialogHelper.instance.showSetAlarmFailedDialog(childFragmentManager)
        }
    }

    /**
     * Only the positive button of the delete confirmation asks the presenter to delete, and only
     * the OK button of the set-failed dialog closes the screen. Other tags and result codes do
     * nothing here beyond the base class handling.
     */
    override fun onDialogFragmentResult(tag: String, resultCode: Int, result: Intent?) {
        super.onDialogFragmentResult(tag, resultCode, result)
        when (tag) {
            "CONFIRM_DELETE_ALARM" -> {
                when (resultCode) {
                    R.id.fb_button_positive -> presenter.onAlarmDeleted()
                }
            }
            "CONFIRM_SET_ALARM_FAILED" -> {
                when (resultCode) {
                    R.id.fb_button_ok -> activity?.finish()
                }
            }
        }
    }

    override fun setVibrateState(isOn: Boolean) {
        binding.get()?.titleText?.let {
            it.text = LanguageHelper.getString(PortfolioApp.instance, if (!isOn) R.string.NONE else R.string.New)
        }
        logScreenView(isOn)
    }

    /**
     * Sets the switch and the content visibility directly. The switch's listener can also fire
     * here and pass the state back to presenter.onVibrateToggled.
     */
    override fun setRepeatState(isRepeat: Boolean) {
        binding.get()?.enableSwitch?.isChecked = isRepeat
        binding.get()?.contentLayout?.let {
            it.visibility = if (isRepeat) View.VISIBLE else View.GONE
        }
    }

    /**
     * When enabled, save is drawn in activeColorPrimary; when disabled, it is drawn in
     * primaryDarkColor.
     */
    override fun setSnoozeState(isEnabled: Boolean) {
        binding.get()?.saveButton?.isEnabled = isEnabled
        binding.get()?.saveButton?.let {
            it.setBackgroundColor(if (isEnabled)
                ContextCompat.getColor(PortfolioApp.instance, R.color.activeColorPrimary)
            else ContextCompat.getColor(PortfolioApp.instance, R.color.primaryDarkColor))
        }
    }

    override fun exit() {
        activity?.finish()
    }

    /**
     * Lazily created map from view id to the found view. onDestroyView clears it, so lookups after
     * a new view is created search the new hierarchy instead of returning old views.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null looks the same as a missing entry, so an id that is not found is searched
        // again on every call. While the fragment has no view, the method returns null and caches
        // nothing.
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val view = view ?: return null
            cachedView = view.findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    // Splits minutes since midnight into 12-hour clock picker values
    override fun showHour(minutes: Int) {
        // For 750, hour 12 becomes 0 with PM set, then 12, with minute 30, giving 12:30 PM. For 0,
        // the result is 12:00 AM. For 1439, hour 23 becomes 11 with PM set and minute 59, giving
        // 11:59 PM.
        var hour = minutes / 60
        var isPM = 0
        if (hour >= 12) {
            hour -= 12
            isPM = 1
        }
        if (hour == 0) {
            hour = 12
        }
        binding.get()?.let { binding ->
            binding.hourPicker.value = hour
            binding.secondPicker.value = minutes % 60
            binding.minutePicker.value = isPM
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates fragment_alarm with the fragment's data binding component and wires listeners
        // on the raw binding. It then stores the binding in AutoClearedValue and returns its root;
        // the !! on get() throws if that yields null.
        val binding = DataBindingUtil.inflate<SettingsFragmentBinding>(inflater, R.layout.fragment_alarm, container, false, dataBindingComponent)
        setupListeners(binding)
        this.binding = AutoClearedValue(this, binding)
        return this.binding.get()!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        // Stops the presenter and ends the tracking session when the screen leaves the foreground.
        // onResume starts both again, so each visible period has one start and one stop.
        presenter.stop()
        trackingSession?.end("")
    }

    override fun onResume() {
        super.onResume()

        presenter.start()
        trackingSession?.start()
    }
}
