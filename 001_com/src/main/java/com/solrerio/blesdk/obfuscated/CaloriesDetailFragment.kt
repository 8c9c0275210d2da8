/*
 * Shows one day's calorie details: calories against the goal, a bar chart, and a paged list of
 * workout sessions, with image buttons that step between days or close the screen. The fragment is
 * the view side of a presenter contract: it holds a presenter given through setPresenter and
 * forwards clicks and lifecycle events to it, and the presenter calls back into the show methods
 * to fill the layout. The date travels as epoch milliseconds under "KEY_LONG_TIME", which
 * newInstance writes and onCreateView reads back from the arguments or from saved state. Each show
 * method reads the layout through AutoClearedValue and does nothing while it is absent.
 */
package com.solrerio.blesdk.obfuscated

import androidx.paging.PagedList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.R
import com.portfolio.platform.data.model.diana.workout.WorkoutSession
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.source.local.diana.workout.WorkoutSessionDifference
import com.portfolio.platform.enums.Unit
import com.portfolio.platform.ui.view.chart.base.BarChart
import com.portfolio.platform.uirenew.home.details.activity.WorkoutPagedAdapter
import java.util.Calendar
import java.util.Date

class CaloriesDetailFragment : BaseFragment(), View.OnClickListener, CaloriesDetailContract.View2 {
    /**
     * Shared scratch calendar: showDate sets its time and then reads the weekday and day of month
     * from it.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Day currently shown; showDate keeps it current, so onResume passes the latest day back to
     * the presenter.
     */
    private var mDate = Date()
    private var workoutAdapter: WorkoutPagedAdapter? = null
    private var presenter: CaloriesDetailContract.Presenter? = null
    /**
     * Stays null until onCreateView assigns it, and the show methods skip all UI work while it is
     * null.
     */
    private var binding: AutoClearedValue<AbstractDayOverviewBinding>? = null

    companion object {
        /**
         * Stores the date under the same key that onCreateView reads from the arguments.
         */
        fun newInstance(date: Date): CaloriesDetailFragment {
            val caloriesDetailFragment = CaloriesDetailFragment()
            val arguments = Bundle()
            arguments.putLong("KEY_LONG_TIME", date.time)
            caloriesDetailFragment.arguments = arguments
            return caloriesDetailFragment
        }
    }

    /**
     * Routes clicks on the three image views to onClick and builds the workout list with a
     * vertical layout manager.
     */
    private fun setupViews(binding: AbstractDayOverviewBinding) {
        binding.imageViewPrimary.setOnClickListener(this)
        binding.imageViewStart.setOnClickListener(this)
        binding.imageViewEnd.setOnClickListener(this)
        // The adapter starts with imperial units; showWorkouts passes the presenter's unit with
        // every setData call.
        workoutAdapter = WorkoutPagedAdapter(WorkoutPagedAdapter.WorkoutItem.CALORIES, Unit.IMPERIAL, WorkoutSessionDifference())
        val recyclerView = binding.recyclerView
        recyclerView.adapter = workoutAdapter
        val workoutLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = workoutLayoutManager
        val drawable = ContextCompat.getDrawable(recyclerView.context, 2131230871)
        // The divider is added only when the drawable resolves; otherwise the list has no
        // separators.
        if (drawable != null) {
            val divider = DividerItemDecoration(workoutLayoutManager.orientation)
            divider.setDrawable(drawable)
            recyclerView.addItemDecoration(divider)
        }
    }

    /**
     * Presenter calls use ?., so a presenter attached after onCreateView misses the initial
     * loadDate call.
     */
    override fun setPresenter(presenter: CaloriesDetailContract.Presenter) {
        attachPresenter(presenter)
    }

    override fun getTAG(): String = "CaloriesDetailFragment"

