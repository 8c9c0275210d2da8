/*
 * Runs a home dashboard screen: six tab cards sit above a RecyclerView pager of child dashboard
 * pages that only code can move, with summary rings and a pull-to-refresh bar that shows sync
 * progress. A presenter, handed in through setPresenter, drives the screen by calling the View2
 * methods, and this class calls back into it on tab clicks, refreshes and dialog results.
 * onCreateView must run first, because binding is lateinit; most presenter calls also need
 * setPresenter first, and onResume and onPause skip the presenter while it is unset. Sync progress
 * is a chain of animator stages 0, 1 and 2 tracked in progressState, and the end of stage 2 resets
 * it to -1. Whether the active device is DIANA decides which tab cards show and what each inner
 * ring measures.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.enums.GoalType
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.ui.debug.DebugActivity
import com.portfolio.platform.uirenew.pairing.instructions.PairingInstructionsActivity
import com.portfolio.platform.view.RingProgressBar
import com.portfolio.platform.view.swiperefreshlayout.CustomSwipeRefreshLayout
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import javax.inject.Inject

/**
 * Acts as the View2 for HomeDashboardContract, as a ToggleListener so a parent can report
 * visibility, and as the listener for dialogs shown on its child fragment manager.
 */
class HomeDashboardFragment : BasePermissionFragment(), ToggleListener, HomeDashboardContract.View2, AlertDialogFragment.DialogListener {
    /**
     * Assigned in onCreateView, so reading it earlier throws. get() can return null, and every use
     * here checks for that before touching views.
     */
    private lateinit var binding: AutoClearedValue<HomeDashboardBinding>
    @Inject
    lateinit var activityDetailRepository: DashboardActivityPresenter
    @Inject
    lateinit var activeTimeOverviewDayRepository: DashboardActiveTimePresenter
    @Inject
    lateinit var activitySummariesRepository: Settings
    @Inject
    lateinit var heartRateSummaryRepository: DashboardHeartRatePresenter
    @Inject
    lateinit var sleepSummariesRepository: DashboardSleepPresenter
    @Inject
    lateinit var goalTrackingRepository: Router
    /**
     * Set only by setPresenter. setupTabFragments, trackCurrentTab, onPause and onResume check
     * isInitialized first, but selectTab, cancelSyncProgress, updateRingProgressBars,
     * showSummaries and the click handlers call it directly and throw if it is unset.
     */
    private lateinit var presenter: HomeDashboardContract.Presenter
    /**
     * Pager pages by tab index: 0 activity, 1 active time, 2 calories, 3 heart rate, 4 goal
     * tracking, 5 sleep. selectTab, trackCurrentTab and the card click handlers all use these
     * indices.
     */
    private val tabFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Last index passed to selectTab, which also forwards it to presenter.onTabSelected.
     */
    private var currentTab = 0
    /**
     * Taken from srlCommon.headView in onViewCreated. It stays null if that view is not a
     * SyncHeadView, and showDeviceInfo then does nothing.
     */
    private var headView: SyncHeadView? = null
    /**
     * Holds the most recent animator from runSyncProgress so cancelSyncProgress can stop it.
     */
    private var syncAnimator: ObjectAnimator? = null
    /**
     * -1 means no sync animation; otherwise it holds the stage last started by runSyncProgress.
     * The end of the stage-2 slide-out resets it to -1, and onVisibilityChanged reads it.
     */
    private var progressState = -1

