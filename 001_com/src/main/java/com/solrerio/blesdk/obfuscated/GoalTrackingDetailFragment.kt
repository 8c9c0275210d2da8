/*
 * Shows one day of goal tracking as a bar chart, a summary with progress toward the target, and a
 * paged list of tracked entries. The fragment is the view side of a presenter contract: the
 * presenter arrives through setPresenter, gets the day in onCreateView and onResume, and is
 * started and stopped with the lifecycle. The presenter sends results back through the show
 * callbacks, and the ones that touch views write only while the binding still holds a value. Taps
 * on the header icons and on list items open dialogs, and onDialogFragmentResult turns their
 * results into presenter calls. mDate is the shared state: it comes from the arguments or saved
 * state, and showDate replaces it.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.ui.view.chart.base.BarChart
import com.portfolio.platform.uirenew.customview.RecyclerViewEmptySupport

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class GoalTrackingDetailFragment : BaseFragment(), View.OnClickListener, GoalTrackingAdapter.OnGoalTrackingClickListener,
    GoalTrackingDetailContract.GoalTrackingView, AlertDialogFragment.DialogListener {

    /**
     * Created in onCreateView before setupRecyclerView, because setupRecyclerView attaches this
     * adapter to the list.
     */
    private var adapter: GoalTrackingAdapter? = null
    /**
     * Wrapped in AutoClearedValue tied to this fragment, so get() can return null once the view is
     * gone; every view update checks for that.
     */
    private var binding: AutoClearedValue<OverviewDayBindingBase>? = null
    private var presenter: GoalTrackingDetailContract.GoalTrackingPresenterBase? = null
    /**
     * Kept so showEmpty can reset its paging state.
     */
    private var scrollListener: LoadMoreScrollListener? = null
    /**
     * Day currently shown; it seeds the add-entry dialog's default time and is the base date for a
     * newly added entry.
     */
    private var mDate = Date()

    /**
     * Paging listener for the entry list; reaching the end asks the presenter for more via
     * loadToday, and visible-range changes are ignored.
     */
    inner class LoadMoreListener(
        private val support: RecyclerViewEmptySupport,
        manager: LinearLayoutManager,
        private val fragment: GoalTrackingDetailFragment,
        private val verticalManager: LinearLayoutManager,
        private val overviewBinding: OverviewDayBindingBase
    ) : LoadMoreScrollListener(manager) {
        override fun onVisibleItemsChanged(first: Int, last: Int) {
        }

        override fun onLoadNextPage(page: Int) {
            fragment.presenter?.loadToday()
        }

    }

    /**
     * Wires the four header views to onClick and attaches a vertical layout manager, the adapter,
     * the empty-view text and the paging listener to the list.
     */
    private fun setupRecyclerView(binding: OverviewDayBindingBase) {
        binding.iconLeft.setOnClickListener(this)
        binding.iconStart.setOnClickListener(this)
        binding.iconEnd.setOnClickListener(this)
        binding.headerText.setOnClickListener(this)
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val recyclerView = binding.recyclerView
        recyclerView.setLayoutManager(manager)
        // The cast layout manager is the same object as manager, set just above.
        this.scrollListener = LoadMoreListener(
            recyclerView,
            recyclerView.getLayoutManager() as LinearLayoutManager,
            this,
            manager,
            binding
        )
        recyclerView.setAdapter(this.adapter)
        recyclerView.setEmptyView(binding.emptyText)
        recyclerView.addOnScrollListener(this.scrollListener!!)
    }

    /**
     * Drops the page list when the view binding is gone, so no list update reaches a destroyed
     * view.
     */
    override fun showGoalTrackingData(goalTrackingDataList: PagedList<GoalTrackingData>) {
        FLogger.INSTANCE.local.d("GoalTrackingDetailFragment", "showDayDetailData - goalTrackingDataList=$goalTrackingDataList")
        if (this.binding != null && this.binding?.get() != null) {
            this.adapter?.submitList(goalTrackingDataList)
        }
    }

    override fun setPresenter(presenter: GoalTrackingDetailContract.GoalTrackingPresenterBase) {
        this.presenter = presenter
    }

    /**
     * baseModel must be a BarChart.ChartModel, or the cast throws; its max value is rounded by
     * roundToNiceMax before the chart redraws with it.
     */
    override fun showDetails(baseModel: BarChartHelper, arrayLegend: ArrayList<String>) {
        FLogger.INSTANCE.local.d("GoalTrackingDetailFragment", "showDayDetailChart - baseModel=$baseModel")
        this.binding?.get()?.let {
            it.dayGoalChart?.apply {
                val chartModel = baseModel as BarChart.ChartModel
                chartModel.mMaxValue = BarChartHelper.roundToNiceMax(chartModel.mMaxValue)
                // An empty legend list falls back to the day-of-week legends from
                // DayOfWeekFormatter.
                if (!arrayLegend.isEmpty()) {
                    this.setLegendTexts(arrayLegend, false)
                } else {
                    this.setLegendTexts(DayOfWeekFormatter.getDayLegends(), false)
                }
                this.changeModel(baseModel)
            }
        }
    }

    /**
     * Updates mDate and the header. isCreateAt hides the start icon with INVISIBLE, which keeps
     * its space. Today or a later date removes the end icon with GONE; only today gets the fixed
     * label string instead of the weekday name.
     */
    override fun showDate(date: Date, isCreateAt: Boolean, isToday: Boolean, isDateAfter: Boolean) {
        FLogger.INSTANCE.local.d("GoalTrackingDetailFragment", "showDay - date=$date - isCreateAt: $isCreateAt - isToday - $isToday - isDateAfter: $isDateAfter")
        mDate = date
        var dayOfWeek: Int
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        this.binding?.get()?.let {
            it.dateText.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            if (isCreateAt) {
                it.iconStart.visibility = View.INVISIBLE
            } else {
                it.iconStart.visibility = View.VISIBLE
            }
            if (isToday || isDateAfter) {
                it.iconEnd.visibility = View.GONE
                if (isToday) {
                    it.labelText.text = LanguageHelper.getString(context, 2131820865)
                } else {
                    it.labelText.text = DayOfWeekFormatter.getDayOfWeekName(dayOfWeek)
                }
            } else {
                it.iconEnd.visibility = View.VISIBLE
                it.labelText.text = DayOfWeekFormatter.getDayOfWeekName(dayOfWeek)
            }
        }
    }

    /**
     * A null summary counts as 0 tracked against a target of 0.
     */
    override fun showSummary(goalTrackingSummary: GoalTrackingSummary?) {
        FLogger.INSTANCE.local.d("GoalTrackingDetailFragment", "showDayDetail - goalTrackingSummary=$goalTrackingSummary")
        this.binding?.get()?.apply {
            val context = this.root.getContext()
            val countGoalTracking = goalTrackingSummary?.totalTracked ?: 0
            val goalTarget = goalTrackingSummary?.goalTarget ?: 0
            valueText.text = NumberFormatUtils.formatNumber(countGoalTracking, 1)
            unitText.text =
                StringBuilder().append("/ ").append(goalTarget).append(" ").append(" ").append(
                    LanguageHelper.getString(
                        PortfolioApp.instance,
                        2131820925
                    )
                ).toString()
            // -1 marks "no target". For example, 3 tracked against a target of 4 gives 300 / 4 =
            // 75, shown as "75%". With a target of 0, progress is 0 and a fixed string is shown
            // instead.
            var percentGoalVal = -1
            if (goalTarget > 0) {
                percentGoalVal = (countGoalTracking * 100) / goalTarget
            }
            // At 100 percent or more the header views switch to their selected state, so selector
            // drawables can change how the goal-met day looks.
            if (percentGoalVal >= 100) {
                iconEnd.isSelected = true
                iconStart.isSelected = true
                bodyLayout.isSelected = true
                labelText.isSelected = true
                dateText.isSelected = true
                dividerTop.isSelected = true
                valueText.isSelected = true
                unitText.isSelected = true
            } else {
                iconEnd.isSelected = false
                iconStart.isSelected = false
                bodyLayout.isSelected = false
                labelText.isSelected = false
                dateText.isSelected = false
                dividerTop.isSelected = false
                valueText.isSelected = false
                unitText.isSelected = false
            }
            if (percentGoalVal == -1) {
                progressBar.setProgress(0)
                statusText.text = LanguageHelper.getString(context, 2131821450)
            } else {
                progressBar.setProgress(percentGoalVal)
                val percent = StringBuilder().append(percentGoalVal)
                percent.append("%")
                statusText.text = percent.toString()
            }
            goalText.text = String.format(LanguageHelper.getString(context, 2131820927), goalTarget)
        }
    }

    override fun getTAG(): String {
        return "GoalTrackingDetailFragment"
    }

    /**
     * A tap on an entry opens the delete confirmation for it; the answer arrives in
     * onDialogFragmentResult under "GOAL_TRACKING_DELETE".
     */
    override fun onItemClick(item: GoalTrackingData) {
        AlertDialogHelper.instance.showConfirmDeleteGoalTrackingDialog(this@GoalTrackingDetailFragment.childFragmentManager, item)
    }

    /**
     * The add button opens a time picker. Each of the three numeric ids ends the activity, starts
     * tracking or stops tracking.
     */
    override fun onClick(it: View?) {
        FLogger.INSTANCE.local.d("GoalTrackingDetailFragment", "onClick - v=${it?.id}")
        if (it != null) {
            when (it.id) {
                R.id.add -> {
                    // Default time is 12:00 with AM_PM index 0, unless the shown day is today.
                    var hour = 12
                    var minute = 0
                    var suffixIndex = 0
                    if (DateHelper.isToday(mDate)) {
                        val instance = Calendar.getInstance()
                        hour = instance.get(Calendar.HOUR)
                        minute = instance.get(Calendar.MINUTE)
                        suffixIndex = instance.get(Calendar.AM_PM)
                        // Calendar.HOUR is 0 for both midnight and noon, so the picker shows that
                        // hour as 12.
                        if (hour == 0) {
                            hour = 12
                        }
                    }
                    // The last argument is two upper-cased strings built in the app instance's
                    // language.
                    AlertDialogHelper.instance.showGoalTrackingAddDialog(
                        this@GoalTrackingDetailFragment.childFragmentManager, hour, minute, suffixIndex, arrayOf(
                            LanguageHelper.getString(
                                PortfolioApp.instance,
                                2131820565
                            ).toUpperCase(),
                            LanguageHelper.getString(
                                PortfolioApp.instance,
                                2131820567
                            ).toUpperCase()
                        )
                    )
                }
                2131362416 -> activity?.finish()
                2131362417 -> presenter?.startTracking()
                2131362465 -> presenter?.stopTracking()
            }
        }
    }

    /**
     * Handles the results of the add and delete dialogs; any other tag or action id is ignored.
     */
    override fun onDialogFragmentResult(tag: String, actionId: Int, data: Intent?) {
        when (tag) {
            "GOAL_TRACKING_ADD" -> if (actionId == 2131362126) {
                // The picker result is a HashMap keyed by the numeric ids read below; if any value
                // is missing, nothing is added.
                val bundle = data?.getSerializableExtra("EXTRA_NUMBER_PICKER_RESULTS") as HashMap<*, *>
                val hour = bundle[2131362566] as Int?
                val minute = bundle[2131362567] as Int?
                val suffixIndex = bundle[2131362569] as Int?
                FLogger.INSTANCE.local.d("GoalTrackingDetailFragment", "onDialogFragmentResult GOAL_TRACKING_ADD: hour=$hour, minute=$minute, suffix=$suffixIndex")
                val calendar: Calendar? = Calendar.getInstance()
                calendar!!.time = mDate
                if (hour != null && minute != null && suffixIndex != null) {
                    // Converts the picker's 12-hour value back to Calendar.HOUR's 0–11 range. For
                    // example, 12:30 with the PM index becomes HOUR 0, PM, giving 12:30 in the
                    // afternoon on mDate.
                    val nHour = if (hour == 12) 0 else hour
                    calendar.set(Calendar.AM_PM, suffixIndex)
                    calendar.set(Calendar.HOUR, nHour)
                    calendar.set(Calendar.MINUTE, minute)
                    // Only a time strictly earlier than now is sent to loadGoalTracking; any other
                    // time shows the future-time error dialog.
                    if (Calendar.getInstance().getTime().getTime() > calendar.getTime().getTime()) {
                        this.presenter?.loadGoalTracking(calendar.getTime())
                    } else {
                        val manager = fragmentManager
                        if (manager != null) {
                            AlertDialogHelper.instance.showGoalTrackingAddFutureErrorDialog(manager)
                        }
                    }
                }
            }
            "GOAL_TRACKING_DELETE" -> if (actionId == 2131362942) {
                // The entry confirmed in the delete dialog is passed to saveGoalTrackingData; a
                // missing extra does nothing.
                val goalTrackingData = data?.getExtras()?.getSerializable("GOAL_TRACKING_DELETE_BUNDLE") as GoalTrackingData?
                if (goalTrackingData != null) {
                    presenter?.saveGoalTrackingData(goalTrackingData)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_goal_tracking_detail, container,
            false, dataBindingComponent
        ) as OverviewDayBindingBase
        // The day comes from the KEY_LONG_TIME argument, or the current time if there are no
        // arguments. A value under the same key in saved state replaces it.
        mDate = Date(if (arguments != null) arguments!!.getLong("KEY_LONG_TIME") else Calendar.getInstance().timeInMillis)
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_LONG_TIME")) {
            mDate = Date(savedInstanceState.getLong("KEY_LONG_TIME"))
        }
        this.adapter = GoalTrackingAdapter(this, GoalTrackingDiffCallback())
        setupRecyclerView(binding)
        // Asks the presenter for the day's data. This runs before this.binding is assigned just
        // below.
        presenter?.loadDataForDate(mDate)
        this.binding = AutoClearedValue(this, binding)

        return this.binding?.get()?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.showNextDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        presenter?.stop()
    }

    /**
     * Sets the date before start so the presenter begins on the day this fragment shows.
     */
    override fun onResume() {
        super.onResume()
        this.presenter?.setDate(mDate)
        this.presenter?.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        this.presenter?.restoreState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Resets the paging listener's state when the presenter reports no data.
     */
    override fun showEmpty() {
        this.scrollListener?.reset()
    }

    companion object Factory {
        /**
         * Stores the day as epoch milliseconds under KEY_LONG_TIME, the key onCreateView reads
         * back.
         */
        fun newInstance(date: Date): GoalTrackingDetailFragment {
            val fragment = GoalTrackingDetailFragment()
            val bundle: Bundle = Bundle()
            bundle.putLong("KEY_LONG_TIME", date.time)
            fragment.arguments = bundle
            return fragment
        }
    }
}