    override fun showSummary(distanceUnit: com.portfolio.platform.enums.Unit, activitySummary: ActivitySummary?) {
        FLogger.INSTANCE.local.d(getTAG(), "showDayDetail - distanceUnit=$distanceUnit, activitySummary=$activitySummary")
        val wrapperBinding = binding?.get()
        wrapperBinding?.let { binding ->
            val context = binding.root.context
            // Both stay 0 when activitySummary is null, which leaves the value text empty and the
            // percentage at -1.
            var realValue = 0
            var maxValue = 0
            activitySummary?.let {
                // Calories are rounded to the nearest whole number, e.g. 450.6 becomes 451.
                realValue = Math.round(it.calories.toFloat())
                maxValue = it.caloriesGoal
            }
            if (realValue > 0) {
                binding.valueText.text = DisplayValueFormatter.format(realValue.toFloat())
                binding.unitText.text = LanguageHelper.getString(context, 2131820826).toLowerCase()
            } else {
                binding.valueText.text = ""
                binding.unitText.text = LanguageHelper.getString(context, 2131820830).toUpperCase()
            }
            // Integer division truncates: 451 calories against a goal of 600 gives 45100 / 600 =
            // 75. A goal of 0, or no summary at all, yields -1, meaning there is no goal to
            // compare against.
            val percentage = if (maxValue > 0) (realValue * 100 / maxValue) else -1
            // At or above the goal (e.g. 650 of 600 gives 108), every header view gets the
            // selected state. The else branch clears the state again, because the same views are
            // reused when another day is shown.
            if (percentage >= 100) {
                binding.imageViewStart.isSelected = true
                binding.imageViewEnd.isSelected = true
                binding.headerLayout.isSelected = true
                binding.labelText.isSelected = true
                binding.titleText.isSelected = true
                binding.dividerView.isSelected = true
                binding.valueText.isSelected = true
                binding.unitText.isSelected = true
            } else {
                binding.imageViewStart.isSelected = false
                binding.imageViewEnd.isSelected = false
                binding.headerLayout.isSelected = false
                binding.labelText.isSelected = false
                binding.titleText.isSelected = false
                binding.dividerView.isSelected = false
                binding.valueText.isSelected = false
                binding.unitText.isSelected = false
            }
            // With no goal, the bar is emptied and a fixed status string replaces the percent
            // text.
            if (percentage == -1) {
                binding.progressBar.progress = 0
                binding.statusText.text = LanguageHelper.getString(context, 2131821450)
            } else {
                binding.progressBar.progress = percentage
                binding.statusText.text = "$percentage%"
            }
            // The goal line is always filled, and shows 0 when there is no summary.
            binding.summaryText.text = String.format(LanguageHelper.getString(context, 2131820814), DisplayValueFormatter.format(maxValue.toFloat()))
        }
    }

    override fun showDate(date: Date, isCreateAt: Boolean, isToday: Boolean, isDateAfter: Boolean) {
        mDate = date
        calendar.time = date
        val weekday = calendar[Calendar.DAY_OF_WEEK]
        FLogger.INSTANCE.local.d(getTAG(), "showDay - date=$date - isCreateAt: $isCreateAt - isToday - $isToday - isDateAfter: $isDateAfter - calendar: $calendar")
        val wrapperBinding = binding
        wrapperBinding?.get()?.let { binding ->
            binding.appBarLayout.setExpanded(true, true)
            binding.titleText.text = calendar[Calendar.DAY_OF_MONTH].toString()
            // INVISIBLE keeps the start button's layout space, unlike the GONE used for the end
            // button below.
            if (isCreateAt) {
                binding.imageViewStart.visibility = View.INVISIBLE
            } else {
                binding.imageViewStart.visibility = View.VISIBLE
            }
            // For today or a later day, the end button is removed. The label reads a fixed string
            // for today and the weekday name for any other day.
            if (isToday || isDateAfter) {
                binding.imageViewEnd.visibility = View.GONE
                if (isToday) {
                    binding.labelText.text = LanguageHelper.getString(context, 2131820832)
                } else {
                    binding.labelText.text = DayOfWeekFormatter.getDayOfWeekName(weekday)
                }
            } else {
                binding.imageViewEnd.visibility = View.VISIBLE
                binding.labelText.text = DayOfWeekFormatter.getDayOfWeekName(weekday)
            }
        }
    }

