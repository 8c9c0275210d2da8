/*
 * Shows a paged list of daily activity summaries as calorie rows in a RecyclerView, with position
 * 0 set aside as a container that hosts a given fragment. getItemViewType picks each row's kind: 0
 * for the container, 2 for today or Saturday, and 1 for other days. onCreateViewHolder builds the
 * matching holder, and onBindViewHolder either fills it or queues the fragment transaction. The
 * day and week holders turn an ActivitySummary into DayItem or WeekItem display strings through
 * createDayItem and createWeekItem, then pass taps to the listener as dates. updateList hands new
 * pages to the paging adapter, which diffs them with the supplied callback.
 */
package com.solrerio.blesdk.obfuscated

import androidx.paging.PagedListAdapter
import androidx.paging.PagedList
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import java.util.Calendar
import java.util.Date

/**
 * The diff callback goes straight to PagedListAdapter for comparing pages. mFragment is the
 * fragment placed in the position-0 container, and mFragmentManager runs its transactions.
 */
class DashboardCaloriesAdapter(activityDifference: ActivitySummaryDiffCallback, private val mApp: PortfolioApp,
                               private val mOnItemClick: GoalTrackingListener,
                               private val mFragmentManager: FragmentManager, private val mFragment: BaseFragment) :
    PagedListAdapter<ActivitySummary, RecyclerView.ViewHolder>(activityDifference) {
    /**
     * Scratch calendar that getItemViewType reuses on every call; only year, month and day are set
     * each time, so the time of day stays the one taken in init.
     */
    private val mCalendar: Calendar

    init {
        mCalendar = Calendar.getInstance()
    }

    /**
     * The same FrameLayout is passed as both the stored layout and the item view, and
     * onBindViewHolder later gives it the id that serves as the fragment container.
     */
    class EmptyViewHolder(private val layout: FrameLayout, view: View) : RecyclerView.ViewHolder(view)

    /**
     * Shows one day of calories; also the base of the weekly row.
     */
    open inner class DayViewHolder(private val binding: DayStatsBinding, private val root: View) :
        RecyclerView.ViewHolder(
        root
    ) {
        /**
         * Date of the last bound summary, read at tap time; it is null before the first bind and
         * after binding a null summary, and a tap then does nothing.
         */
        private var mDate: Date? = null

        open fun bind(activitySummary: ActivitySummary?) {
            // A null summary (for example a paging placeholder) yields a DayItem with all
            // defaults: blank labels, noRecord false and goalReached false.
            val dayItem: DayItem = createDayItem(activitySummary)
            mDate = dayItem.mDate
            binding.label4.setText(dayItem.mDayOfWeek)
            binding.label3.setText(dayItem.mDayOfMonth)
            binding.label2.setText(dayItem.mDailyValue)
            binding.label1.setText(dayItem.mDailyUnit)
            binding.label5.setText(dayItem.mDailyEst)
            // Rows without calories show the no-record unit text in upper case with the muted
            // color; rows with data switch back, because recycled holders keep the previous
            // styling.
            if (dayItem.noRecord) {
                binding.label1.setTextColor(ContextCompat.getColor(PortfolioApp.instance, R.color.textColorE7E7E7))
                binding.label1.setAllCaps(true)
            } else {
                binding.label1.setTextColor(ContextCompat.getColor(PortfolioApp.instance, R.color.textColorWhite))
                binding.label1.setAllCaps(false)
            }
            // Selection flags drive the visual state: the row is selected when it has data, and
            // the two date labels are selected when the goal was met.
            binding.rootLayout.setSelected(!dayItem.noRecord)
            binding.label4.setSelected(dayItem.goalReached)
            binding.label3.setSelected(dayItem.goalReached)
        }

        init {
            // For week rows binding.root is the inner day layout, so a tap on the day part reports
            // the day while the outer layout reports the week.
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val date = mDate
                    if (date != null) {
                        mOnItemClick.onDayClick(date)
                    }
                }
            })
        }
    }

    /**
     * Day row that also shows the total of the week ending on that day.
     */
    inner class WeekViewHolder(private val binding: DayStatsContainerBinding) :
        DayViewHolder(binding.dayStats, binding.root) {
        /**
         * Both bounds are set by bind and stay null until then or for a null summary; the click
         * handler ignores taps until both are present.
         */
        private var startDate: Date? = null
        private var endDate: Date? = null

        override fun bind(activitySummary: ActivitySummary?) {
            val weekItem: WeekItem = createWeekItem(activitySummary)
            endDate = weekItem.endDate
            startDate = weekItem.startDate
            binding.labelText1.setText(weekItem.mWeekly)
            binding.labelText2.setText(weekItem.mWeeklyValue)
            // The weekly labels are filled first, then the parent fills the shared day part and
            // records the day's date for day taps.
            super.bind(activitySummary)
        }

        init {
            binding.rootLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (startDate != null && endDate != null) {
                        mOnItemClick.onWeekClick(startDate!!, endDate!!)
                    }
                }
            })
        }
    }

    /**
     * Display values for a single day row.
     */
    private class DayItem(
        var mDate: Date? = null,
        var goalReached: Boolean = false,
        var noRecord: Boolean = false,
        var mDayOfWeek: String = "",
        var mDayOfMonth: String = "",
        var mDailyValue: String = "",
        var mDailyUnit: String = "",
        var mDailyEst: String = ""
    )

    /**
     * Display values for the weekly summary of a row.
     */
    private class WeekItem(
        var startDate: Date? = null,
        var endDate: Date? = null,
        var mWeekly: String = "",
        var mWeeklyValue: String = ""
    )

    private fun createDayItem(activitySummary: ActivitySummary?): DayItem {
        val dayItem = DayItem()
        if (activitySummary != null) {
            val calendar: Calendar = Calendar.getInstance()
            // Calendar months start at 0, so a summary month of 3 becomes Calendar month 2; the
            // time of day comes from getInstance and is not reset.
            calendar.set(activitySummary.year, activitySummary.month - 1, activitySummary.day)
            val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
            val isToday: Boolean = DateHelper.isToday(calendar.getTime())
            if (isToday) {
                dayItem.mDayOfWeek = LanguageHelper.getString(mApp, 2131820832)
            } else {
                dayItem.mDayOfWeek = DayOfWeekFormatter.getDayOfWeekName(dayOfWeek)
            }
            dayItem.mDate = calendar.getTime()
            dayItem.mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Calories above zero count as a record; zero or negative marks noRecord, leaving the
            // value blank and showing a separate unit string.
            if (activitySummary.calories > 0) {
                // Rounds before comparing, so 1999.6 calories becomes 2000 and meets a goal of
                // 2000.
                val normalizedCaloriesOfDay: Int = Math.round(activitySummary.calories.toFloat())
                dayItem.mDailyValue = DisplayValueFormatter.format(normalizedCaloriesOfDay.toFloat())
                dayItem.mDailyUnit = LanguageHelper.getString(mApp, 2131820826)
                    .toLowerCase()
                dayItem.mDailyEst = ""
                // A goal of zero or less never counts as reached, even with calories present.
                if (activitySummary.caloriesGoal > 0) {
                    dayItem.goalReached = normalizedCaloriesOfDay >= activitySummary.caloriesGoal
                } else {
                    dayItem.goalReached = false
                }
            } else {
                dayItem.mDailyUnit = LanguageHelper.getString(mApp, 2131820830)
                dayItem.noRecord = true
            }
        }
        return dayItem
    }

    /**
     * Builds the title and total for the seven days ending on the summary's date.
     */
    private fun createWeekItem(activitySummary: ActivitySummary?): WeekItem {
        val weekItem = WeekItem()
        if (activitySummary != null) {
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(activitySummary.year, activitySummary.month - 1, activitySummary.day)
            val isToday: Boolean = DateHelper.isToday(calendar.getTime())
            // End values are read before the calendar is moved back, because add changes the same
            // instance.
            val endDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val endMonth: Int = calendar.get(Calendar.MONTH)
            val endMonthText: String = DateHelper.monthName(endMonth)
            val endYear: Int = calendar.get(Calendar.YEAR)
            weekItem.endDate = calendar.getTime()
            // Goes back six days so the range covers seven days including the end day; ending on
            // day 3 of a month lands on day 25 to 28 of the previous month, depending on its
            // length.
            calendar.add(Calendar.DATE, -6)
            val startDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val startMonth: Int = calendar.get(Calendar.MONTH)
            val startMonthText: String = DateHelper.monthName(startMonth)
            val startYear: Int = calendar.get(Calendar.YEAR)
            weekItem.startDate = calendar.getTime()
            var weeklyTitle: String
            // For today the title is a fixed string; otherwise a range that spans a month uses
            // both month names, a range that spans a year also adds both years, and a range within
            // one month repeats that month name.
            if (isToday) {
                weeklyTitle = LanguageHelper.getString(mApp, R.string.weekly_title)
            } else if (endMonth != startMonth) {
                if (startYear == endYear) {
                    weeklyTitle = "$startMonthText $startDay - $endMonthText $endDay"
                } else {
                    weeklyTitle = "$startMonthText $startDay, $startYear - $endMonthText $endDay, $endYear"
                }
            } else {
                weeklyTitle = "$startMonthText $startDay - $startMonthText $endDay"
            }
            weekItem.mWeekly = weeklyTitle
            // The week total can be null at either level; the safe calls pass null on to the
            // formatter rather than a number.
            val totalValuesOfWeek: ActivitySummary.TotalValuesOfWeek? = activitySummary.totalValuesOfWeek
            val weeklyValue = String.format(
                LanguageHelper.getString(mApp, 2131820831),
                DisplayValueFormatter.format(totalValuesOfWeek?.totalCaloriesOfWeek?.toFloat())
            )
            weekItem.mWeeklyValue = weeklyValue
        }
        return weekItem
    }

    fun updateList(newList: PagedList<ActivitySummary>?) {
        val size: Int? = newList?.size
        // The size is logged as null when the list is null; submitList then diffs against the
        // current pages.
        FLogger.local.d("DashboardCaloriesAdapter", "updateList - size=$size")
        super.submitList(newList)
    }

    override fun getItemId(position: Int): Long {
        // Only the container row gets a stable id, which doubles as the container view id that the
        // fragment transaction targets.
        if (getItemViewType(position) == 0) {
            // Fallback container id while the fragment has no id yet
            if (mFragment.id == 0) {
                return 1010101
            }
            return mFragment.id.toLong()
        }
        // Other rows return the RecyclerView.Adapter default of NO_ID.
        return super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the container, whatever item the paged list holds there.
        if (position == 0) {
            return 0
        }
        // Placeholder (null) items fall back to the plain day row.
        var type = 1
        val currentItem: ActivitySummary? = getItem(position)
        if (currentItem != null) {
            mCalendar.set(currentItem.year, currentItem.month - 1, currentItem.day)
            // 7 is Calendar.SATURDAY, so today and each Saturday get a week row, and that row
            // summarizes the seven days ending there.
            if (DateHelper.isToday(mCalendar.getTime()) || mCalendar.get(Calendar.DAY_OF_WEEK) == 7) {
                type = 2
            }
        }
        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        FLogger.local.d("DashboardCaloriesAdapter", "onBindViewHolder - position=$position")
        when (getItemViewType(position)) {
            0 -> {
                // A freshly created FrameLayout has the View.NO_ID id rather than 1010101, so
                // reattach is true on its first bind; it is false only when the previous bind set
                // the fallback id.
                val reattach: Boolean = holder.itemView.id != 1010101
                FLogger.local.d(
                    "DashboardCaloriesAdapter", "onBindViewHolder - itemView.id=" + holder.itemView.id +
                        ", reattach=$reattach"
                )
                // The view id must match the id used in add(v.id, ...) below, so it is set before
                // attach.
                holder.itemView.id = getItemId(position).toInt()
                // The fragment can only be added once the container view is attached
                holder.itemView.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        FLogger.local.d(
                            "DashboardCaloriesAdapter", "onViewAttachedToWindow - mFragment.id=" +
                                mFragment.id + ", isAdded=" + mFragment.isAdded()
                        )
                        // The listener removes itself, so each bind triggers at most one
                        // transaction, on the next attach.
                        v.removeOnAttachStateChangeListener(this)
                        // Looks up by tag, so it finds mFragment or any earlier instance under the
                        // same tag.
                        val oldFragment: Fragment? = mFragmentManager.findFragmentByTag(mFragment.getTAG())
                        if (oldFragment == null) {
                            FLogger.local.d(
                                "DashboardCaloriesAdapter",
                                "onViewAttachedToWindow - oldFragment==NULL"
                            )
                            // Synchronous commit, so the fragment is attached before this callback
                            // returns and later lookups see it.
                            mFragmentManager.beginTransaction().add(v.id, mFragment, mFragment.getTAG())
                                .commitNowAllowingStateLoss()
                        } else if (reattach) {
                            FLogger.local.d(
                                "DashboardCaloriesAdapter",
                                "onViewAttachedToWindow - oldFragment.id=" +
                                    oldFragment.id + ", isAdded=" + oldFragment.isAdded()
                            )
                            // Removal commits synchronously before the add, so two fragments with
                            // the same tag are never added at once.
                            mFragmentManager.beginTransaction().remove(oldFragment).commitNowAllowingStateLoss()
                            mFragmentManager.beginTransaction().add(v.id, mFragment, mFragment.getTAG())
                                .commitNowAllowingStateLoss()
                        } else {
                            // With an existing fragment and no reattach, the current one is left
                            // in place.
                            FLogger.local.d(
                                "DashboardCaloriesAdapter",
                                "onViewAttachedToWindow - oldFragment.id=" +
                                    oldFragment.id + ", isAdded=" + oldFragment.isAdded()
                            )
                        }
                        FLogger.local.d(
                            "DashboardCaloriesAdapter", "onViewAttachedToWindow - mFragment.id2=" +
                                mFragment.id + ", isAdded2=" + mFragment.isAdded()
                        )
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
            1 -> {
                // The casts rely on onCreateViewHolder having built the holder class that matches
                // the same view type.
                val entry: ActivitySummary? = getItem(position)
                (holder as DayViewHolder).bind(entry)
            }
            2 -> {
                val entry2: ActivitySummary? = getItem(position)
                (holder as WeekViewHolder).bind(entry2)
            }
            else -> {
                val entry3: ActivitySummary? = getItem(position)
                (holder as DayViewHolder).bind(entry3)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        when (viewType) {
            0 -> {
                // Built in code rather than inflated; full width and wrap-content height let the
                // hosted fragment set the height.
                val layout = FrameLayout(parent.getContext())
                layout.layoutParams =
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return EmptyViewHolder(layout, layout)
            }
            1 -> {
                val itemCaloriesDayBinding: DayStatsBinding =
                    DayStatsBinding.inflate(layoutInflater, parent, false)
                val root: View = itemCaloriesDayBinding.root
                return DayViewHolder(itemCaloriesDayBinding, root)
            }
            2 -> {
                val binding3: DayStatsContainerBinding =
                    DayStatsContainerBinding.inflate(layoutInflater, parent, false)
                return WeekViewHolder(binding3)
            }
            else -> {
                val itemCaloriesDayBinding: DayStatsBinding =
                    DayStatsBinding.inflate(layoutInflater, parent, false)
                val root2: View = itemCaloriesDayBinding.root
                return DayViewHolder(itemCaloriesDayBinding, root2)
            }
        }
    }

    companion object
}
