/*
 * Shows one day's heart-rate detail: a chart of samples, the resting and maximum range, a paged
 * list of workout sessions and a day header with back and forward arrows. The presenter pushes
 * data through the show callbacks. onCreateView picks the date, wires the views and asks the
 * presenter to load that date. onResume passes the current date to the presenter and starts it,
 * and onPause stops it. The binding sits in an AutoClearedValue, so every callback reads it
 * through get() and does nothing when it is null.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.common.log.MFLogger
import com.portfolio.platform.R
import com.portfolio.platform.data.model.diana.workout.WorkoutSession
import com.portfolio.platform.data.source.local.diana.workout.WorkoutSessionDifference
import com.portfolio.platform.enums.Unit
import com.portfolio.platform.uirenew.home.details.activity.WorkoutPagedAdapter
import java.util.Calendar
import java.util.Date

class HeartRateDetailFragment : BaseFragment(), View.OnClickListener, HeartRateDetailContract.HeartRateSummaryView {
    /**
     * The day on screen; set in onCreateView, replaced by every showDate call and handed back to
     * the presenter on each resume.
     */
    private var mDate: Date = Date()
    private lateinit var mBinding: AutoClearedValue<HeartRateDetailBinding>
    private lateinit var mPresenter: HeartRateDetailContract.HeartRateSummaryPresenterBase
    /**
     * One shared calendar, reset to the incoming date in showDate before its day-of-month and
     * weekday fields are read.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private var adapter: WorkoutPagedAdapter? = null

    /**
     * The icon and both arrows all go to onClick. The adapter starts in imperial units until
     * showWorkoutSessions supplies the real unit through setData.
     */
    private fun setupViews(viewBinding: HeartRateDetailBinding) {
        viewBinding.ivIcon.setOnClickListener(this)
        viewBinding.ivArrowLeft.setOnClickListener(this)
        viewBinding.ivArrowRight.setOnClickListener(this)
        adapter = WorkoutPagedAdapter(WorkoutPagedAdapter.WorkoutItem.HEART_RATE, Unit.IMPERIAL, WorkoutSessionDifference())
        viewBinding.recyclerView.adapter = adapter
        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBinding.recyclerView.layoutManager = llm
        val it = ContextCompat.getDrawable(viewBinding.recyclerView.context, R.drawable.bg_vertical_divider)
        // The divider is only added when the drawable lookup returns non-null; otherwise the list
        // has no separators.
        if (it != null) {
            val itDecoration = DividerItemDecoration(llm.orientation)
            itDecoration.setDrawable(it)
            viewBinding.recyclerView.addItemDecoration(itDecoration)
        }
    }

    /**
     * Sets the day length and time-zone changes on the chart before the points, then draws nothing
     * if the binding or the chart is null.
     */
    override fun showHeartRateSamples(dayOfSleep: Int,
                                      listTodayHeartRateModel: List<TodayHeartRateModel>,
                                      listTimeZoneChange: List<kotlin.Triple<Int, Pair<Int, Float>, String>>) {
        mBinding.get()?.let {
            // return@let leaves only the let block, so a missing chart is skipped without error.
            val heartRateChart = it.heartRateChart ?: return@let
            heartRateChart.setDayInMinuteWithTimeZone(dayOfSleep)
            heartRateChart.setListTimeZoneChange(listTimeZoneChange)
            heartRateChart.setHeartRatePoints(listTodayHeartRateModel)
        }
    }

    override fun setPresenter(presenter: HeartRateDetailContract.HeartRateSummaryPresenterBase) {
        this.mPresenter = presenter
    }

    /**
     * Example: isCreateAt true hides the left arrow but keeps its space. isToday true removes the
     * right arrow and shows the today title. A past day that is not after today gets both arrows
     * and its weekday name; a date of the 14th gives title "14".
     */
    override fun showDate(date: Date,
                          isCreateAt: Boolean,
                          isToday: Boolean,
                          isDateAfter: Boolean) {
        mDate = date
        calendar.time = date
        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to SATURDAY (7) and is passed as-is to the
        // weekday formatter.
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        FLogger.local.d(getTAG(),
                "showDay - date=$date" +
                        " - isCreateAt: $isCreateAt" +
                        " - isToday - $isToday" +
                        " - isDateAfter: $isDateAfter" +
                        " - calendar: $calendar")
        val viewBinding = mBinding.get() ?: return
        // Expands the app bar with animation so the header is visible after a date change.
        viewBinding.appBarLayout.setExpanded(true, true)
        viewBinding.titleText.text = calendar.get(Calendar.DATE).toString()
        if (isCreateAt) {
            viewBinding.ivArrowLeft.visibility = View.INVISIBLE
        } else {
            viewBinding.ivArrowLeft.visibility = View.VISIBLE
        }
        if (isToday || isDateAfter) {
            viewBinding.ivArrowRight.visibility = View.GONE
            if (isToday) {
                viewBinding.subtitleText.text = LanguageHelper.getString(context, R.string.Title_TodayHeader_Heart)
            } else {
                viewBinding.subtitleText.text = DayOfWeekFormatter.getDayOfWeekName(day)
            }
        } else {
            viewBinding.ivArrowRight.visibility = View.VISIBLE
            viewBinding.subtitleText.text = DayOfWeekFormatter.getDayOfWeekName(day)
        }
    }

    /**
     * In both list branches the adapter gets the list and unit, even when it is empty; only which
     * view is visible differs. Hiding the summary leaves the adapter untouched.
     */
    override fun showWorkoutSessions(isShowing: Boolean, distanceUnit: Unit, workoutSessions: PagedList<WorkoutSession>) {
        mBinding.get()?.let { viewBinding ->
            if (isShowing) {
                viewBinding.summaryLayout.visibility = View.VISIBLE
                if (workoutSessions.isNotEmpty()) {
                    viewBinding.textFourth.visibility = View.GONE
                    viewBinding.recyclerView.visibility = View.VISIBLE
                    adapter?.setData(distanceUnit, workoutSessions)
                } else {
                    viewBinding.textFourth.visibility = View.VISIBLE
                    viewBinding.recyclerView.visibility = View.GONE
                    adapter?.setData(distanceUnit, workoutSessions)
                }
            } else {
                viewBinding.summaryLayout.visibility = View.GONE
            }

            val layoutParams = viewBinding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            // Reuses the app bar's existing behavior or creates one. Reassigning it below attaches
            // a new one. Each call installs a fresh drag callback that holds this call's isShowing
            // and sessions.
            val behavior = layoutParams.behavior as AppBarLayout.Behavior? ?: AppBarLayout.Behavior()
            // The app bar can only be dragged while a non-empty workout list is shown
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return isShowing && workoutSessions.isNotEmpty()
                }
            })
            layoutParams.behavior = behavior
        }
    }

    override fun showHeartRateRange(resting: Int, max: Int) {
        mBinding.get()?.let {
            // Only both values at zero count as no data. Resting 58 with max 0 still shows the
            // container with "58" and "0".
            if (resting == 0 && max == 0) {
                it.textThird.visibility = View.VISIBLE
                it.containerLayout.visibility = View.GONE
            } else {
                it.textThird.visibility = View.GONE
                it.containerLayout.visibility = View.VISIBLE
                it.textSixth.text = "$resting"
                it.textSecond.text = "$max"
            }
        }
    }

    override fun getTAG(): String = "HeartRateDetailFragment"
    /**
     * Ids without a matching branch are ignored. A null view does nothing.
     */
    override fun onClick(view: View?) {
        MFLogger.d(getTAG(), "onClick - v=${view?.id}")
        view?.let {
            when (it.id) {
                R.id.icon_image_2 -> activity?.finish()
                R.id.second_image -> mPresenter.startTracking()
                R.id.fourth_image -> mPresenter.stopTracking()
                else -> {
                }
            }
        }
    }

    /**
     * setPresenter must run before this, since mPresenter is lateinit. A saved-state time under
     * LONG_KEY overrides the argument, and with no argument the current time is used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val viewBinding: HeartRateDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_heartrate_detail, container, false, getDataBindingComponent())
        mDate = Date(arguments?.getLong(LONG_KEY) ?: Calendar.getInstance().timeInMillis)
        if (savedInstanceState != null && savedInstanceState.containsKey(LONG_KEY)) {
            mDate = Date(savedInstanceState.getLong(LONG_KEY))
        }
        setupViews(viewBinding)
        mPresenter.loadDataForDate(mDate)
        // Wrapping the binding here means callbacks after this point see it through get(), and it
        // is cleared by AutoClearedValue.
        mBinding = AutoClearedValue(this, viewBinding)
        return mBinding.get()?.root
    }

    override fun onDestroyView() {
        mPresenter.showNextDate()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stopping after super pairs with the start in onResume, so the presenter only runs while
        // the fragment is resumed.
        mPresenter.stop()
    }

    override fun onResume() {
        super.onResume()
        // Resending mDate means the presenter resumes on the day last shown by showDate, not the
        // one first loaded.
        mPresenter.setDate(mDate)
        mPresenter.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The outState bundle goes to the presenter before super writes the fragment's own state.
        mPresenter.restoreState(outState)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val LONG_KEY = "KEY_LONG_TIME"
        /**
         * Stores the date as epoch milliseconds under LONG_KEY, which onCreateView reads back.
         */
        fun newInstance(date: Date): HeartRateDetailFragment {
            val fragment = HeartRateDetailFragment()
            val args = Bundle()
            args.putLong(LONG_KEY, date.time)
            fragment.arguments = args
            return fragment
        }
    }
}