    override fun showWorkouts(hasWorkouts: Boolean, distanceUnit: com.portfolio.platform.enums.Unit, workoutSessions: PagedList<WorkoutSession>) {
        val wrapperBinding = binding
        wrapperBinding?.get()?.let { binding ->
            if (hasWorkouts) {
                binding.contentLinearLayout.visibility = View.VISIBLE
                // Both branches hand the page list to the adapter, so an empty list still replaces
                // the items of the previous day.
                if (workoutSessions.isNotEmpty()) {
                    binding.captionText.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    workoutAdapter?.setData(distanceUnit, workoutSessions)
                } else {
                    binding.captionText.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    workoutAdapter?.setData(distanceUnit, workoutSessions)
                }
            } else {
                binding.contentLinearLayout.visibility = View.GONE
            }
            val appBarLayout = binding.appBarLayout
            val coordinatorLayout = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            // Reuses the existing behavior or creates one; the assignment below installs a newly
            // created behavior.
            val behavior = coordinatorLayout.behavior as AppBarLayout.Behavior? ?: AppBarLayout.Behavior()
            // The app bar can only be dragged when there are workouts to scroll through
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    // Reads the values captured by this call; each showWorkouts call replaces the
                    // callback.
                    return hasWorkouts && workoutSessions.isNotEmpty()
                }
            })
            coordinatorLayout.behavior = behavior
        }
    }

    override fun showDevice(baseModel: BarChartHelper, arrayLegend: ArrayList<String>) {
        FLogger.INSTANCE.local.d(getTAG(), "showDayDetailChart - baseModel=$baseModel")
        val wrapperBinding = binding
        wrapperBinding?.get()?.let { binding ->
            binding.overviewDayChart?.let {
                (baseModel as BarChart.ChartModel).mMaxValue = BarChartHelper.roundToNiceMax(baseModel.mMaxValue)
                // An empty legend list falls back to the day legends.
                if (arrayLegend.isNotEmpty()) {
                    it.setLegendTexts(arrayLegend, false)
                } else {
                    it.setLegendTexts(DayOfWeekFormatter.getDayLegends(), false)
                }
                it.changeModel(baseModel)
            }
        }
    }

    override fun onClick(view: View?) {
        FLogger.INSTANCE.local.d(getTAG(), "onClick - v=${view?.id}")
        // A null view or an id that matches no branch does nothing.
        when (view?.id) {
            // next date button
            2131362465 -> {
                presenter?.next()
            }
            // previous date button
            2131362417 -> {
                presenter?.previous()
            }
            // back button
            2131362416 -> {
                activity?.finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<AbstractDayOverviewBinding>(inflater, R.layout.fragment_calories_detail, container, false, dataBindingComponent)
        // Defaults to now, is overridden by the fragment argument, and saved state overrides both.
        var timeInMills = Calendar.getInstance().timeInMillis
        arguments?.run {
            timeInMills = getLong("KEY_LONG_TIME")
        }
        mDate = Date(timeInMills)
        savedInstanceState?.run {
            if (containsKey("KEY_LONG_TIME")) {
                mDate = Date(savedInstanceState.getLong("KEY_LONG_TIME"))
            }
        }
        setupViews(binding)
        presenter?.loadDate(mDate)
        // Wraps the binding only after setupViews and loadDate have run.
        this.binding = AutoClearedValue(this, binding)
        return this.binding?.get()?.root
    }

    override fun onDestroyView() {
        // Releases the presenter before the view is torn down.
        presenter?.release()
        super.onDestroyView()
    }

    fun attachPresenter(presenter: CaloriesDetailContract.Presenter) {
        this.presenter = presenter
    }

    override fun onPause() {
        super.onPause()
        presenter?.stop()
    }

    override fun onResume() {
        super.onResume()
        // setDate runs before start, so the presenter resumes on the day last shown, including
        // days reached through next or previous.
        presenter?.setDate(mDate)
        presenter?.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The fragment writes nothing to outState itself. onCreateView restores the date only if
        // this bundle contains "KEY_LONG_TIME" when it comes back.
        presenter?.restoreState(outState)
        super.onSaveInstanceState(outState)
    }
}
