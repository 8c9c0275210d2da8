/*
 * Edits a user's goals (steps, calories, active time, sleep, goal-tracking target), keeping a
 * saved copy of each next to the edited one. start() observes three repository LiveData streams to
 * load the saved values, setGoal changes only the edited values, and stop() removes those
 * observers. Saving runs as a chain: onActiveTimeGoalChanged updates the goal-tracking setting for
 * non-DIANA devices, then saveSleepGoal, then saveActivityGoal, which stores the step goal on the
 * active device and clears the user's default-goals flag. Any failure shows an error and
 * resetGoals puts back the saved values. Every observer uses the view cast to BaseFragment as its
 * lifecycle owner, so the view must be one.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.GoalSetting
import com.portfolio.platform.data.model.room.fitness.ActivitySettings
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.GoalType
import com.portfolio.platform.enums.Status
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileGoalEditPresenter(
        private val mView: ProfileGoalEditContract.View2,
        private val mSummariesRepository: SummariesRepository,
        private val mSleepSummariesRepository: SleepSummariesRepository,
        private val mGoalTrackingRepository: GoalTrackingRepository,
        private val mUserRepository: UserRepository
) : ProfileGoalEditContract.Presenter() {
    /**
     * Starts as an empty MutableLiveData so stop() can remove observers even if start() never ran.
     */
    private var activitySettingsLiveData: LiveData<Resource<ActivitySettings>> = MutableLiveData<Resource<ActivitySettings>>()
    /**
     * Saved activity goals, in the constructor order used below: 5000 steps, 140 calories, 30
     * active time, until the repository delivers real values.
     */
    private var savedActivitySettings: ActivitySettings = ActivitySettings(5000, 140, 30)
    /**
     * Edited activity goals; kept as a separate instance so setGoal never changes the saved copy.
     */
    private var activitySettings: ActivitySettings = ActivitySettings(5000, 140, 30)
    /**
     * The "original" fields hold the last loaded value and the "current" fields hold the edit;
     * both start from the same default.
     */
    private var originalSleepGoal: Int = 480
    private var currentSleepGoal: Int = 480
    private var originalGoalTrackingTarget: Int = 8
    private var currentGoalTrackingTarget: Int = 8
    private var lastSleepGoalLiveData: LiveData<Resource<Int>> = MutableLiveData<Resource<Int>>()
    private var lastGoalSettingLiveData: LiveData<Resource<Int>> = MutableLiveData<Resource<Int>>()
    /**
     * Read once at construction, so a later change of active device is not picked up by this
     * presenter.
     */
    private var mCurrentDeviceType = FossilDeviceSerialPatternUtil.getDeviceBySerial(PortfolioApp.instance.getActiveDeviceSerial())

    companion object {
        private val TAG = ProfileGoalEditPresenter::class.java.simpleName
    }

    override fun getDeviceType(): FossilDeviceSerialPatternUtil.DEVICE? = mCurrentDeviceType

    fun registerPresenter() {
        mView.setPresenter(this)
    }

    /**
     * The repository LiveData is observed inside the launched coroutine; each status is handled
     * when the view's lifecycle delivers it.
     */
    fun saveSleepGoal(): Job {
        return coroutineScope.launch {
            var liveData = mSleepSummariesRepository.updateLastSleepGoal(currentSleepGoal)
            liveData.observe(getView() as BaseFragment, Observer {
                FLogger.local.d(TAG, "saveSleepGoal observe")
                when (it?.status) {
                    Status.DATABASE_LOADING -> {

                    }
                    Status.SUCCESS -> {
                        // A SUCCESS with null data keeps the observer attached, so a later
                        // emission can still continue the chain.
                        if (it.data != null) {
                            // then save the activity goal
                            saveActivityGoal()
                            // Removing observers after chaining keeps a repeated SUCCESS emission
                            // from saving the activity goals twice.
                            liveData.removeObservers(getView() as BaseFragment)
                        }
                    }
                    Status.ERROR -> {
                        // Assumes ERROR results always carry both a code and a message; a null in
                        // either throws here.
                        getView().showGoalError(it.code!!, it.message!!)
                        liveData.removeObservers(getView() as BaseFragment)
                        // Restores the edited goals to the saved values so the screen matches what
                        // is stored.
                        resetGoals()
                    }
                    else -> {
                    }
                }
            })
        }
    }

    /**
     * Reached only after the sleep goal has saved; it is the last step of the save chain.
     */
    private fun saveActivityGoal() {
        FLogger.local.d("XXX", "saveActivityGoal $activitySettings")
        val liveData = mSummariesRepository.updateActivitySettings(activitySettings)
        liveData.observe(getView() as BaseFragment, Observer {
            FLogger.local.d(TAG, "saveActivityGoal status ${it?.status}")
            when (it?.status) {
                Status.DATABASE_LOADING -> {

                }
                Status.SUCCESS -> {
                    if (it.data != null) {
                        // store the step goal for the active device
                        persistActivitySettings(activitySettings)
                        // the user no longer uses the default goals
                        checkUserUsingDefaultGoal()
                        liveData.removeObservers(getView() as BaseFragment)
                    }
                }
                Status.ERROR -> {
                    getView().showGoalError(it.code!!, it.message!!)
                    liveData.removeObservers(getView() as BaseFragment)
                    resetGoals()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Passes the stored sleep goal value, not an edited value, to showStepsValue.
     */
    override fun onStepsGoalChanged() {
        mView.showStepsValue(originalSleepGoal)
    }

    /**
     * For example, after setGoal(8000, TOTAL_STEPS) over a saved 5000 the calories goal view is
     * shown; with no edits the steps goal view is shown.
     */
    override fun onCaloriesGoalChanged() {
        if (hasUnsavedChanges()) {
            mView.showCaloriesGoal()
        } else {
            mView.showStepsGoal()
        }
    }

    /**
     * Starts the save chain; a failure at any step stops the later steps from running.
     */
    override fun onActiveTimeGoalChanged() {
        if (getDeviceType() != FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
            // save goal tracking target for non Diana device, then the sleep goal
            coroutineScope.launch {
                withContext(defaultDispatcher) {
                    val goalSetting = GoalSetting(currentGoalTrackingTarget)
                    mGoalTrackingRepository.updateGoalSetting(goalSetting, object : GoalTrackingRepository.UpdateGoalSettingCallback {
                        override fun onSuccess(response: ApiSuccessResponse<GoalSetting>) {
                            saveSleepGoal()
                        }

                        override fun onFail(error: ApiErrorResponse<GoalSetting>) {
                            // A missing server error gives an empty message, not a null.
                            getView().showGoalError(error.code, error.serverError?.message ?: "")
                            resetGoals()
                        }
                    })
                }
            }
        } else {
            // save sleep goal for Diana
            saveSleepGoal()
        }
    }

    /**
     * Reads the user off the caller's dispatcher and writes back only when the flag is still set,
     * so users who already changed it cause no update.
     */
    private fun checkUserUsingDefaultGoal(): Job {
        return coroutineScope.launch {
            val user = withContext(defaultDispatcher) {
                mUserRepository.getCurrentUser()
            }
            if (user != null && user.useDefaultGoals) {
                user.useDefaultGoals = false
                withContext(defaultDispatcher) {
                    mUserRepository.updateUser(user, true)
                }
            }
        }
    }

    // Whether any goal differs from its saved value
    private fun hasUnsavedChanges(): Boolean {
        // Compared field by field because the edited settings are a separate copy of the saved
        // ones.
        val activitySettingsIdentical = activitySettings.currentStepGoal == savedActivitySettings.currentStepGoal &&
                activitySettings.currentCaloriesGoal == savedActivitySettings.currentCaloriesGoal &&
                activitySettings.currentActiveTimeGoal == savedActivitySettings.currentActiveTimeGoal
        val sleepGoalIdentical = originalSleepGoal == currentSleepGoal
        val goalTrackingIdentical = originalGoalTrackingTarget == currentGoalTrackingTarget
        // True if any single value differs; e.g. only the sleep goal going from 480 to 420 is
        // enough.
        return !(activitySettingsIdentical && sleepGoalIdentical && goalTrackingIdentical)
    }

    private fun persistActivitySettings(activitySettings: ActivitySettings) {
        var serialNumber = PortfolioApp.instance.getActiveDeviceSerial()
        // Without an active device serial, the step goal is not stored on a device, but the view
        // is still refreshed.
        if (!TextUtils.isEmpty(serialNumber)) {
            PortfolioApp.instance.setDailyStepGoal(serialNumber, activitySettings.currentStepGoal)
        }
        mView.showStepsGoal()
    }

    private fun updateActivitySettings(activitySettings: ActivitySettings) {

        // Replaces the goals only when the incoming values differ from the saved ones. If the
        // saved steps are 5000 and the user has typed 8000, a repeat emission of 5000 keeps the
        // edit; an emission of 6000 sets both saved and edited to 6000 and drops the edit.
        if (activitySettings.currentStepGoal != savedActivitySettings.currentStepGoal ||
                activitySettings.currentCaloriesGoal != savedActivitySettings.currentCaloriesGoal ||
                activitySettings.currentActiveTimeGoal != savedActivitySettings.currentActiveTimeGoal) {
            // set the saved settings
            savedActivitySettings = activitySettings
            // the edited settings start as a copy of the saved ones
            this.activitySettings = ActivitySettings(activitySettings.currentStepGoal,
                    activitySettings.currentCaloriesGoal,
                    activitySettings.currentActiveTimeGoal)
        }
        mView.showActivitySettings(this.activitySettings)
    }

    private fun setSleepGoal(goal: Int) {
        // Same rule as the activity goals: a repeat of the loaded value keeps the edit, and a new
        // value overwrites both.
        if (goal != originalSleepGoal) {
            originalSleepGoal = goal
            currentSleepGoal = originalSleepGoal
        }
        mView.showCaloriesValue(currentSleepGoal)
    }

    private fun setGoalTrackingTarget(target: Int) {
        // For example, loaded 8 and edited 10: an emission of 8 keeps 10, while an emission of 12
        // sets both to 12.
        if (target != originalGoalTrackingTarget) {
            originalGoalTrackingTarget = target
            currentGoalTrackingTarget = originalGoalTrackingTarget
        }
        mView.showActiveTimeValue(currentGoalTrackingTarget)
    }

    override fun setGoal(value: Int, type: GoalType) {
        FLogger.local.d(TAG, "setSettingValue value=$value type=$type")
        // Only edited values change; a type not listed here changes nothing but is still passed to
        // the view.
        when (type) {
            GoalType.TOTAL_STEPS -> {
                activitySettings.currentStepGoal = value
            }
            GoalType.CALORIES -> {
                activitySettings.currentCaloriesGoal = value
            }
            GoalType.ACTIVE_TIME -> {
                activitySettings.currentActiveTimeGoal = value
            }
            GoalType.TOTAL_SLEEP -> {
                currentSleepGoal = value
            }
            GoalType.GOAL_TRACKING -> {
                currentGoalTrackingTarget = value
            }
            else -> {
            }
        }
        mView.showGoal(value, type)
    }

    /**
     * The three streams are independent and may emit in any order; loading states and results
     * without data are skipped.
     */
    override fun start() {
        mView.showActiveTimeGoal()
        lastGoalSettingLiveData = mGoalTrackingRepository.getLastGoalSetting()
        lastGoalSettingLiveData.observe(mView as BaseFragment, Observer {
            when (it?.status) {
                Status.DATABASE_LOADING -> {

                }
                else -> {
                    it?.data?.let {
                        setGoalTrackingTarget(it)
                    }
                }
            }
        })
        lastSleepGoalLiveData = mSleepSummariesRepository.getLastSleepGoal()
        lastSleepGoalLiveData.observe(mView as BaseFragment, Observer {
            when (it?.status) {
                Status.DATABASE_LOADING -> {

                }
                else -> {
                    it?.data?.let {
                        setSleepGoal(it)
                    }
                }
            }
        })
        activitySettingsLiveData = mSummariesRepository.getActivitySettings()
        activitySettingsLiveData.observe(mView as BaseFragment, Observer {
            when (it?.status) {
                Status.DATABASE_LOADING -> {

                }
                else -> {
                    it?.data?.let {
                        updateActivitySettings(it)
                    }
                }
            }
        })
    }

    /**
     * Detaches only the loading observers; observers added by the save chain remove themselves.
     */
    override fun stop() {
        FLogger.local.d(TAG, "stop")
        activitySettingsLiveData.removeObservers(mView as BaseFragment)
        lastSleepGoalLiveData.removeObservers(mView as BaseFragment)
        lastGoalSettingLiveData.removeObservers(mView as BaseFragment)
    }

    fun getView(): ProfileGoalEditContract.View2 {
        return mView
    }

    fun resetGoals() {
        // These direct assignments are what restore the edits. The three calls below compare the
        // saved values with themselves, so they only refresh the view.
        activitySettings = ActivitySettings(savedActivitySettings.currentStepGoal,
                savedActivitySettings.currentCaloriesGoal,
                savedActivitySettings.currentActiveTimeGoal)
        currentSleepGoal = originalSleepGoal
        currentGoalTrackingTarget = originalGoalTrackingTarget
        updateActivitySettings(savedActivitySettings)
        setSleepGoal(originalSleepGoal)
        setGoalTrackingTarget(originalGoalTrackingTarget)
    }
}