    /**
     * Runs when a runSyncProgress stage's animator ends. Stage 0 only keeps the bar visible and
     * waits for setProgressVisible to start stage 1. Stage 1 goes straight into stage 2. Stage 2
     * slides the bar out and ends the refresh. Any other state does nothing.
     */
    private fun animateSyncProgress(bar: ProgressBar, state: Int) {
        FLogger.INSTANCE.getLocal().d(TAG, "animateSyncProgressEnd " + bar)
        when (state) {
            0 -> bar.visibility = View.VISIBLE
            1 -> runSyncProgress(2)
            2 -> {
                // Moves the bar from its place up by its own height; for a bar 12 px tall, that is
                // 0 to -12 px on the y axis over 300 ms.
                val animation = TranslateAnimation(0.0f, 0.0f, 0.0f, -bar.height.toFloat())
                animation.duration = 300.toLong()
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // Resetting the progress and state here means the next sync starts from an
                        // empty bar, and onVisibilityChanged then sees -1 as idle.
                        bar.progress = 0
                        bar.visibility = View.INVISIBLE
                        progressState = -1
                    }

                    override fun onAnimationStart(animation: Animation) {
                    }
                })
                bar.startAnimation(animation)
                // Ends the refresh as soon as the slide starts, without waiting for the slide to
                // finish.
                binding.get()?.srlCommon?.completeRefresh()
            }
        }
    }

    /**
     * Gives a ring its icon and progress color by type. STEPS, CALORIES and SLEEP pick between two
     * colors depending on whether the active device is DIANA; GOAL and ACTIVE_TIME have one color
     * each. context!! throws if the fragment is not attached.
     */
    private fun setupRingProgress(bar: RingProgressBar, type: RingProgressBar.Type) {
        when (type) {
            RingProgressBar.Type.STEPS -> {
                bar.setIconSource(2131231173)
                if (presenter.getActiveDevice() == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
                    bar.setProgressColor(ContextCompat.getColor(context!!, 2131099805))
                } else {
                    bar.setProgressColor(ContextCompat.getColor(context!!, 2131099873))
                }
            }
            RingProgressBar.Type.CALORIES -> {
                bar.setIconSource(2131231170)
                if (presenter.getActiveDevice() == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
                    bar.setProgressColor(ContextCompat.getColor(context!!, 2131099797))
                } else {
                    bar.setProgressColor(ContextCompat.getColor(context!!, 2131099869))
                }
            }
            RingProgressBar.Type.SLEEP -> {
                bar.setIconSource(2131231172)
                if (presenter.getActiveDevice() == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
                    bar.setProgressColor(ContextCompat.getColor(context!!, 2131099803))
                } else {
                    bar.setProgressColor(ContextCompat.getColor(context!!, 2131099872))
                }
            }
            RingProgressBar.Type.GOAL -> {
                bar.setIconSource(2131231171)
                bar.setProgressColor(ContextCompat.getColor(context!!, 2131099870))
            }
            RingProgressBar.Type.ACTIVE_TIME -> {
                bar.setIconSource(2131231169)
                bar.setProgressColor(ContextCompat.getColor(context!!, 2131099799))
            }
        }
    }

    private fun setupTabFragments() {
        // Looks up pages by tag in the child fragment manager, so a page it already holds, for
        // example after recreation, is reused; only tags with no match get a new instance.
        val activitiesFragment = childFragmentManager.findFragmentByTag(DashboardActivityFragment.TAG)
        val activeTimeFragment = childFragmentManager.findFragmentByTag("DashboardActiveTimeFragment")
        val caloriesFragment = childFragmentManager.findFragmentByTag("DashboardCaloriesFragment")
        val heartRateFragment = childFragmentManager.findFragmentByTag(DashboardHeartRateFragment.TAG)
        val sleepFragment = childFragmentManager.findFragmentByTag(DashboardSleepFragment.TAG)
        val goalTrackingFragment = childFragmentManager.findFragmentByTag(DashboardGoalTrackingFragment.getTAG())
        val currentActiveFragment = activitiesFragment ?: DashboardActivityFragment.createInstance()
        val activeFragment = activeTimeFragment ?: DashboardActiveTimeFragment.create()
        val currentCaloriesFragment = caloriesFragment ?: DashboardCaloriesFragment()
        val currentHeartRateFragment = heartRateFragment ?: DashboardHeartRateFragment.newInstance()
        val currentSleepFragment = sleepFragment ?: DashboardSleepFragment.newInstance()
        val currentGoalTrackingFragment = goalTrackingFragment ?: DashboardGoalTrackingFragment.newInstance()
        // Clearing first keeps exactly six entries in index order, however many times this runs.
        tabFragments.clear()
        tabFragments.add(currentActiveFragment)
        tabFragments.add(activeFragment)
        tabFragments.add(currentCaloriesFragment)
        tabFragments.add(currentHeartRateFragment)
        tabFragments.add(currentGoalTrackingFragment)
        tabFragments.add(currentSleepFragment)
        val currentBinding = binding.get()
        if (currentBinding != null) {
            // The presenter may still be unset when onViewCreated calls this. In that case the
            // three cards keep their layout visibility. Otherwise DIANA shows the active-time and
            // heart-rate cards and hides the goal-tracking card, and other devices do the reverse.
            if (::presenter.isInitialized) {
                if (presenter.getActiveDevice() == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
                    currentBinding.tabEEight.cardPadding.visibility = View.VISIBLE
                    currentBinding.tabESeven.cardPadding.visibility = View.VISIBLE
                    currentBinding.tabESix.cardPadding.visibility = View.GONE
                } else {
                    currentBinding.tabEEight.cardPadding.visibility = View.GONE
                    currentBinding.tabESeven.cardPadding.visibility = View.GONE
                    currentBinding.tabESix.cardPadding.visibility = View.VISIBLE
                }
            }
            // The adapter gets the child fragment manager and the live list. A cache size of 6
            // equals the page count, so every page view can stay cached instead of being rebound
            // when scrolled to.
            currentBinding.rvDashboard.setAdapter(HomeTabAdapter(childFragmentManager, tabFragments))
            currentBinding.rvDashboard.setItemViewCacheSize(6)
            // Swallow touches so the tab pager can't be swiped by hand
            currentBinding.rvDashboard.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Returning true claims every gesture for the RecyclerView and sends it to the
                    // empty onTouchEvent, so only scrollToPosition in selectTab changes the page.
                    return true
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }

            })
        }
        // Casts each page to its concrete class, so a fragment found under one of these tags with
        // another type throws ClassCastException. It then builds a subcomponent from the six pages
        // and injects this fragment, which fills the @Inject fields each time the view is created.
        PortfolioApp.instance.applicationComponent.plus(DashboardViews(currentActiveFragment as DashboardActivityFragment, activeFragment as DashboardActiveTimeFragment, currentCaloriesFragment as DashboardCaloriesFragment, currentHeartRateFragment as DashboardHeartRateFragment, currentSleepFragment as DashboardSleepFragment, currentGoalTrackingFragment as DashboardGoalTrackingFragment)).inject(this)
    }

    /**
     * The outer ring always shows steps. The three inner rings get their types by device: for
     * DIANA they are active time, calories and sleep, and for others calories, sleep and goal.
     * showSummaries feeds values in the same order, so both must change together. rpbMiddleStep is
     * made visible in both branches.
     */
    private fun updateRingProgressBars() {
        val currentBinding = binding.get()
        if (currentBinding != null) {
            val caloriesRingProgressBar = currentBinding.rpbHomeStep
            setupRingProgress(caloriesRingProgressBar, RingProgressBar.Type.STEPS)
            if (presenter.getActiveDevice() == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
                currentBinding.rpbMiddleStep.visibility = View.VISIBLE
                setupRingProgress(currentBinding.rpbMiddleAAT, RingProgressBar.Type.ACTIVE_TIME)
                setupRingProgress(currentBinding.rpbMiddleMT, RingProgressBar.Type.CALORIES)
                setupRingProgress(currentBinding.rpbMiddleStep, RingProgressBar.Type.SLEEP)
            } else {
                currentBinding.rpbMiddleStep.visibility = View.VISIBLE
                setupRingProgress(currentBinding.rpbMiddleAAT, RingProgressBar.Type.CALORIES)
                setupRingProgress(currentBinding.rpbMiddleMT, RingProgressBar.Type.SLEEP)
                setupRingProgress(currentBinding.rpbMiddleStep, RingProgressBar.Type.GOAL)
            }
        }
    }

    /**
     * Tells every page that is a ToggleListener whether it is the selected one, then logs a
     * screen view. Tab 4 logs none. Does nothing before setPresenter.
     */
    private fun trackCurrentTab() {
        if (::presenter.isInitialized) {
            // Reads the tab from the presenter, not from currentTab. The click handlers call
            // presenter.onTabSelected before this, so both hold the same index.
            val trackedTab = presenter.getCurrentTab()
            if (!tabFragments.isNullOrEmpty()) {
                val count = tabFragments.size
                for (i in 0 until count) {
                    val isSelected = i == trackedTab
                    if (tabFragments[i] is ToggleListener) {
                        val dashboardDateListener = tabFragments[i] as ToggleListener
                        dashboardDateListener.onVisibilityChanged(isSelected)
                    }
                }
            }
            // Index 4, the goal-tracking page, has no case, so selecting it logs no screen view.
            when (trackedTab) {
                0 -> initTrackingSession("steps_view")
                1 -> initTrackingSession("active_minutes_view")
                2 -> initTrackingSession("calories_view")
                3 -> initTrackingSession("heart_rate_view")
                5 -> initTrackingSession("sleep_view")
            }
        }
    }

    /**
     * Stops the running stage, hides the bar and sets it to zero, ends the refresh, and tells the
     * presenter syncing has stopped. The presenter must already be set.
     */
    private fun cancelSyncProgress() {
        FLogger.INSTANCE.getLocal().d(TAG, "cancelSyncProgress")
        syncAnimator?.cancel()
        val currentBinding = binding.get()
        if (currentBinding != null) {
            currentBinding.statSync.visibility = View.INVISIBLE
            currentBinding.statSync.setProgress(0)
            currentBinding.srlCommon.completeRefresh()
        }
        presenter.setSyncing(false)
    }

    /**
     * Called from onEndSwipe. It shows the sync bar only when the release came from a pull and
     * always hides the vwSpaceDate spacer that onStartSwipe showed.
     */
    private fun setSyncProgressVisible(z: Boolean) {
        val currentBinding = binding.get()
        if (currentBinding != null) {
            if (z) {
                currentBinding.statSync.visibility = View.VISIBLE
            } else {
                currentBinding.statSync.visibility = View.INVISIBLE
            }
            currentBinding.vwSpaceDate.visibility = View.INVISIBLE
        }
    }

    /**
     * First marks all six cards unselected and gives them the shared color, then highlights the
     * card for the index and tints vw247End. The mapping is 0 tabEFive, 1 tabEEight, 2 tabEFour, 3
     * tabESeven, 4 tabESix, 5 tabEOne. An index outside 0 to 5 leaves every card unselected but is
     * still scrolled to and stored.
     */
    private fun selectTab(tab: Int) {
        FLogger.INSTANCE.getLocal().d(TAG, "scroll to position=$tab")
        val currentBinding = binding.get()
        if (currentBinding != null) {
            currentBinding.tabEFive.cardPadding.isSelected = false
            currentBinding.tabEEight.cardPadding.isSelected = false
            currentBinding.tabEFour.cardPadding.isSelected = false
            currentBinding.tabESeven.cardPadding.isSelected = false
            currentBinding.tabEOne.cardPadding.isSelected = false
            currentBinding.tabESix.cardPadding.isSelected = false
            currentBinding.tabEFive.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabEFive.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabEFive.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabEEight.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabEEight.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabEEight.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabEFour.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabEFour.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabEFour.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabEOne.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabEOne.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabEOne.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabESeven.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabESeven.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabESeven.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabESix.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabESix.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            currentBinding.tabESix.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099930))
            when (tab) {
                0 -> {
                    currentBinding.vw247End.setBackgroundColor(ContextCompat.getColor(context!!, R.color.tint))
                    // All cards were cleared just above, so toggling here always sets this one to
                    // selected.
                    currentBinding.tabEFive.cardPadding.isSelected = !currentBinding.tabEFive.cardPadding.isSelected
                    currentBinding.tabEFive.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099932))
                    currentBinding.tabEFive.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099932))
                    currentBinding.tabEFive.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099932))
                }
                1 -> {
                    currentBinding.vw247End.setBackgroundColor(ContextCompat.getColor(context!!, 2131099800))
                    currentBinding.tabEEight.cardPadding.isSelected = !currentBinding.tabEEight.cardPadding.isSelected
                    currentBinding.tabEEight.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099928))
                    currentBinding.tabEEight.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099928))
                    currentBinding.tabEEight.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099928))
                }
                2 -> {
                    currentBinding.vw247End.setBackgroundColor(ContextCompat.getColor(context!!, 2131099798))
                    currentBinding.tabEFour.cardPadding.isSelected = !currentBinding.tabEFour.cardPadding.isSelected
                    currentBinding.tabEFour.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099927))
                    currentBinding.tabEFour.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099927))
                    currentBinding.tabEFour.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099927))
                }
                3 -> {
                    currentBinding.vw247End.setBackgroundColor(ContextCompat.getColor(context!!, 2131099801))
                    currentBinding.tabESeven.cardPadding.isSelected = !currentBinding.tabESeven.cardPadding.isSelected
                    currentBinding.tabESeven.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099929))
                    currentBinding.tabESeven.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099929))
                    currentBinding.tabESeven.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099929))
                }
                4 -> {
                    currentBinding.vw247End.setBackgroundColor(ContextCompat.getColor(context!!, 2131099871))
                    currentBinding.tabESix.cardPadding.isSelected = !currentBinding.tabESix.cardPadding.isSelected
                    currentBinding.tabESix.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099933))
                    currentBinding.tabESix.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099933))
                    currentBinding.tabESix.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099933))
                }
                5 -> {
                    currentBinding.vw247End.setBackgroundColor(ContextCompat.getColor(context!!, 2131099804))
                    currentBinding.tabEOne.cardPadding.isSelected = !currentBinding.tabEOne.cardPadding.isSelected
                    currentBinding.tabEOne.icon.setColorFilter(ContextCompat.getColor(context!!, 2131099931))
                    currentBinding.tabEOne.primaryText.setTextColor(ContextCompat.getColor(context!!, 2131099931))
                    currentBinding.tabEOne.secondaryText.setTextColor(ContextCompat.getColor(context!!, 2131099931))
                }
            }
        }
        // Scrolling, storing and notifying the presenter happen even when the binding is null.
        // Each click handler already calls presenter.onTabSelected, so a click reaches the
        // presenter twice with the same index.
        val viewpager = binding.get()?.rvDashboard
        viewpager?.scrollToPosition(tab)
        currentTab = tab
        presenter.onTabSelected(currentTab)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun runSyncProgress(state: Int) {
        FLogger.INSTANCE.getLocal().d(TAG, "runProgress state $state on thread " + Thread.currentThread().name)
        val currentBinding = binding.get()
        if (currentBinding != null) {
            val syncProgressBar = currentBinding.statSync
            if (syncProgressBar != null) {
                var start = 0
                var duration = 0
                // Records the stage before the animator starts, so onVisibilityChanged sees it at
                // once.
                progressState = state
                var end = 1000
                when (state) {
                    0 -> {
                        start = 0
                        duration = 2000
                        end = 2000
                    }
                    1 -> {
                        start = 2000
                        end = 7000
                        duration = 300
                    }
                    2 -> {
                        start = 9000
                        duration = 1000
                    }
                    else -> {
                        end = 0
                    }
                }
                // The progress is set to the stage start right away; the update listener below
                // then adds the animated value to this same start.
                syncProgressBar.progress = start
                syncAnimator = ObjectAnimator.ofInt(this, "", end)
                val animator = syncAnimator
                if (animator != null) {
                    animator.setDuration(duration.toLong())
                    // Progress is start plus the animated value. If stage 1's value reaches its
                    // end of 7000, the bar shows 2000 + 7000 = 9000, which is where stage 2
                    // begins.
                    animator.addUpdateListener { animation -> syncProgressBar.progress = start + animation.animatedValue as Int }
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        // Each listener captures its own stage number and passes it on, which is
                        // how one stage hands over to the next.
                        override fun onAnimationEnd(animation: Animator) {
                            FLogger.INSTANCE.getLocal().d(TAG, "onAnimationEnd $state")
                            animateSyncProgress(syncProgressBar, state)
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {}
                    })
                    animator.start()
                }
            }
        }
    }

    /**
     * Puts the medium-format date into ftvLastSyncError through a format string resource that has
     * one placeholder.
     */
    override fun showDate(date: Date) {
        val currentBinding = binding.get()
        if (currentBinding != null) {
            val format = PortfolioApp.instance.getString(2131820891)
            val str = String.format(format, DateHelper.formatMediumDate(date))
            currentBinding.ftvLastSyncError.text = str
        }
    }

    override fun setPermissions(vararg permissionCodes: PermissionCodes) {
        // Spreads the vararg so each code reaches requestPermissions as a separate argument.
        requestPermissions(*permissionCodes)
    }

    override fun setPresenter(presenter: HomeDashboardContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Each ratio is value divided by goal, or 0 when the goal is not positive or the value is
     * null; for 4500 steps against a goal of 6000, the ratio is 0.75. Ratios are not capped at 1.
     * The achieved flag needs steps, calories and sleep at or above 1, plus goal tracking on
     * non-DIANA devices or active time on DIANA, and every ring gets the same flag.
     */
    override fun showSummaries(summary: ActivitySummary?, day: MFSleepDay?, summary1: GoalTrackingSummary?) {
        val currentBinding = binding.get()
        if (currentBinding != null) {
            val lastStepsGoal = ActivityStepHelper.getGoal(summary, GoalType.ACTIVE_TIME)
            val percentProgressTime = if (lastStepsGoal > 0) (summary?.activeTime?.toFloat()
                    ?: 0.0f) / lastStepsGoal else 0.0f
            val lastStepsGoal2 = ActivityStepHelper.getGoal(summary, GoalType.TOTAL_STEPS)
            val percentProgressSteps = if (lastStepsGoal2 > 0) (summary?.steps?.toFloat()
                    ?: 0.0f) / lastStepsGoal2 else 0.0f
            val lastStepsGoal3 = ActivityStepHelper.getGoal(summary, GoalType.CALORIES)
            val percentProgressCalories = if (lastStepsGoal3 > 0) (summary?.calories?.toFloat()
                    ?: 0.0f) / lastStepsGoal3 else 0.0f
            val lastStepsGoal4 = ActivityStepHelper.getSleepGoal(day)
            val percentProgressMinutesSleep = if (lastStepsGoal4 > 0) (day?.sleepMinutes?.toFloat()
                    ?: 0.0f) / lastStepsGoal4 else 0.0f
            val lastStepsGoal5 = ActivityStepHelper.getGoalTarget(summary1)
            val percentGoalTime = if (lastStepsGoal5 > 0) (summary1?.totalTracked?.toFloat()
                    ?: 0.0f) / lastStepsGoal5 else 0.0f
            // Active time and goal tracking are left out here because each counts for only one
            // device type, as added in the branches below.
            val isAllGoalCompleted = percentProgressSteps >= 1.0f && percentProgressCalories >= 1.0f && percentProgressMinutesSleep >= 1.0f
            FLogger.INSTANCE.getLocal().d(TAG, "updateVisualization steps: $percentProgressSteps, time: $percentProgressTime, calories: $percentProgressCalories, sleep: $percentProgressMinutesSleep")
            if (presenter.getActiveDevice() != FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
                val userGoalProgressAchieved = isAllGoalCompleted && percentGoalTime >= 1.0f
                // The values go to the rings in the order updateRingProgressBars gave their types:
                // steps, then calories, sleep and goal for non-DIANA devices.
                currentBinding.rpbHomeStep.animateToProgress(percentProgressSteps, userGoalProgressAchieved)
                currentBinding.rpbMiddleAAT.animateToProgress(percentProgressCalories, userGoalProgressAchieved)
                currentBinding.rpbMiddleMT.animateToProgress(percentProgressMinutesSleep, userGoalProgressAchieved)
                currentBinding.rpbMiddleStep.animateToProgress(percentGoalTime, userGoalProgressAchieved)
            } else {
                val userGoalProgressAchieved2 = isAllGoalCompleted && percentProgressTime >= 1.0f
                currentBinding.rpbHomeStep.animateToProgress(percentProgressSteps, userGoalProgressAchieved2)
                currentBinding.rpbMiddleAAT.animateToProgress(percentProgressTime, userGoalProgressAchieved2)
                currentBinding.rpbMiddleMT.animateToProgress(percentProgressCalories, userGoalProgressAchieved2)
                currentBinding.rpbMiddleStep.animateToProgress(percentProgressMinutesSleep, userGoalProgressAchieved2)
            }
        }
    }

    /**
     * Fills the secondary texts of the tab cards and the goal card's primary text. When
     * isNewSession is true and a value is 0, the card shows a placeholder string instead of the
     * number; outside a new session a zero shows as 0.
     */
    override fun showSummaryDetails(activitySummary: ActivitySummary?, sleepSummary: MFSleepDay?, goalTrackingSummary: GoalTrackingSummary?, latestGoalTrackingTarget: Int?, heartRateResting: Int?, isNewSession: Boolean) {
        FLogger.INSTANCE.getLocal().d(TAG, "setDataSummaryForTabs - latestGoalTrackingTarget=$latestGoalTrackingTarget, heartRateResting=$heartRateResting, isNewSession=$isNewSession, mBinding.get()=" + binding.get() + ", hashCode=" + hashCode())
        val currentBinding = binding.get()
        var resting = 0
        if (currentBinding != null) {
            val app = PortfolioApp.instance
            val sleepMinutes = sleepSummary?.sleepMinutes ?: 0
            if (heartRateResting != null) {
                resting = heartRateResting
            }
            val steps = activitySummary?.steps ?: 0.0
            val activeTimeMinutes = activitySummary?.activeTime ?: 0
            val calories = activitySummary?.calories ?: 0.0
            // The summary's goal target wins unless it is 0 or missing; then a non-null
            // latestGoalTrackingTarget is used. With no summary and a latest target of 8, the card
            // shows 8.
            var goalTarget = goalTrackingSummary?.goalTarget ?: 0
            val goalTotalTracked = goalTrackingSummary?.totalTracked ?: 0
            if (goalTarget == 0 && latestGoalTrackingTarget != null) {
                goalTarget = latestGoalTrackingTarget
            }
            val blank = LanguageHelper.getString(app, R.string.distance_value)
            FLogger.INSTANCE.getLocal().d(TAG, "setDataSummaryForTabs - steps=$steps, activeTime=$activeTimeMinutes, calories=$calories, goalTarget=$goalTarget, goalTotalTracked=$goalTotalTracked, sleepMinutes=$sleepMinutes, resting=$resting")
            FLogger.INSTANCE.getLocal().d(TAG, "setDataSummaryForTabs - icActivity=" + currentBinding.tabEFive + ", icActiveTime=" + currentBinding.tabEEight + ", icCalorie=" + currentBinding.tabEFour + ", icSleep=" + currentBinding.tabEOne)
            // Steps are rounded to the nearest integer before formatting, so 1234.6 shows as 1235.
            // roundToInt throws IllegalArgumentException on NaN.
            val stepsValue = if (steps == 0.0 && isNewSession) blank else NumberFormatUtils.formatNumber(steps.roundToInt())
            currentBinding.tabEFive.secondaryText.text = stepsValue
            val activeTimeMiinutesValue = if (activeTimeMinutes == 0 && isNewSession) blank else NumberFormatUtils.formatNumber(activeTimeMinutes)
            currentBinding.tabEEight.secondaryText.text = activeTimeMiinutesValue
            val caloriesValue = if (calories == 0.0 && isNewSession) blank else NumberFormatUtils.formatNumber(calories.toFloat())
            currentBinding.tabEFour.secondaryText.text = caloriesValue
            // Sleep shows as hours and zero-padded minutes; 135 minutes gives 2:15. Locale.US
            // keeps the digits ASCII. A zero in a new session uses its own placeholder string, not
            // the one the other cards use.
            val sleepTimeValue = if (sleepMinutes == 0 && isNewSession) LanguageHelper.getString(app, 2131821451) else String.format(Locale.US, "%d", sleepMinutes / 60) + ":" + String.format(Locale.US, "%02d", sleepMinutes % 60)
            currentBinding.tabEOne.secondaryText.text = sleepTimeValue
            // The goal-tracking card shows the target through a format string in its primary text
            // and the tracked total in its secondary text.
            val heartRateMinValue = if (goalTarget == 0 && isNewSession) blank else String.format(LanguageHelper.getString(app, 2131820936), goalTarget)
            currentBinding.tabESix.primaryText.text = heartRateMinValue
            val heartRateAvgValue = if (goalTotalTracked == 0 && isNewSession) blank else goalTotalTracked.toString()
            currentBinding.tabESix.secondaryText.text = heartRateAvgValue
            // The resting heart rate goes to tabESeven; a null heartRateResting stays 0.
            val heartRateFamB5To8Text = if (resting == 0 && isNewSession) blank else resting.toString()
            currentBinding.tabESeven.secondaryText.text = heartRateFamB5To8Text
        }
    }

    /**
     * Handles only the dialog tagged ASK_TO_CANCEL_WORKOUT while an activity is attached. One
     * result value, logged as don't quit, calls updateDevice with false, another, logged as quit
     * and sync, calls it with true, and any other result is ignored. Both calls pass the app's
     * active device serial.
     */
    override fun onDialogFragmentResult(tag: String, result: Int, intent: Intent?) {
        if (!tag.isNullOrEmpty() && tag == "ASK_TO_CANCEL_WORKOUT" && getActivity() != null) {
            if (result != 2131362864) {
                if (result == 2131362942) {
                    FLogger.INSTANCE.getLocal().e(TAG, "quit and sync")
                    presenter.updateDevice(PortfolioApp.instance.activeDeviceSerial, true)
                    return
                }
                return
            }
            FLogger.INSTANCE.getLocal().e(TAG, "don't quit")
            presenter.updateDevice(PortfolioApp.instance.activeDeviceSerial, false)
        }
    }

    fun isSupportingBackNavigation(): Boolean {
        // Always false, whatever the state of the screen.
        return false
    }

    /**
     * When active, shows the middle container that holds pbProgressUpdate, sets the bar's max to
     * 100 and turns off swipe-to-refresh; setSyncEnabled undoes the first and last of these.
     */
    override fun showLoading() {
        if (!isActive()) {
            return
        }
        val currentBinding = binding.get()
        if (currentBinding != null) {
            currentBinding.middleScrollingDashboardContainer.visibility = View.VISIBLE
            currentBinding.pbProgressUpdate.max = 100
            currentBinding.srlCommon.setDisableSwipe(true)
        }
    }

    /**
     * When active, shows the ask-to-cancel-workout dialog on the child fragment manager;
     * onDialogFragmentResult handles results tagged ASK_TO_CANCEL_WORKOUT.
     */
    override fun hideLoading() {
        if (!isActive()) {
            return
        }
        FLogger.INSTANCE.getLocal().e(TAG, "confirmCancelingWorkout")
        AlertDialogHelper.instance.showAskToCancelWorkoutDialog(childFragmentManager)
        FLogger.INSTANCE.getLocal().e(TAG, "confirmCancelingWorkout")
    }

    /**
     * Starts stage 0 of the sync bar and shows the refresh indicator. Stage 0 waits at its end
     * until setProgressVisible either continues or cancels it.
     */
    override fun showNoDevice() {
        FLogger.INSTANCE.getLocal().e(TAG, "showAutoSync")
        runSyncProgress(0)
        binding.get()?.srlCommon?.startRefresh()
    }

    /**
     * When active, shows the sync-failed dialog on the child fragment manager.
     */
    override fun showSyncing() {
        if (!isActive()) {
            return
        }
        AlertDialogHelper.instance.showSyncFailedDialog(childFragmentManager)
    }

    /**
     * Expanding the app bar brings its offset back to 0, and the offset listener from
     * onViewCreated then turns pull-to-refresh back on.
     */
    override fun showSyncComplete() {
        if (isActive()) {
            binding.get()?.appBar?.setExpanded(true, true)
        }
    }

    override fun showDeviceInfo(name: String?, address: String?) {
        // Does nothing when headView is null.
        headView?.updateStaticInfo(name, address)
    }

    /**
     * Takes the first branch whenever connected is true or noDevice is false. There the refresh
     * layout is bypassed unless loading, and imgAATAlert is shown only with a device and no
     * loading, never hidden. For example, connected true, noDevice true and loading false takes
     * the first branch, sets bypass on and leaves the alert as it was.
     */
    override fun setFeatureVisibility(connected: Boolean, loading: Boolean, noDevice: Boolean) {
        val currentBinding = binding.get()
        if (currentBinding != null) {
            when {
                connected || !noDevice -> {
                    currentBinding.topScrollingDashboardContainer.visibility = View.VISIBLE
                    currentBinding.bottomScrollingDashboardContainer.visibility = View.GONE
                    currentBinding.srlCommon.setByPass(!loading)
                    if (!noDevice && !loading) {
                        currentBinding.imgAATAlert.visibility = View.VISIBLE
                    }
                }
                else -> {
                    currentBinding.topScrollingDashboardContainer.visibility = View.GONE
                    currentBinding.bottomScrollingDashboardContainer.visibility = View.VISIBLE
                    currentBinding.srlCommon.setByPass(true)
                    currentBinding.imgAATAlert.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Starts or ends the tracking session as visibility changes. On becoming visible, it cancels
     * the sync bar when it is idle (-1) or in its final stage (2); stages 0 and 1 keep running.
     * The isInitialized check avoids touching binding before onCreateView.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        FLogger.INSTANCE.getLocal().d("onVisibleChanged", "$TAG visible=$visible, tracer=${getTrackingSession()}, startedAt=${getTrackingSession()?.startedAt}")
        if (visible) {
            getTrackingSession()?.start()
            if (::binding.isInitialized) {
                if (progressState == 2 || progressState == -1) {
                    cancelSyncProgress()
                    return
                }
            }
        } else {
            getTrackingSession()?.end("")
        }
    }

    /**
     * Runs only while active. Hides the middle progress container and turns swipe back on, undoing
     * showLoading.
     */
    override fun setSyncEnabled(isEnabled: Boolean) {
        if (!isActive()) {
            return
        }
        val currentBinding = binding.get()
        if (currentBinding != null) {
            currentBinding.middleScrollingDashboardContainer.visibility = View.GONE
            currentBinding.srlCommon.setDisableSwipe(false)
        }
    }

    /**
     * On success, starts stage 1, which runs into stage 2 and then resets the bar. On failure, it
     * cancels the bar at once.
     */
    override fun setProgressVisible(isSuccess: Boolean) {
        FLogger.INSTANCE.getLocal().e(TAG, "syncCompleted - success: $isSuccess")
        if (!isSuccess) {
            cancelSyncProgress()
        } else {
            runSyncProgress(1)
        }
    }

    /**
     * Shows or removes nvWrapper from the layout; GONE also frees its space.
     */
    override fun setRefreshEnabled(refreshEnabled: Boolean) {
        val currentBinding = binding.get()
        if (currentBinding != null) {
            if (refreshEnabled) {
                currentBinding.nvWrapper.visibility = View.VISIBLE
            } else {
                currentBinding.nvWrapper.visibility = View.GONE
            }
        }
    }

    override fun getTAG(): String {
        // Returns the companion's fixed tag, the same one used for logging.
        return TAG
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FLogger.INSTANCE.getLocal().d(TAG, "onActivityCreated")
    }

    /**
     * Inflates through DataBindingUtil with this fragment's binding component and wraps the
     * binding in an AutoClearedValue owned by this fragment. The root returned is null if get()
     * gives null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val fragmentBinding: HomeDashboardBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_dashboard, container, false, getDataBindingComponent())
        binding = AutoClearedValue(this, fragmentBinding)
        return binding.get()?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stops the presenter and ends the tracking session only when a presenter is set.
     */
    override fun onPause() {
        super.onPause()
        if (::presenter.isInitialized) {
            presenter.stop()
            getTrackingSession()?.end("")
        }
    }

    /**
     * Selects the presenter's tab and styles the rings before starting the presenter. Both steps
     * read presenter state, so they need setPresenter first.
     */
    override fun onResume() {
        super.onResume()
        if (::presenter.isInitialized) {
            selectTab(presenter.getCurrentTab())
            updateRingProgressBars()
            presenter.start()
            getTrackingSession()?.start()
        }
    }

    /**
     * Builds the pager pages first, then wires the views; everything after setupTabFragments is
     * skipped when the binding is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabFragments()
        val currentBinding = binding.get()
        if (currentBinding != null) {
            val dashboardSuccess = String.format(LanguageHelper.getString(context, R.string.dashboard_success), PortfolioApp.instance.getBrandName())
            currentBinding.ftvAvailableError.text = dashboardSuccess
            // A max of 10000 matches the runSyncProgress stages, whose last stage starts at 9000
            // with an end of 1000.
            currentBinding.statSync.max = 10000
            currentBinding.srlCommon.setOnRefreshListener(object : CustomSwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    FLogger.INSTANCE.getLocal().d(TAG, "onRefresh")
                    // A completed pull asks the presenter to refresh; the presenter then reports
                    // back through the View2 methods.
                    presenter.refresh()
                }

                override fun onStartSwipe() {
                    FLogger.INSTANCE.getLocal().e(TAG, "onStartSwipe")
                    // While the user pulls, the sync bar is hidden and the date spacer takes its
                    // place until onEndSwipe.
                    currentBinding.statSync.visibility = View.INVISIBLE
                    currentBinding.vwSpaceDate.visibility = View.VISIBLE
                }

                override fun onEndSwipe(pullBySwipe: Boolean) {
                    FLogger.INSTANCE.getLocal().e(TAG, "onEndSwipe")
                    setSyncProgressVisible(pullBySwipe)
                }
            })
            // Adds the head view at index 0, then reads it back from srlCommon; the safe cast
            // leaves headView null if the layout reports another view.
            currentBinding.srlCommon.addView(SyncHeadView(view.context), 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            headView = currentBinding.srlCommon.headView as? SyncHeadView
            // Opens the pairing instructions screen with false, and only while the fragment is
            // attached to an activity.
            currentBinding.ftvGoalsError.setOnClickListener(View.OnClickListener {
                val fragmentActivity = activity
                if (fragmentActivity != null) {
                    PairingInstructionsActivity.start(fragmentActivity, false)
                }
            })
            if (!PortfolioApp.instance.isProductionBuild()) {
                // Only outside production builds, a long press opens the debug screen. Returning
                // false leaves the long click unconsumed, and activity!! throws if the fragment is
                // detached.
                currentBinding.imgMTAlert.setOnLongClickListener {
                    val fragmentActivity = activity!!
                    DebugActivity.launch(fragmentActivity)
                    false
                }
            }
            // Pull-to-sync only works while the app bar is fully expanded
            currentBinding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                    // Swipe-to-refresh is enabled only at an offset of exactly 0; any collapse,
                    // even one pixel, turns it off.
                    currentBinding.srlCommon.setEnabled(Math.abs(offset) == 0)
                }

            })
            // Every card gets the same setup: icon, label, background and a click handler. Each
            // handler calls scrollToTab and onTabSelected on the presenter, then selectTab and
            // trackCurrentTab, in that order, so trackCurrentTab reads the new tab.
            val hybridActivityTab = currentBinding.tabEFive
            hybridActivityTab.icon.setImageResource(2131231057)
            hybridActivityTab.primaryText.text = LanguageHelper.getString(PortfolioApp.instance, 2131821196)
            hybridActivityTab.cardPadding.setBackgroundResource(2131231284)
            hybridActivityTab.cardPadding.setOnClickListener(View.OnClickListener {
                presenter.scrollToTab(0)
                presenter.onTabSelected(0)
                selectTab(0)
                trackCurrentTab()
            })
            val dianaActiveTimeTab = currentBinding.tabEEight
            dianaActiveTimeTab.icon.setImageResource(2131231058)
            dianaActiveTimeTab.primaryText.text = LanguageHelper.getString(PortfolioApp.instance, 2131821194)
            dianaActiveTimeTab.cardPadding.setBackgroundResource(2131231283)
            dianaActiveTimeTab.cardPadding.setOnClickListener(View.OnClickListener {
                presenter.scrollToTab(1)
                presenter.onTabSelected(1)
                selectTab(1)
                trackCurrentTab()
            })
            val hybridCaloriesTab = currentBinding.tabEFour
            hybridCaloriesTab.icon.setImageResource(2131231053)
            hybridCaloriesTab.primaryText.text = LanguageHelper.getString(PortfolioApp.instance, 2131821192)
            hybridCaloriesTab.cardPadding.setBackgroundResource(2131231285)
            hybridCaloriesTab.cardPadding.setOnClickListener(View.OnClickListener {
                presenter.scrollToTab(2)
                presenter.onTabSelected(2)
                selectTab(2)
                trackCurrentTab()
            })
            val dianaHeartRateTab = currentBinding.tabESeven
            dianaHeartRateTab.icon.setImageResource(2131231055)
            dianaHeartRateTab.primaryText.text = LanguageHelper.getString(PortfolioApp.instance, 2131821195)
            dianaHeartRateTab.cardPadding.setBackgroundResource(2131231287)
            dianaHeartRateTab.cardPadding.setOnClickListener(View.OnClickListener {
                presenter.scrollToTab(3)
                presenter.onTabSelected(3)
                selectTab(3)
                trackCurrentTab()
            })
            val dianaSleepTab = currentBinding.tabEOne
            dianaSleepTab.icon.setImageResource(2131231056)
            dianaSleepTab.primaryText.text = LanguageHelper.getString(PortfolioApp.instance, 2131821193)
            dianaSleepTab.cardPadding.setBackgroundResource(2131231288)
            dianaSleepTab.cardPadding.setOnClickListener(View.OnClickListener {
                // The sleep card maps to index 5, not 4, to match the sleep page's place at the
                // end of tabFragments.
                presenter.scrollToTab(5)
                presenter.onTabSelected(5)
                selectTab(5)
                trackCurrentTab()
            })
            // This card gets no label here, because showSummaryDetails writes the goal target into
            // its primary text.
            val hybridGoalTrackingTab = currentBinding.tabESix
            hybridGoalTrackingTab.icon.setImageResource(2131231075)
            hybridGoalTrackingTab.cardPadding.setBackgroundResource(2131231286)
            hybridGoalTrackingTab.cardPadding.setOnClickListener(View.OnClickListener {
                presenter.scrollToTab(4)
                presenter.onTabSelected(4)
                selectTab(4)
                trackCurrentTab()
            })
        }
    }

    /**
     * Runs only while active. It shows the progress-update container with a 0 to 100 bar, cancels
     * the sync bar if it is showing, turns off swipe and sets the value; a progress of 40 fills 40
     * of 100.
     */
    override fun showCurrentTab(progress: Int) {
        FLogger.INSTANCE.getLocal().d(TAG, "updateOtaProgress $progress isActive ${isActive()}")
        if (!isActive()) {
            return
        }
        val currentBinding = binding.get()
        if (currentBinding != null) {
            val spinnerRoot = currentBinding.middleScrollingDashboardContainer
            // 0 is View.VISIBLE, so the container is made visible and its max reset only when it
            // was hidden.
            if (spinnerRoot.visibility != 0) {
                spinnerRoot.visibility = View.VISIBLE
                currentBinding.pbProgressUpdate.max = 100
            }
            // The sync bar is cancelled only while it is visible, so the two progress bars never
            // show together.
            if (currentBinding.statSync.visibility == 0) {
                cancelSyncProgress()
            }
            currentBinding.srlCommon.setDisableSwipe(true)
            currentBinding.pbProgressUpdate.progress = progress
        }
    }

    /**
     * Holds the fixed log tag and a factory for the fragment.
     */
    companion object {
        private val TAG = "HomeDashboardFragment"

        fun newInstance(): HomeDashboardFragment {
            // Takes no arguments and puts nothing in a Bundle; all state comes later from the
            // presenter.
            return HomeDashboardFragment()
        }

        fun getTAG(): String {
            return TAG
        }
    }
}
