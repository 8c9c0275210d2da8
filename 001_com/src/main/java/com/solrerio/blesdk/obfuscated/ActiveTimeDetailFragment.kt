/*
 * Shows one day's active-time details: a goal summary, a date header with previous and next
 * arrows, a bar chart and a paged workout list. The presenter calls showSummary, showDate,
 * showDevice and showWorkouts. Each writes into the view binding and does nothing once that
 * binding is gone. The shown day is held in mDate. It starts from the KEY_LONG_TIME argument or
 * saved entry, is updated by each showDate call, and goes back to the presenter on every resume.
 */
package com.solrerio.blesdk.obfuscated

import androidx.paging.PagedList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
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

class ActiveTimeDetailFragment : BaseFragment(), View.OnClickListener, ActiveTimeDetailContract.View2 {
    /**
     * Reused by showDate to read day-of-week and day-of-month from each shown date.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private var workoutAdapter: WorkoutPagedAdapter? = null
    private var presenter: ActiveTimeDetailContract.Presenter? = null
    private var binding: AutoClearedValue<OverviewBinding>? = null
    /**
     * Because onResume passes this to the presenter, a day reached with the arrows survives a
     * pause and resume.
     */
    private var mDate: Date = Date()

    private fun initView(overviewBinding: OverviewBinding) {
        overviewBinding.firstImageView.setOnClickListener(this)
        overviewBinding.secondImageView.setOnClickListener(this)
        overviewBinding.thirdImageView.setOnClickListener(this)
        workoutAdapter = WorkoutPagedAdapter(WorkoutPagedAdapter.WorkoutItem.ACTIVE_TIME, Unit.IMPERIAL, WorkoutSessionDifference())
        overviewBinding.recyclerView.apply {
            adapter = workoutAdapter
            val linearLayoutManager = LinearLayoutManager(this@ActiveTimeDetailFragment.context, RecyclerView.VERTICAL, false)
            layoutManager = linearLayoutManager
            // If the drawable can't be loaded, initView returns here, leaving the list with an
            // adapter and a layout manager but no divider.
            val divider = ContextCompat.getDrawable(this.context, R.drawable.bg_item_decoration_white_line_1w_05h) ?: return
            val itemDecoration = DividerItemDecoration(linearLayoutManager.orientation).apply {
                setDrawable(divider)
            }
            addItemDecoration(itemDecoration)
        }
    }

    override fun setPresenter(presenter: ActiveTimeDetailContract.Presenter) {
        this.presenter = presenter
    }

    override fun showSummary(distanceUnit: Unit, summary: ActivitySummary?) {
        FLogger.INSTANCE.local.d("ActiveTimeDetailFragment", "showDayDetail - distanceUnit=$distanceUnit, activitySummary=$summary")
        binding?.get()?.apply {
            val context = root.context
            // A missing summary counts as zero active time and a zero goal, which leads to the
            // no-goal branch below.
            val activeTime = summary?.activeTime ?: 0
            val calories = summary?.activeTimeGoal ?: 0
            if (activeTime > 0) {
                firstTextView.text = DisplayValueFormatter.format(activeTime)
                secondTextView.text = LanguageHelper.getString(context, 2131820816).toLowerCase()
            } else {
                firstTextView.text = ""
                secondTextView.text = LanguageHelper.getString(context, 2131820815).toUpperCase()
            }
            // -1 means no goal is set
            val percentageGoal = if (calories > 0) activeTime * 100 / calories else -1
            // Reaching 100 percent sets these views to selected, so any background or color that
            // depends on the selected state switches. Every other case clears them.
            if (percentageGoal >= 100) {
                thirdImageView.isSelected = true
                secondImageView.isSelected = true
                firstLayout.isSelected = true
                fourthTextView.isSelected = true
                thirdTextView.isSelected = true
                firstView.isSelected = true
                firstTextView.isSelected = true
                secondTextView.isSelected = true
            } else {
                thirdImageView.isSelected = false
                secondImageView.isSelected = false
                firstLayout.isSelected = false
                fourthTextView.isSelected = false
                thirdTextView.isSelected = false
                firstView.isSelected = false
                firstTextView.isSelected = false
                secondTextView.isSelected = false
            }
            if (percentageGoal == -1) {
                progressBar.progress = 0
                seventhTextView.text = LanguageHelper.getString(context, 2131821450)
            } else {
                progressBar.progress = percentageGoal
                seventhTextView.text = "$percentageGoal%"
            }
            // This always formats the goal value, so it shows zero when there is no summary.
            fifthTextView.text = String.format(LanguageHelper.getString(context, 2131820820), DisplayValueFormatter.format(calories))
        }
    }

