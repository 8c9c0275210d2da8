/*
 * Shows one day of step activity: a goal progress ring, a step total and distance, a bar chart,
 * and a paged list of workouts. A presenter set through setPresenter drives everything by calling
 * showSummary, showDate, showWorkouts and showDevice, while the fragment forwards lifecycle events
 * and clicks back to it. The displayed day starts from the KEY_LONG_TIME argument or saved state,
 * is kept in mDate, and is pushed to the presenter on every resume. Each show method reads the
 * view binding first and returns without effect while no view exists.
 */
package com.solrerio.blesdk.obfuscated

import androidx.paging.PagedList
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.diana.workout.WorkoutSession
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.source.local.diana.workout.WorkoutSessionDifference
import com.portfolio.platform.enums.Unit
import com.portfolio.platform.ui.view.chart.base.BarChart
import com.portfolio.platform.uirenew.home.details.activity.WorkoutPagedAdapter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ActivityDetailFragment : BaseFragment(), View.OnClickListener, ActivityDetailContract.View2 {

    companion object {
        /**
         * Stores the day as epoch milliseconds under KEY_LONG_TIME, the same key onCreateView
         * reads back.
         */
        fun newInstance(date: Date): ActivityDetailFragment {
            val bundle = Bundle()
            bundle.putLong("KEY_LONG_TIME", date.time)
            return ActivityDetailFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Stays null until setPresenter is called, so every presenter call here is null-safe and does
     * nothing before then.
     */
    private var presenter: ActivityDetailContract.Presenter? = null
    private var workoutAdapter: WorkoutPagedAdapter? = null
    /**
     * Wrapped in AutoClearedValue so the binding is dropped with the view; callers must treat
     * get() as possibly null.
     */
    private var binding: AutoClearedValue<OverviewDayFragmentBinding>? = null
    /**
     * Defaults to now, is replaced in onCreateView and again by each showDate, and is handed to
     * the presenter in onResume.
     */
    private var mDate: Date = Date()

    /**
     * Must run before the presenter can deliver workouts, because showWorkouts feeds data into the
     * adapter created here.
     */
    private fun setupViews(viewBinding: OverviewDayFragmentBinding) {
        viewBinding.chevronIcon.setOnClickListener(this)
        viewBinding.leftArrow.setOnClickListener(this)
        viewBinding.rightArrow.setOnClickListener(this)
        // Starts with imperial units; showWorkouts passes the real distance unit with each data
        // set.
        workoutAdapter = WorkoutPagedAdapter(WorkoutPagedAdapter.WorkoutItem.STEPS, Unit.IMPERIAL, WorkoutSessionDifference())
        viewBinding.recyclerView.apply {
            adapter = workoutAdapter
            val linearLayoutManager = LinearLayoutManager(this@ActivityDetailFragment.context, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            // The divider is added only if the drawable resolves, so a missing resource leaves the
            // list without separators rather than failing.
            ContextCompat.getDrawable(context, R.drawable.bg_view_divider)?.let { drawable ->
                val dividerItemDecoration = DividerItemDecoration2(linearLayoutManager.orientation, false, false)
                dividerItemDecoration.setDrawable(drawable)
                addItemDecoration(dividerItemDecoration)
            }
        }
    }

    override fun setPresenter(presenter: ActivityDetailContract.Presenter) {
        this.presenter = presenter
    }

    override fun showSummary(distanceUnit: Unit, summary: ActivitySummary?) {
        FLogger.INSTANCE.local.d("ActivityDetailFragment", "showDayDetail - distanceUnit=${distanceUnit}, activitySummary=${summary}")
        val viewBinding = binding?.get() ?: return
        val context = viewBinding.root.context
        // A null summary counts as zero steps, zero goal and zero distance, which sends it down
        // the empty branch below.
        val step = summary?.steps?.toInt() ?: 0
        val goal = summary?.stepGoal ?: 0
        val distance = summary?.distance ?: 0.0
        // Zero steps clears the total and distance texts and shows a fixed upper-case label
        // instead.
        if (step > 0) {
            viewBinding.totalText.text = DisplayValueFormatter.format(step)
            viewBinding.averageText.text = LanguageHelper.getString(context, 2131820878).toLowerCase()
            // Both branches format the same distance string and differ only in the mile or
            // kilometre suffix appended after it.
            viewBinding.stepsText.text = if (distanceUnit == Unit.IMPERIAL) {
                String.format(LanguageHelper.getString(context, 2131820879), DisplayValueFormatter.formatDistance(distance.toFloat(), distanceUnit)) + " " + PortfolioApp.instance.getString(R.string.sleep_unit_mile)
            } else {
                String.format(LanguageHelper.getString(context, 2131820879), DisplayValueFormatter.formatDistance(distance.toFloat(), distanceUnit)) + " " + PortfolioApp.instance.getString(R.string.sleep_unit_kilometers)
            }
        } else {
            viewBinding.totalText.text = ""
            viewBinding.averageText.text = LanguageHelper.getString(context, 2131820907).toUpperCase()
            viewBinding.stepsText.text = ""
        }

        // Integer percentage of the goal, truncated: 7,500 steps against a 10,000 goal gives 75. A
        // goal of zero or less yields -1, which also avoids dividing by zero.
        val percentGoal = if (goal > 0) {
            step * 100 / goal
        } else {
            -1
        }
        // Reaching the goal flips the selected state on the header views, so any state-list
        // drawables or colours switch to their goal-met look; 12,000 of 10,000 gives 120 and
        // selects them.
        if (percentGoal >= 100) {
            viewBinding.rightArrow.isSelected = true
            viewBinding.leftArrow.isSelected = true
            viewBinding.topLayout.isSelected = true
            viewBinding.activeTimeText.isSelected = true
            viewBinding.heartRateText.isSelected = true
            viewBinding.dividerView.isSelected = true
            viewBinding.totalText.isSelected = true
            viewBinding.averageText.isSelected = true
            viewBinding.stepsText.isSelected = true
        } else {
            viewBinding.rightArrow.isSelected = false
            viewBinding.leftArrow.isSelected = false
            viewBinding.topLayout.isSelected = false
            viewBinding.activeTimeText.isSelected = false
            viewBinding.heartRateText.isSelected = false
            viewBinding.dividerView.isSelected = false
            viewBinding.totalText.isSelected = false
            viewBinding.averageText.isSelected = false
            viewBinding.stepsText.isSelected = false
        }
        // With no goal the ring is emptied and the title shows a fixed string rather than a
        // percentage.
        if (percentGoal == -1) {
            viewBinding.progressBar.progress = 0
            viewBinding.titleText.text = LanguageHelper.getString(context, 2131821450)
        } else {
            // The value is not capped here, so a percentage above 100 is passed to the progress
            // bar as is.
            viewBinding.progressBar.progress = percentGoal
            viewBinding.titleText.text = "$percentGoal%"
        }
        viewBinding.goalText.text = String.format(LanguageHelper.getString(context, 2131820912), DisplayValueFormatter.format(goal))
    }

    override fun showDate(date: Date, isCreateAt: Boolean, isToday: Boolean, isDateAfter: Boolean) {
        FLogger.INSTANCE.local.d(
            "ActivityDetailFragment",
            "showDay - date=$date - isCreateAt: $isCreateAt - isToday - $isToday - isDateAfter: $isDateAfter"
        )
        // mDate is updated before the binding check, so the date is remembered even when no view
        // exists yet.
        mDate = date
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday; DATE is the day of the month shown
        // in heartRateText.
        val weekday = calendar[Calendar.DAY_OF_WEEK]
        val currentDay = calendar[Calendar.DATE]
        val viewBinding = binding?.get() ?: return
        viewBinding.appBar.setExpanded(true, true)
        viewBinding.heartRateText.text = currentDay.toString()
        if (isCreateAt) {
            // INVISIBLE keeps the left arrow's space in the layout, unlike the right arrow below,
            // which becomes GONE.
            viewBinding.leftArrow.visibility = View.INVISIBLE
        } else {
            viewBinding.leftArrow.visibility = View.VISIBLE
        }
        // On today or a later day the forward arrow is removed; only today gets its fixed label,
        // other days show the weekday name.
        if (isToday || isDateAfter) {
            viewBinding.rightArrow.visibility = View.GONE
            if (isToday) {
                viewBinding.activeTimeText.text = LanguageHelper.getString(context, 2131820865)
            } else {
                viewBinding.activeTimeText.text = DayOfWeekFormatter.getDayOfWeekName(weekday)
            }
        } else {
            viewBinding.rightArrow.visibility = View.VISIBLE
            viewBinding.activeTimeText.text = DayOfWeekFormatter.getDayOfWeekName(weekday)
        }
    }

    override fun showWorkouts(visible: Boolean, distanceUnit: Unit, workoutSessions: PagedList<WorkoutSession>) {
        val viewBinding = binding?.get() ?: return
        // When hidden, the list and the empty message keep their previous visibility and the
        // adapter keeps its old data.
        if (visible) {
            viewBinding.chartLegend.visibility = View.VISIBLE
            // Both branches pass the list to the adapter, so an empty page still replaces any
            // previous rows.
            if (!workoutSessions.isEmpty()) {
                viewBinding.sleepText.visibility = View.GONE
                viewBinding.recyclerView.visibility = View.VISIBLE
                workoutAdapter?.setData(distanceUnit, workoutSessions)
            } else {
                viewBinding.sleepText.visibility = View.VISIBLE
                viewBinding.recyclerView.visibility = View.GONE
                workoutAdapter?.setData(distanceUnit, workoutSessions)
            }
        } else {
            viewBinding.chartLegend.visibility = View.GONE
        }
        // enable or disable collapse or expand by workout list
        (viewBinding.appBar.layoutParams as CoordinatorLayout.LayoutParams).apply {
            // Reuses the existing behaviour, or creates one when the layout has none, and assigns
            // it back so the new drag rule applies.
            val behavior = (this.behavior as AppBarLayout.Behavior?) ?: AppBarLayout.Behavior()
            behavior.setDragCallback(object : com.google.android.material.appbar.AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    // The callback captures this call's arguments, so the app bar can be dragged
                    // only while the list is shown and non-empty, until the next showWorkouts
                    // replaces it.
                    return visible && !workoutSessions.isEmpty()
                }
            })
            this.behavior = behavior
        }
    }

    override fun showDevice(baseModel: BarChartHelper, arrayLegend: ArrayList<String>) {
        FLogger.INSTANCE.local.d("ActivityDetailFragment", "showDayDetailChart - baseModel=${baseModel}")
        binding?.get()?.dayChart?.apply {
            (baseModel as BarChart.ChartModel).apply {
                this.mMaxValue = BarChartHelper.roundToNiceMax(mMaxValue)
            }
            // An empty legend list falls back to the weekday legends from DayOfWeekFormatter.
            if (!arrayLegend.isEmpty()) {
                setLegendTexts(arrayLegend, false)
            } else {
                setLegendTexts(DayOfWeekFormatter.getDayLegends(), false)
            }
            changeModel(baseModel)
        }
    }

    override fun getTAG(): String = "ActivityDetailFragment"

    override fun onClick(v: View?) {
        FLogger.INSTANCE.local.d("ActivityDetailFragment", "onClick - v=${v?.id}")
        v?.apply {
            // Click dispatch goes by view id; ids not listed here are logged and ignored.
            when (v.id) {
                R.id.fourth_image -> {
                    presenter?.refresh()
                }
                R.id.icon_image_2 -> {
                    activity?.finish()
                }
                R.id.second_image -> {
                    presenter?.previousDay()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val viewBinding: OverviewDayFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_activity_detail,
            container,
            false,
            dataBindingComponent
        )
        // init date
        val dateTimeMillis: Long = arguments?.let {
            // A missing arguments bundle falls back to the current time.
            it.getLong("KEY_LONG_TIME")
        } ?: Calendar.getInstance().timeInMillis
        mDate = Date(dateTimeMillis)
        // A saved KEY_LONG_TIME takes precedence over the argument date, so a recreated fragment
        // returns to the day it last had.
        savedInstanceState?.let { bundle ->
            if (bundle.containsKey("KEY_LONG_TIME")) {
                mDate = Date(bundle.getLong("KEY_LONG_TIME"))
            }
        }
        setupViews(viewBinding)
        // binding is assigned only after this call, so any show method invoked during loadDate
        // finds no binding and returns early.
        presenter?.loadDate(mDate)
        binding = AutoClearedValue(this, viewBinding)
        return binding?.get()?.root
    }

    override fun onDestroyView() {
        // The presenter is released before the view is torn down.
        presenter?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter?.stop()
    }

    override fun onResume() {
        super.onResume()
        // setDate runs before start, so the presenter starts on the day this fragment last
        // recorded in mDate.
        presenter?.setDate(mDate)
        presenter?.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The outgoing bundle is handed to the presenter before the superclass saves its own
        // state.
        presenter?.restoreState(outState)
        super.onSaveInstanceState(outState)
    }
}
