/*
 * Lets the user edit daily activity goals by picking one of four goal tiles and typing a value
 * into either a single number field or an hours/minutes pair for sleep. Which goal type each tile
 * holds depends on whether the presenter reports a DIANA device, and that choice also decides
 * which tile a value is read from or written to. Text watchers parse and clamp each edit, then
 * push it to the presenter through setGoal. The presenter calls back through the View2 methods to
 * fill tiles, show errors, or finish the screen. The presenter must be set before onCreateView,
 * and the binding is reachable only after onCreateView stores it, so every helper silently does
 * nothing until then.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.room.fitness.ActivitySettings
import com.portfolio.platform.enums.GoalType
import com.portfolio.platform.view.CustomEditGoalView

class ProfileGoalEditFragment : BaseFragment(), ProfileGoalEditContract.View2,
        AlertDialogFragment.DialogListener {

    /**
     * Must be set through setPresenter before onCreateView and onResume, or the lateinit access
     * throws; onCreateView checks it before reading the device type.
     */
    lateinit var mPresenter: ProfileGoalEditContract.Presenter
    /**
     * Chooses the tile layout: on DIANA the tiles hold steps, active time, calories and sleep;
     * otherwise they hold steps, calories, sleep and goal tracking.
     */
    private var isDianaDevice = false
    /**
     * The goal currently being edited; watchers and applyGoalValue tag every setGoal call with it,
     * and it changes only when updateGoalSelection gets a non-null type.
     */
    private var goalType = GoalType.TOTAL_STEPS

    /**
     * Stays null until the end of onCreateView, so any call that arrives earlier finds no binding
     * and does nothing.
     */
    private var bindingRef: AutoClearedValue<GoalEditBinding>? = null

    companion object {
        val TAG: String = ProfileGoalEditFragment::class.java.simpleName

        fun newInstance(): ProfileGoalEditFragment {
            return ProfileGoalEditFragment()
        }
    }

    /**
     * Combines hours and minutes into total minutes, capped at 960. Example: 16 h 30 min gives
     * 990, which is cut to 960, and the inputs are reset to 16 and 0. If there is no binding it
     * returns 0.
     */
    private fun updateSleepGoal(minute: Int, hour: Int): Int {
        FLogger.INSTANCE.getLocal().d(TAG, "updateSleepGoal minute: $minute hour: $hour")
        var value = minute + hour * 60
        bindingRef?.get()?.apply {
            // 960 minutes = 16 hours, the largest allowed sleep goal
            if (value > 960) {
                value = 960
                minInput.setText("0")
                maxInput.setText(16.toString())
            }
        } ?: return 0
        return value
    }

    /**
     * Switches between the single goal field and the hours/minutes pair. When showing the pair, it
     * preloads the pair from the sleep tile's value, which is in minutes.
     */
    private fun toggleSleepGoalEdit(isShow: Boolean) {
        FLogger.INSTANCE.getLocal().d(TAG, "showSleepGoalEdit")
        bindingRef?.get()?.apply {
            val context = PortfolioApp.instance
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (isShow) {
                secondRow.visibility = View.VISIBLE
                firstRow.visibility = View.GONE
                maxInput.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
                minInput.setTextColor(ContextCompat.getColor(context, R.color.silver))
                maxInput.setFilters(arrayOf(InputFilter.LengthFilter(2)))
                minInput.setFilters(arrayOf(InputFilter.LengthFilter(2)))
                labelThree.text = getString(R.string.goal_tracking_mod_sleep_off_hours_header)
                labelFour.text = getString(R.string.goal_tracking_mod_sleep_off_minutes_header)
                // The sleep tile is editGoalFour on DIANA and editGoalThree otherwise, matching
                // the types set in onCreateView. Example: 450 minutes gives hour 7.
                val hour: Int = if (isDianaDevice) {
                    this.editGoalFour.mValue / 60
                } else {
                    this.editGoalThree.mValue / 60
                }
                // This holds the full minute total, not only the remainder; the modulo below
                // reduces it, so 450 becomes 30.
                val minutes: Int = if (isDianaDevice) {
                    this.editGoalFour.mValue
                } else {
                    this.editGoalThree.mValue
                }
                maxInput.setText(hour.toString())
                minInput.setText((minutes % 60).toString())
                imm.showSoftInput(maxInput, InputMethodManager.SHOW_IMPLICIT)
            } else {
                secondRow.visibility = View.GONE
                firstRow.visibility = View.VISIBLE
                goalInput.setSelection(goalInput.text!!.length)
                goalInput.requestFocus()
                imm.showSoftInput(goalInput, InputMethodManager.SHOW_IMPLICIT)
            }
            // Posted to the view's queue so the scroll runs after the visibility changes above are
            // handled.
            scrollView.post(GoalScrollRunnable(this))
        }
    }

    /**
     * The first argument true gives maxInput the primary color and dims minInput; the second
     * argument true does the reverse; if neither is true, both use the primary color. The first
     * case wins when both are true.
     */
    private fun updateSleepColors(isMinFocus: Boolean, isMaxFocus: Boolean) {
        bindingRef?.get()?.apply {
            val context = PortfolioApp.instance
            when {
                isMinFocus -> {
                    this.maxInput.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
                    this.minInput.setTextColor(ContextCompat.getColor(context, R.color.silver))
                }
                isMaxFocus -> {
                    this.maxInput.setTextColor(ContextCompat.getColor(context, R.color.silver))
                    this.minInput.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
                }
                else -> {
                    this.maxInput.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
                    this.minInput.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
                }
            }
        }
    }

    /**
     * A null type leaves goalType unchanged, and bindGoalType then returns at once. Each tile
     * stays selected only if its own type equals the given one.
     */
    private fun updateGoalSelection(selectedGoal: GoalType?) {
        bindingRef?.get()?.apply {
            if (selectedGoal != null) {
                goalType = selectedGoal
            }
            editGoalOne.isSelected = editGoalOne.mGoalType == selectedGoal
            editGoalTwo.isSelected = (editGoalTwo.mGoalType == selectedGoal)
            editGoalThree.isSelected = (editGoalThree.mGoalType == selectedGoal)
            editGoalFour.isSelected = (editGoalFour.mGoalType == selectedGoal)
            bindGoalType(selectedGoal)
        }
    }

    /**
     * Retitles the screen and loads the input from the tile that holds the given type in the
     * current layout. The length filters limit how many characters can be typed.
     */
    private fun bindGoalType(goalType: GoalType?) {
        bindingRef?.get()?.apply {
            val context = PortfolioApp.instance
            // A null type leaves the view untouched.
            when (goalType ?: return) {
                GoalType.TOTAL_STEPS -> {
                    headerText.text = getString(R.string.profile_goal_steps_header)
                    labelOne.text = getString(R.string.daily_steps_goal_header)
                    goalInput.setTextColor(ContextCompat.getColor(context, R.color.red))
                    goalInput.setFilters(arrayOf(InputFilter.LengthFilter(7)))
                    goalInput.setText(editGoalOne.value.toString())
                    labelTwo.visibility = View.GONE
                    toggleSleepGoalEdit(false)
                }
                GoalType.CALORIES -> {
                    headerText.text = getString(R.string.profile_goal_calories_header)
                    labelOne.text = getString(R.string.daily_calories_burned_goal_header)
                    goalInput.setTextColor(ContextCompat.getColor(context, R.color.orange))
                    goalInput.setFilters(arrayOf(InputFilter.LengthFilter(7)))
                    // On DIANA, calories live in editGoalThree; otherwise they live in
                    // editGoalTwo.
                    goalInput.setText(if (isDianaDevice) editGoalThree.value.toString() else editGoalTwo.value.toString())
                    labelTwo.visibility = View.GONE
                    toggleSleepGoalEdit(false)
                }
                GoalType.ACTIVE_TIME -> {
                    headerText.text = getString(R.string.profile_goal_active_time_header)
                    labelOne.text = getString(R.string.active_time_goal_header)
                    goalInput.setTextColor(ContextCompat.getColor(context, R.color.medium_purple))
                    goalInput.setFilters(arrayOf(InputFilter.LengthFilter(5)))
                    goalInput.setText(editGoalTwo.value.toString())
                    labelTwo.visibility = View.GONE
                    toggleSleepGoalEdit(false)
                }
                // Sleep never fills goalInput; its value is shown through the hours/minutes pair
                // instead.
                GoalType.TOTAL_SLEEP -> {
                    headerText.text = getString(R.string.clock_model_sleep)
                    labelOne.text = getString(R.string.sleep_goal_header)
                    goalInput.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
                    toggleSleepGoalEdit(true)
                }
                GoalType.GOAL_TRACKING -> {
                    headerText.text = getString(R.string.active_minutes_header)
                    labelOne.text = getString(R.string.goal_tracking_title)
                    goalInput.setTextColor(ContextCompat.getColor(context, R.color.text_color))
                    goalInput.setFilters(arrayOf(InputFilter.LengthFilter(7)))
                    goalInput.setText(editGoalFour.value.toString())
                    labelTwo.visibility = View.VISIBLE
                    labelTwo.text = getString(R.string.goal_tracking_mod_stand_edit_header)
                    toggleSleepGoalEdit(false)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Caps the typed value per goal type and forwards it to the presenter. Example: 60000 steps is
     * over 50000, so 50000 is sent, written back into the field, and a warning dialog names the
     * limit.
     */
    private fun applyGoalValue(value: Int) {
        var finalValue = value
        bindingRef?.get()?.apply {
            var isValueError = false
            // This default is the cap used for GOAL_TRACKING, which sets no maxValue of its own.
            var maxValue = 999
            when (goalType) {

                GoalType.TOTAL_STEPS -> {
                    if (value > 50000) {
                        maxValue = 50000
                        isValueError = true
                    }
                }
                GoalType.CALORIES -> {
                    if (value > 4800) {
                        maxValue = 4800
                        isValueError = true
                    }
                }
                GoalType.ACTIVE_TIME -> {
                    if (finalValue > 480) {
                        maxValue = 480
                        isValueError = true
                    }
                }
                GoalType.GOAL_TRACKING -> {
                    if (finalValue > 999) {
                        isValueError = true
                    }
                }
                else -> {
                    isValueError = false
                }
            }
            if (isValueError) {
                finalValue = maxValue
                mPresenter.setGoal(finalValue, goalType)
                // Changing the text runs the goalInput watchers again with the capped value, which
                // is then within range and is sent once more.
                this.goalInput.setText(NumberFormatUtils.formatNumber(finalValue))
                AlertDialogHelper.instance.showGoalTrackingWarningDialog(childFragmentManager, goalType, finalValue)
                return
            }
            mPresenter.setGoal(finalValue, goalType)
        }
    }

    override fun setPresenter(presenter: ProfileGoalEditContract.Presenter) {
        this.mPresenter = presenter
    }

    /**
     * Hides the progress dialog and closes the hosting activity with its exit transition.
     */
    override fun showStepsGoal() {
        hideProgressDialog()
        activity?.supportFinishAfterTransition()
    }

    /**
     * Ignored when the fragment is not active; otherwise it shows the unsaved-change alert.
     */
    override fun showCaloriesGoal() {
        if (!isActive) {
            return
        }
        hideProgressDialog()
        AlertDialogHelper.instance.showUnsavedChangeAlertDialog(childFragmentManager)
    }

    /**
     * Hides both input rows but keeps their space in the layout.
     */
    override fun showActiveTimeGoal() {
        bindingRef?.get()?.apply {
            firstRow.visibility = View.INVISIBLE
            secondRow.visibility = View.INVISIBLE
        }
    }

    /**
     * Fills the tiles from stored settings according to the layout. It then runs the current
     * selection again so the input field shows the new values.
     */
    override fun showActivitySettings(currentSettings: ActivitySettings) {
        bindingRef?.get()?.apply {
            editGoalOne.value = currentSettings.currentStepGoal
            if (isDianaDevice) {
                editGoalTwo.value = currentSettings.currentActiveTimeGoal
                editGoalThree.value = currentSettings.currentCaloriesGoal
            } else {
                editGoalTwo.value = currentSettings.currentCaloriesGoal
            }
            updateGoalSelection(goalType)
        }
    }

    /**
     * Splits a minute total into the hours and minutes inputs. Example: 450 becomes 7 and 30. The
     * text changes also fire those inputs' watchers before this sends the value as a sleep goal.
     */
    override fun showStepsValue(value: Int) {
        bindingRef?.get()?.let {
            it.maxInput.setText((value / 60).toString())
            it.minInput.setText((value % 60).toString())
            mPresenter.setGoal(value, GoalType.TOTAL_SLEEP)
        }
    }

    /**
     * Writes to the tile typed as sleep in onCreateView: editGoalFour on DIANA, editGoalThree
     * otherwise.
     */
    override fun showCaloriesValue(value: Int) {
        bindingRef?.get()?.apply {
            if (isDianaDevice) {
                editGoalFour.value = value
            } else {
                editGoalThree.value = value
            }
        }
    }

    /**
     * Only non-DIANA layouts use this; there editGoalFour is the goal-tracking tile.
     */
    override fun showActiveTimeValue(value: Int) {
        bindingRef?.get()?.let {
            if (!isDianaDevice) {
                it.editGoalFour.value = value
            }
        }
    }

    override fun showGoalError(code: Int, message: String) {
        hideProgressDialog()
        AlertDialogHelper.instance.showResponseErrorDialog(code, message, childFragmentManager)
    }

    /**
     * Routes a value to the tile holding that type in the current layout; unknown types are
     * ignored.
     */
    override fun showGoal(value: Int, type: GoalType) {
        bindingRef?.get()?.let {
            when (type) {

                GoalType.TOTAL_STEPS -> {
                    it.editGoalOne.value = value
                }
                GoalType.CALORIES -> {
                    if (isDianaDevice) it.editGoalThree.value = value else it.editGoalTwo.value = value
                }
                GoalType.ACTIVE_TIME -> {
                    it.editGoalTwo.value = value
                }
                GoalType.TOTAL_SLEEP -> {
                    if (isDianaDevice) it.editGoalFour.value = value else it.editGoalThree.value = value
                }
                GoalType.GOAL_TRACKING -> {
                    it.editGoalFour.value = value
                }
                else -> {
                }
            }
        }
    }

    override fun onDialogFragmentResult(tag: String, result: Int, bundle: Intent?) {
        // Results with no tag are dropped, and nothing happens once the fragment has no activity.
        if (tag.isEmpty()) {
            return
        }
        activity?.let {
            when (tag) {

                "UNSAVED_CHANGE" -> when (result) {

                    2131362864 -> it.finish()
                    2131362942 -> {
                        showProgressDialog()
                        mPresenter.onActiveTimeGoalChanged()
                    }
                    else -> {
                    }
                }
                "NO_INTERNET_CONNECTION" -> when (result) {
                    2131362864 -> it.finish()
                    else -> {
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Always returns true, so the back press counts as handled. The presenter is told only while
     * the activity is neither finishing nor destroyed. The back icon uses this path too.
     */
    override fun onActivityBackPressed(): Boolean {
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                mPresenter.onCaloriesGoalChanged()
            }
        }
        return true
    }

    /**
     * Starts the presenter and the tracking session; onStop stops both, keeping them paired across
     * resume and stop.
     */
    override fun onResume() {
        FLogger.INSTANCE.getLocal().d(TAG, "onResume")
        super.onResume()
        mPresenter.start()
        getTrackingSession()?.start()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
        getTrackingSession()?.end("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<GoalEditBinding>(inflater, R.layout.fragment_profile_goals_edit,
                container, false, dataBindingComponent)
        // Without a presenter the tile types stay unset and isDianaDevice stays false.
        if (this::mPresenter.isInitialized) {
            isDianaDevice = mPresenter.deviceType == FossilDeviceSerialPatternUtil.DEVICE.DIANA
            if (isDianaDevice) {
                binding.apply {
                    editGoalOne.setType(GoalType.TOTAL_STEPS)
                    editGoalTwo.setType(GoalType.ACTIVE_TIME)
                    editGoalThree.setType(GoalType.CALORIES)
                    editGoalFour.setType(GoalType.TOTAL_SLEEP)
                }
            } else {
                binding.apply {
                    editGoalOne.setType(GoalType.TOTAL_STEPS)
                    editGoalTwo.setType(GoalType.CALORIES)
                    editGoalThree.setType(GoalType.TOTAL_SLEEP)
                    editGoalFour.setType(GoalType.GOAL_TRACKING)
                }
            }
        }

        // All four tiles share one handler that selects the tile's own goal type.
        binding.editGoalOne.setOnClickListener { v ->
            updateGoalSelection((v as CustomEditGoalView).mGoalType)
        }
        binding.editGoalTwo.setOnClickListener { v ->
            updateGoalSelection((v as CustomEditGoalView).mGoalType)
        }
        binding.editGoalThree.setOnClickListener { v ->
            updateGoalSelection((v as CustomEditGoalView).mGoalType)
        }
        binding.editGoalFour.setOnClickListener { v ->
            updateGoalSelection((v as CustomEditGoalView).mGoalType)
        }
        // Colors change only while editing sleep, and the colors reflect which of the two fields
        // has focus.
        binding.maxInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (goalType == GoalType.TOTAL_SLEEP) {
                updateSleepColors(hasFocus, binding.minInput.isFocused)
            }
        }
        // Unlike the hours field, this listener recolors the fields for any goal type. Focusing
        // minutes while hours already reads 16 warns that 16 hours is the limit; the hours text
        // must parse as an Int or toInt throws.
        binding.minInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            updateSleepColors(binding.maxInput.isFocused, hasFocus)
            if (hasFocus) {
                when (binding.maxInput.text.toString().toInt()) {
                    16 -> {
                        mPresenter.onStepsGoalChanged()
                        AlertDialogHelper.instance
                                .showGoalTrackingWarningDialog(childFragmentManager, GoalType.TOTAL_SLEEP, 16)
                    }
                }
            }
        }
        // Formats goalInput as the user types and sends the parsed number through applyGoalValue.
        binding.goalInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        var progress: Int = NumberFormatUtils.parseNumber(s.toString())
                        // Strips a leading zero: for example, "05" parses to 5 and is rewritten as
                        // "5".
                        if (progress <= 9 && s.length > 1) {
                            binding.goalInput.setText(progress.toString())
                        }
                        applyGoalValue(progress)
                    } else {
                        // An emptied field is reset to "0", which fires these callbacks again with
                        // a non-empty value.
                        binding.goalInput.setText(0.toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        // The watcher detaches while it rewrites the text, so its own setText does
                        // not call it again in a loop; it is added back afterwards.
                        binding.goalInput.removeTextChangedListener(this)
                        var editTextGoal = s.toString()
                        // Commas are removed so that toInt can parse the digits before
                        // formatNumber rewrites them.
                        if (editTextGoal.contains(",")) {
                            editTextGoal = editTextGoal.replace(",".toRegex(), "")
                        }
                        binding.goalInput.setText(NumberFormatUtils.formatNumber(editTextGoal.toInt()))
                        binding.goalInput.setSelection(binding.goalInput.text!!.length)
                        binding.goalInput.addTextChangedListener(this)
                    } else {
                        binding.goalInput.setText(0.toString())
                    }
                }
            }
        })
        // Handles the hours field: it strips a leading zero, caps hours at 16 with a warning, adds
        // the current minutes (0 if the minutes field is empty), and sends the total through
        // updateSleepGoal.
        binding.maxInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        var goal = s.toString().toInt()
                        if (goal <= 9 && s.length > 1) {
                            binding.maxInput.setText(goal.toString())
                        }
                        if (goal > 16) {
                            goal = 16
                            binding.maxInput.setText(16.toString())
                            AlertDialogHelper.instance
                                    .showGoalTrackingWarningDialog(childFragmentManager, goalType, 16)
                        }
                        var minute = 0
                        if (binding.minInput.text!!.isNotEmpty()) {
                            minute = binding.minInput.text.toString().toInt()
                        }
                        mPresenter.setGoal(updateSleepGoal(minute, goal), goalType)
                    } else {
                        binding.maxInput.setText(0.toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Handles the minutes field. For sleep it caps minutes at 59 (75 becomes 59) and adds the
        // hours through updateSleepGoal before sending the total. For any other goal type it sends
        // the raw number as is.
        binding.minInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        var minute = s.toString().toInt()
                        if (minute <= 9 && s.length > 1) {
                            binding.minInput.setText(minute.toString())
                        }
                        if (goalType == GoalType.TOTAL_SLEEP) {
                            if (minute > 59) {
                                minute = 59
                                binding.minInput.setText(minute.toString())
                            }
                            var hour = 0
                            if (binding.minInput.text!!.isNotEmpty()) {
                                hour = binding.maxInput.text.toString().toInt()
                            }
                            minute = updateSleepGoal(minute, hour)
                        }
                        mPresenter.setGoal(minute, goalType)
                    } else {
                        binding.minInput.setText(0.toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.backIcon.setOnClickListener { onActivityBackPressed() }
        // The binding is stored only here, after every listener is attached; the listeners use the
        // local binding directly.
        bindingRef = AutoClearedValue(this, binding)
        initTrackingSession("set_goal_view")
        return binding.root
    }
}