    /**
     * maxDateBefore means no earlier day can be reached. todayIsDate or maxDateAfter means no
     * later day can be reached.
     */
    override fun showDate(date: Date, maxDateBefore: Boolean, todayIsDate: Boolean, maxDateAfter: Boolean) {
        val day: Int
        mDate = date
        calendar.time = date
        day = calendar.get(Calendar.DAY_OF_WEEK)
        FLogger.INSTANCE.local.d("ActiveTimeDetailFragment", "showDay - date=$date - isCreateAt: $maxDateBefore - isToday - $todayIsDate - isDateAfter: $maxDateAfter - calendar: $calendar")
        // mDate and calendar are updated before this check, so the date is kept even when the view
        // is gone.
        val fb = binding?.get() ?: return
        fb.appBarLayout.setExpanded(true, true)
        fb.thirdTextView.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
        if (maxDateBefore) {
            // INVISIBLE keeps the arrow's space so the header does not shift, while the next arrow
            // uses GONE.
            fb.secondImageView.visibility = View.INVISIBLE
        } else {
            fb.secondImageView.visibility = View.VISIBLE
        }
        if (todayIsDate || maxDateAfter) {
            fb.thirdImageView.visibility = View.GONE
            if (todayIsDate) {
                fb.fourthTextView.text = LanguageHelper.getString(context, 2131820865)
            } else {
                fb.fourthTextView.text = DayOfWeekFormatter.getDayOfWeekName(day)
            }
        } else {
            fb.thirdImageView.visibility = View.VISIBLE
            fb.fourthTextView.text = DayOfWeekFormatter.getDayOfWeekName(day)
        }
    }

    override fun showWorkouts(isWorkoutVisible: Boolean, distanceUnit: Unit, workoutSessions: PagedList<WorkoutSession>) {
        binding?.get()?.apply {
            if (isWorkoutVisible) {
                linearLayout.visibility = View.VISIBLE
                if (workoutSessions.isEmpty()) {
                    sixthTextView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                    // The adapter gets the list in both branches, so it stays in sync while the
                    // empty text is shown.
                    workoutAdapter?.setData(distanceUnit, workoutSessions)
                } else {
                    sixthTextView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    workoutAdapter?.setData(distanceUnit, workoutSessions)
                }
            } else {
                linearLayout.visibility = View.GONE
            }
            val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            // If the app bar has no behavior yet, a new one is created and assigned below so the
            // drag callback takes effect.
            val behavior = params.behavior as AppBarLayout.Behavior? ?: AppBarLayout.Behavior()
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    // The bar can be dragged only while a non-empty list is shown. The check
                    // captures this call's flag and list, so each call replaces it.
                    return isWorkoutVisible && !workoutSessions.isEmpty()
                }
            })
            params.behavior = behavior
        }
    }

    /**
     * The cast below throws unless the model is a BarChart.ChartModel. The max value is rounded in
     * place, changing the caller's model, before the model is handed to the chart.
     */
    override fun showDevice(baseModel: BarChartHelper, arrayLegend: ArrayList<String>) {
        FLogger.INSTANCE.local.d("ActiveTimeDetailFragment", "showDayDetailChart - baseModel=$baseModel")
        binding?.get()?.apply {
            dayChart?.apply {
                baseModel as BarChart.ChartModel
                baseModel.mMaxValue = BarChartHelper.roundToNiceMax(baseModel.mMaxValue)
                if (arrayLegend.isNotEmpty()) {
                    setLegendTexts(arrayLegend, false)
                } else {
                    setLegendTexts(DayOfWeekFormatter.getDayLegends(), false)
                }
                changeModel(baseModel)
            }
        }
    }

    override fun getTAG(): String {
        return "ActiveTimeDetailFragment"
    }

    /**
     * The first image finishes the hosting activity. The arrows only ask the presenter to move the
     * day, and the new day comes back through showDate.
     */
    override fun onClick(view: View?) {
        FLogger.INSTANCE.local.d("ActiveTimeDetailFragment", "onClick - v=${view?.id}")
        view?.apply {
            when (id) {
                R.id.third_image_view -> presenter?.nextDay()
                R.id.first_image_view -> activity?.finish()
                R.id.second_image_view -> presenter?.previousDay()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val overviewBinding: OverviewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_time_detail, container, false, dataBindingComponent)
        // With no argument, the current day is shown. A saved entry under the same key overrides
        // both.
        val time = arguments?.getLong("KEY_LONG_TIME") ?: Calendar.getInstance().timeInMillis
        mDate = Date(time)
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("KEY_LONG_TIME")) {
                mDate = Date(savedInstanceState.getLong("KEY_LONG_TIME"))
            }
        }
        initView(overviewBinding)
        // The date is loaded before the binding is stored, so any view call the presenter makes
        // synchronously here finds binding null and is dropped.
        presenter?.loadDate(mDate)
        binding = AutoClearedValue(this, overviewBinding)
        return binding?.get()?.root
    }

    override fun onDestroyView() {
        presenter?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter?.stop()
    }

    override fun onResume() {
        super.onResume()
        // The date is set before start, so the presenter begins from the day this fragment last
        // showed.
        presenter?.setDate(mDate)
        presenter?.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The bundle goes to the presenter before super runs. The fragment writes nothing into it
        // itself, though onCreateView reads KEY_LONG_TIME from it.
        presenter?.restoreState(outState)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Stores the date as epoch milliseconds under the key that onCreateView reads.
         */
        fun newInstance(date: Date): ActiveTimeDetailFragment {
            return ActiveTimeDetailFragment().apply {
                val args = Bundle()
                args.putLong("KEY_LONG_TIME", date.time)
                arguments = args
            }
        }
    }
}
