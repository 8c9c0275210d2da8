/*
 * Drives a paged heart-rate list whose first row hosts an externally supplied fragment and whose
 * remaining rows show daily heart-rate summaries. Each Saturday row and today's row become a
 * weekly row with a date-range header above the day details. getItemViewType picks the row kind,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it through
 * buildDayItem or buildWeekItem. Taps on day rows report a date and taps on weekly headers report
 * a start and end date to the listener. updateList records a summary for today before handing the
 * paged list to the base adapter.
 */
package com.solrerio.blesdk.obfuscated

import androidx.paging.PagedListAdapter
import androidx.paging.PagedList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary
import java.util.Calendar
import java.util.Date

class DashboardHeartRatesAdapter(
    dailyHeartRateSummaryDifference: HeartRateSummaryDiffCallback,
    private val mApp: PortfolioApp,
    private val onItemClick: DateRangeListener,
    private val fragmentManager: FragmentManager,
    private val fragment: BaseFragment
) : PagedListAdapter<DailyHeartRateSummary, RecyclerView.ViewHolder>(
    dailyHeartRateSummaryDifference as DiffUtil.ItemCallback<DailyHeartRateSummary>
) {
    /**
     * Reused by getItemViewType, so each call overwrites its time before reading the weekday.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Set by updateList: the list's first entry when it is dated today, otherwise a zero-valued
     * summary dated now.
     */
    private var summary: DailyHeartRateSummary? = null
    private var isToday = true

    /**
     * The header row's id is the hosted fragment's id, or 1010101 while that id is still 0.
     * onBindViewHolder gives the container view this id, so the fragment is added into a view with
     * the same id. Other positions use the base implementation, which returns RecyclerView.NO_ID.
     */
    override fun getItemId(i: Int): Long {
        if (getItemViewType(i) == 0) {
            if (fragment.id == 0) {
                return 1010101L
            }
            return fragment.id.toLong()
        }
        return super.getItemId(i)
    }

    override fun getItemViewType(i: Int): Int {
        // Position 0 is always the fragment row, whatever item the paged list holds there.
        if (i == 0) {
            return 0
        }
        val item = getItem(i)
        // A not-yet-loaded placeholder is drawn as a plain day row.
        if (item == null) {
            return 1
        }
        calendar.time = item.date
        // Calendar.DAY_OF_WEEK 7 is Saturday. For example, a Saturday or today's item gives 2
        // (week row), and a Tuesday that isn't today gives 1.
        return if (DateHelper.isToday(calendar.time) || calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        FLogger.INSTANCE.getLocal().d("DashboardHeartRatesAdapter", "onBindViewHolder - position=$i")
        when (getItemViewType(i)) {
            0 -> {
                // Reads the container's id before it is overwritten below. A fresh FrameLayout has
                // no id, so reattach is true; a view that already holds the fallback id 1010101 is
                // not reattached.
                val reattach = holder.itemView.id != 1010101
                FLogger.INSTANCE.getLocal().d("DashboardHeartRatesAdapter", "onBindViewHolder - itemView.id=${holder.itemView.id}, reattach=$reattach")
                holder.itemView.id = getItemId(i).toInt()
                // The fragment transaction waits until the container is attached, because the
                // fragment manager needs the view with that id to be in the hierarchy.
                holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        FLogger.INSTANCE.getLocal().d("DashboardHeartRatesAdapter", "onViewAttachedToWindow - mFragment.id=${fragment.id}, isAdded=${fragment.isAdded}")
                        // Removes itself so the transaction runs only once for each bind.
                        holder.itemView.removeOnAttachStateChangeListener(this)
                        val oldFragment: Fragment? = fragmentManager.findFragmentByTag(fragment.getTAG())
                        // No fragment with this tag yet: add it into this container.
                        // commitNowAllowingStateLoss runs the transaction at once and does not
                        // throw after state has been saved.
                        if (oldFragment == null) {
                            FLogger.INSTANCE.getLocal().d("DashboardHeartRatesAdapter", "onViewAttachedToWindow - oldFragment==NULL")
                            fragmentManager
                                .beginTransaction()
                                .add(v.id, fragment, fragment.getTAG())
                                .commitNowAllowingStateLoss()
                        } else if (reattach) {
                            FLogger.INSTANCE.getLocal().d("DashboardHeartRatesAdapter", "onViewAttachedToWindow - oldFragment.id=${oldFragment.id}, isAdded=${oldFragment.isAdded}")
                            fragmentManager.beginTransaction().remove(oldFragment).commitNowAllowingStateLoss()
                            fragmentManager
                                .beginTransaction()
                                .add(v.id, fragment, fragment.getTAG())
                                .commitNowAllowingStateLoss()
                        } else {
                            FLogger.INSTANCE.getLocal().d("DashboardHeartRatesAdapter", "onViewAttachedToWindow - oldFragment.id=${oldFragment.id}, isAdded=${oldFragment.isAdded}")
                        }
                        FLogger.INSTANCE.getLocal().d("DashboardHeartRatesAdapter", "onViewAttachedToWindow - mFragment.id2=${fragment.id}, isAdded2=${fragment.isAdded}")
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
            2 -> {
                val item = getItem(i)
                val viewHolder = holder as WeekViewHolder
                viewHolder.bind(item)
            }
            else -> {
                val item = getItem(i)
                val viewHolder = holder as DayViewHolder
                viewHolder.bind(item)
            }
        }
    }

    fun updateList(summaryList: PagedList<DailyHeartRateSummary>?) {
        // A null list skips this step and still goes to submitList, which clears the adapter.
        summaryList?.snapshot()?.let { list ->
            val cal: Calendar = Calendar.getInstance()
            if (list.isNotEmpty()) {
                cal.time = list.first().date
                // When the newest entry isn't today, a zero-valued summary stamped with the
                // current time stands in for today.
                if (!DateHelper.isToday(cal.time)) {
                    cal.time = Date()
                    this.summary = DailyHeartRateSummary(
                        0.0f,
                        cal.time,
                        cal.time.time,
                        cal.time.time,
                        0,
                        0,
                        0,
                        null
                    )
                    this.isToday = false
                } else {
                    this.summary = list.first()
                    this.isToday = true
                }
            } else {
                // An empty list also gets a zero summary; cal still holds the current time from
                // getInstance.
                this.summary = DailyHeartRateSummary(
                    0.0f,
                    cal.time,
                    cal.time.time,
                    cal.time.time,
                    0,
                    0,
                    0,
                    null
                )
                this.isToday = false
            }
        }
        FLogger.INSTANCE.getLocal().d("DashboardHeartRatesAdapter", "updateList - size=${summaryList?.size}")
        // Called after summary and isToday are set.
        super.submitList(summaryList)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (i) {
            0 -> {
                // Built in code rather than inflated: a full-width, wrap-content container for the
                // fragment, which gets its id in onBindViewHolder.
                val fragmentLayout = FrameLayout(viewGroup.context)
                fragmentLayout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                EmptyViewHolder(fragmentLayout, fragmentLayout)
            }
            1 -> {
                val binding = ItemHeartRateDayBinding.inflate(inflater, viewGroup, false)
                DayViewHolder(binding, binding.root)
            }
            2 -> {
                // The week layout embeds a day row (itemHeartRateDay), which WeekViewHolder passes
                // to its DayViewHolder base.
                val binding = HeartRateFragmentBinding.inflate(inflater, viewGroup, false)
                WeekViewHolder(binding)
            }
            else -> {
                val binding = ItemHeartRateDayBinding.inflate(inflater, viewGroup, false)
                DayViewHolder(binding, binding.root)
            }
        }
    }

    /**
     * Binds one day row. For a week row, binding is the embedded day layout, so the day-click
     * listener below is attached to that inner row.
     */
    open inner class DayViewHolder(
        private val binding: ItemHeartRateDayBinding,
        private val itemRoot: View
    ) : RecyclerView.ViewHolder(itemRoot) {
        private var mDate: Date? = null

        init {
            binding.root.setOnClickListener(View.OnClickListener {
                // Until bind receives a non-null summary, mDate is null and taps are ignored.
                val date = mDate
                if (date != null) {
                    onItemClick.onDateChanged(date)
                }
            })
        }

        open fun bind(fitnessDailySummary: DailyHeartRateSummary?) {
            val dayItem = buildDayItem(fitnessDailySummary)
            mDate = dayItem.mDate
            binding.ftvDayOfWeek.text = dayItem.dayOfWeek
            binding.ftvDayOfMonth.text = dayItem.dayOfMonth
            // Zero resting and zero max, including a null summary that leaves the DayModel
            // defaults, shows the no-record label instead of the values.
            if (dayItem.maxValue == 0 && dayItem.restingValue == 0) {
                binding.clContainer.visibility = View.GONE
                binding.ftvNoRecord.visibility = View.VISIBLE
            } else {
                binding.clContainer.visibility = View.VISIBLE
                binding.ftvNoRecord.visibility = View.GONE
                binding.ftvRestingValue.text = dayItem.restingValue.toString()
                binding.ftvRestingUnit.text = dayItem.restingUnit
                binding.ftvMaxValue.text = dayItem.maxValue.toString()
                binding.ftvMaxUnit.text = dayItem.maxUnit
            }
            // isSelected is true only when resting plus max is 0, so the container is selected
            // exactly when the day has data.
            binding.container.isSelected = !dayItem.isSelected
        }
    }

    inner class WeekViewHolder(private val binding: HeartRateFragmentBinding) :
        DayViewHolder(binding.itemHeartRateDay, binding.root) {
        private var startDate: Date? = null
        private var endDate: Date? = null

        init {
            // Tapping the weekly header reports the 7-day span set by bind; taps before bind are
            // ignored.
            binding.container.setOnClickListener(View.OnClickListener {
                val startDate = startDate
                val endDate = endDate
                if (startDate != null && endDate != null) {
                    onItemClick.onRangeChanged(startDate, endDate)
                }
            })
        }

        override fun bind(fitnessDailySummary: DailyHeartRateSummary?) {
            val weekModel = buildWeekItem(fitnessDailySummary)
            endDate = weekModel.endDate
            startDate = weekModel.startDate
            binding.dayLabel.text = weekModel.weekly
            binding.valueLabel.text = weekModel.weeklyValue
            // Called last so the embedded day row is also filled from the same summary.
            super.bind(fitnessDailySummary)
        }
    }

    /**
     * Holds the FrameLayout that the hosted fragment is added into.
     */
    class EmptyViewHolder(private val layout: FrameLayout, view: View) : RecyclerView.ViewHolder(view)

    /**
     * Display values for a week header; fields stay at their empty defaults when the summary is
     * null.
     */
    class WeekModel(
        var startDate: Date? = null,
        var endDate: Date? = null,
        var weekly: String = "",
        var weeklyValue: String = ""
    )

    /**
     * Display values for a day row; the defaults give the no-record state in DayViewHolder.bind.
     */
    class DayModel(
        var mDate: Date? = null,
        var isSelected: Boolean = false,
        var dayOfWeek: String = "",
        var dayOfMonth: String = "",
        var restingValue: Int = 0,
        var restingUnit: String = "",
        var maxValue: Int = 0,
        var maxUnit: String = ""
    )

    private fun buildDayItem(fitnessDailySummary: DailyHeartRateSummary?): DayModel {
        val dayModel = DayModel()
        fitnessDailySummary?.let {
            val cal = Calendar.getInstance()
            cal.time = it.date
            // Calendar weekday number, from 1 to 7, passed to DayOfWeekFormatter for the name.
            val dayNumberSuffix = cal[Calendar.DAY_OF_WEEK]
            val isToday = DateHelper.isToday(cal.time)
            if (isToday) {
                val dayOfWeek = LanguageHelper.getString(mApp, 2131820847)
                dayModel.dayOfWeek = dayOfWeek
            } else {
                dayModel.dayOfWeek = DayOfWeekFormatter.getDayOfWeekName(dayNumberSuffix)
            }
            dayModel.mDate = cal.time
            dayModel.dayOfMonth = "${cal[Calendar.DAY_OF_MONTH]}"
            // A missing resting value counts as 0.
            val resting = it.resting?.value ?: 0
            dayModel.restingValue = resting
            dayModel.restingUnit =
                LanguageHelper.getString(mApp, 2131820877).toLowerCase()
            dayModel.maxValue = it.max
            dayModel.maxUnit = LanguageHelper.getString(mApp, R.string.max_unit).toLowerCase()
            // For example, resting 0 and max 0 give true, while resting 60 and max 0 give false.
            dayModel.isSelected = dayModel.restingValue + dayModel.maxValue == 0
        }
        return dayModel
    }

    private fun buildWeekItem(fitnessDailySummary: DailyHeartRateSummary?): WeekModel {
        val weekModel = WeekModel()
        fitnessDailySummary?.let {
            val cal = Calendar.getInstance()
            cal.time = it.date
            val isToday = DateHelper.isToday(cal.time)
            val endYear = cal[Calendar.YEAR]
            val endMonth = cal[Calendar.MONTH]
            val endDay = cal[Calendar.DAY_OF_MONTH]
            val endMonthName = DateHelper.monthName(endMonth)
            weekModel.endDate = cal.time
            // The week ends on the item's date and starts 6 days earlier, so the range covers 7
            // days, for example the 27th of one month to the 3rd of the next.
            cal.add(Calendar.DAY_OF_MONTH, -6)
            val startYear = cal[Calendar.YEAR]
            val startMonth = cal[Calendar.MONTH]
            val startDay = cal[Calendar.DAY_OF_MONTH]
            val startMonthName = DateHelper.monthName(startMonth)
            weekModel.startDate = cal.time
            // Today's row uses a fixed string resource instead of a date range.
            val thisWeek: String = if (isToday) {
                LanguageHelper.getString(mApp, 2131820849)
            } else {
                // Different months print both month names; if the years also differ, for example
                // December to January, each side also gets its year.
                if (startMonth != endMonth) {
                    if (endYear == startYear) {
                        "$startMonthName $startDay - $endMonthName $endDay"
                    } else {
                        "$startMonthName $startDay, $startYear - $endMonthName $endDay, $endYear"
                    }
                } else {
                    "$startMonthName $startDay - $startMonthName $endDay"
                }
            }
            weekModel.weekly = thisWeek
            // A missing weekly average is shown as "0".
            val weeklyValue = (it.avgRestingHeartRateOfWeek?.let { value ->
                value.toString()
            } ?: 0.toString())
            // The average is inserted into a format string taken from a string resource.
            weekModel.weeklyValue = String.format(
                LanguageHelper.getString(PortfolioApp.instance, 2131820846),
                weeklyValue
            )
        }
        return weekModel
    }
}
