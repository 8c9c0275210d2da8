/*
 * Feeds a RecyclerView from a paged list of ActivitySummary rows, with three row kinds chosen by
 * getItemViewType: position 0 is an empty FrameLayout that hosts the supplied fragment, days that
 * are today or fall on a Saturday get a week row, and all other days get a day row.
 * onBindViewHolder sends each row to a holder whose bind call builds a DayItem or WeekItem from
 * the summary through buildDayItem or buildWeekItem and copies its strings and flags onto the
 * binding. The distance unit set through updateUserUnits is read while day rows are built, so rows
 * already on screen change only once the range it refreshes is rebound. Clicks reach the
 * GoalTrackingListener with the date or date range last bound to that holder.
 */
package com.solrerio.blesdk.obfuscated

import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.enums.Unit
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Rows are compared through the given diff callback, so submitList computes item changes against
 * the previous paged list.
 */
class DashboardActivitiesAdapter(
    activityDifference: ActivitySummaryDiffCallback,
    private val mApp: PortfolioApp,
    mOnItemClick: GoalTrackingListener,
    mFragmentManager: FragmentManager,
    mFragment: BaseFragment

) : PagedListAdapter<ActivitySummary, RecyclerView.ViewHolder>(activityDifference) {

    private val fragmentManager = mFragmentManager
    /**
     * Starts as METRIC until updateUserUnits is called; buildDayItem reads it to choose the
     * distance suffix.
     */
    private var distanceUnit: Unit = Unit.METRIC

    /**
     * Shared and mutated on every getItemViewType call, so it carries no state between calls
     * beyond the last date set.
     */
    private val calendar = Calendar.getInstance()
    private val itemClickListener: GoalTrackingListener = mOnItemClick

    private val fragment: BaseFragment = mFragment

    /**
     * Stores the new unit first, then asks for a rebind of the visible range so buildDayItem picks
     * it up; with an empty list or a negative position nothing is refreshed, and only later binds
     * show the new unit.
     */
    fun updateUserUnits(distanceUnit: Unit, startPosition: Int, endPosition: Int) {
        FLogger.local.d(TAG, "updateUserUnits - old=${this.distanceUnit}, new=${distanceUnit}")
        this.distanceUnit = distanceUnit
        if (itemCount > 0 && endPosition >= 0 && startPosition >= 0) {
            // Refresh a few extra items on each side of the given range
            val start = Math.max(0, startPosition - 5)
            val end = Math.min(itemCount, endPosition + 5)
            // With itemCount 12, startPosition 2 and endPosition 10, start becomes 0 and end
            // becomes 12, so 12 items from position 0 are rebound.
            notifyItemRangeChanged(start, end - start)
        }
    }

    /**
     * Submits a new list of ActivitySummary to the adapter.
     */
    fun updateList(list: PagedList<ActivitySummary>?) {
        FLogger.local.d(TAG, "updateList - size=${list?.size}")
        // A null list clears the adapter; a non-null one is diffed against the current list on the
        // paging library's terms.
        submitList(list)
    }

    /**
     * Only the fragment host row gets a custom id: the fragment's container id, or 1010101 while
     * the fragment has no id yet (id 0); every other position uses the default id from
     * RecyclerView.Adapter.
     */
    override fun getItemId(position: Int): Long {
        if (getItemViewType(position) == 0) {
            if (fragment.id == 0) {
                return 1010101
            }
            return fragment.id.toLong()
        }
        return super.getItemId(position)
    }

    /**
     * Position 0 is always the fragment host, whatever item sits there; a null placeholder item at
     * any other position falls to type 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        }
        val summary = getItem(position)
        var today = false
        if (summary != null) {
            // Summary months are shifted down by one because Calendar months count from zero.
            calendar.set(summary.year, summary.month - 1, summary.day)
            today = DateHelper.isToday(calendar.time) || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
        }
        // Type 2 (week row) is chosen when the day is today or a Saturday, so a Saturday row
        // closes a week; every other day is type 1.
        val viewType = if (today) 2 else 1
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                // Read before the id is overwritten below: a new FrameLayout has View.NO_ID (-1),
                // so the first bind always gives reattach = true, while a view already stamped
                // with 1010101 gives false.
                val reattach = holder.itemView.id != 1010101
                FLogger.local.d(TAG, "onBindViewHolder - itemView.id=${holder.itemView.id}, reattach=$reattach")
                // The container needs a real view id before attaching, because the fragment
                // transaction below adds the fragment into the view with this id.
                holder.itemView.id = getItemId(position).toInt()
                holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewDetachedFromWindow(v: View) {

                    }

                    override fun onViewAttachedToWindow(v: View) {
                        FLogger.local.d(
                            TAG,
                            "onViewAttachedToWindow - " +
                                "mFragment.id=${fragment.id}, isAdded=${fragment.isAdded}"
                        )
                        // The listener removes itself on the first attach, so each bind triggers
                        // at most one fragment transaction.
                        holder.itemView.removeOnAttachStateChangeListener(this)
                        // The fragment is found by its own tag, so oldFragment may be the same
                        // instance as fragment if it was added earlier.
                        val oldFragment = fragmentManager.findFragmentByTag(fragment.getTAG())
                        if (oldFragment == null) {
                            FLogger.local.d(TAG, "onViewAttachedToWindow - oldFragment==NULL")
                            // Committed synchronously and allowed after state is saved, so the
                            // fragment is in place when the container appears even if the host is
                            // stopping.
                            fragmentManager.beginTransaction()
                                .add(v.id, fragment, fragment.getTAG())
                                .commitNowAllowingStateLoss()
                        } else {
                            if (reattach) {
                                FLogger.local.d(
                                    TAG,
                                    "onViewAttachedToWindow - oldFragment.id=${oldFragment.id}," +
                                        " isAdded=${oldFragment.isAdded}"
                                )
                                // The remove has to be committed before the add: FragmentManager
                                // refuses to add an instance that is still added, and the add then
                                // places the fragment into the container's current id.
                                fragmentManager.beginTransaction()
                                    .remove(oldFragment)
                                    .commitNowAllowingStateLoss()
                                fragmentManager.beginTransaction()
                                    .add(v.id, fragment, fragment.getTAG())
                                    .commitNowAllowingStateLoss()
                            } else {
                                FLogger.local.d(
                                    TAG,
                                    "onViewAttachedToWindow - oldFragment.id=${oldFragment.id}, " +
                                        "isAdded=${oldFragment.isAdded}"
                                )
                            }
                        }
                        FLogger.local.d(
                            TAG,
                            "onViewAttachedToWindow - " +
                                "mFragment.id2=${fragment.id}, isAdded2=${fragment.isAdded}"
                        )
                    }
                })
            }
            // getItem may return a null placeholder while paging loads; bind then shows an item
            // built from defaults.
            1 -> getItem(position).let { summary ->
                (holder as DayViewHolder).bind(summary)
            }
            2 -> getItem(position).let { summary ->
                (holder as WeekViewHolder).bind(summary)
            }
            else -> {
                getItem(position).let { summary ->
                    (holder as DayViewHolder).bind(summary)
                }
            }
        }
    }

    /**
     * View types match getItemViewType: 0 builds the fragment host, 2 the week container, and 1 or
     * any other value a plain day row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // Container view that hosts the fragment
                val view = FrameLayout(parent.context)
                // Full width with wrapped height, so the row takes the size of whatever fragment
                // is later added into it.
                view.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                SpacerViewHolder(view, view)
            }
            1 -> {
                val binding = DayStatsBinding.inflate(inflater, parent, false)
                val view = binding.root
                DayViewHolder(binding, view)
            }
            2 -> {
                val binding = DayStatsContainerBinding.inflate(inflater, parent, false)
                WeekViewHolder(binding)
            }
            else -> {
                val binding = DayStatsBinding.inflate(inflater, parent, false)
                val view = binding.root
                DayViewHolder(binding, view)
            }
        }
    }

    /**
     * Treats the summary's date as the end of a seven-day span and walks the calendar back six
     * days for the start, so both dates and the title come from one Calendar; a null summary
     * returns an empty WeekItem.
     */
    private fun buildWeekItem(summary: ActivitySummary?): WeekItem {
        val weekItem = WeekItem()
        summary?.run {
            val calendar = Calendar.getInstance()
            calendar.set(year, month - 1, day)
            val isToday = DateHelper.isToday(calendar.time)
            val endDay = calendar.get(Calendar.DAY_OF_MONTH)
            val endMonth = calendar.get(Calendar.MONTH)
            val endMonthName = DateHelper.monthName(endMonth)
            val endYear = calendar.get(Calendar.YEAR)
            weekItem.setEndDate(calendar.time)
            // An end on day 3 of a month whose previous month has 30 days gives a start on day 27
            // of that previous month, so the month-spanning title branch below is taken.
            calendar.add(Calendar.DAY_OF_MONTH, -6)
            val startDay = calendar.get(Calendar.DAY_OF_MONTH)
            val startMonth = calendar.get(Calendar.MONTH)
            val startMonthName = DateHelper.monthName(startMonth)
            val startYear = calendar.get(Calendar.YEAR)
            weekItem.setStartDate(calendar.time)
            val title = when {
                isToday -> {
                    // "this week" title
                    LanguageHelper.getString(mApp, 2131820890)
                }
                startMonth != endMonth -> {
                    // The year is added to both ends only when the span crosses a year boundary.
                    if (startYear == endYear) "$startMonthName $startDay - $endMonthName $endDay" else "$startMonthName $startDay, $startYear - $endMonthName $endDay, $endYear"
                }
                else -> {
                    "$startMonthName $startDay - $startMonthName $endDay"
                }
            }
            // weekly
            weekItem.setWeekly(title)
            // weekly value
            val dailyGoal = LanguageHelper.getString(mApp, R.string.steps_format)
            // The step count comes from the summary's weekly totals, not from the daily steps
            // field.
            val weekGoalStringFormat = String.format(
                dailyGoal,
                DisplayValueFormatter.format(totalValuesOfWeek?.totalStepsOfWeek?.toInt())
            )
            weekItem.setWeeklyValue(weekGoalStringFormat)
        }
        return weekItem
    }

    /**
     * Fills the day row from one summary; a null summary returns a DayItem with empty strings and
     * no flags set.
     */
    private fun buildDayItem(summary: ActivitySummary?): DayItem {
        val dayItem = DayItem()
        summary?.run {
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(year, month - 1, day)
            val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            val isToday = DateHelper.isToday(calendar.time)
            val dayOfWeekString =
                if (isToday) LanguageHelper.getString(mApp, 2131820886) else DayOfWeekFormatter.getDayOfWeekName(dayOfWeek)
            // time
            dayItem.mDate = calendar.time
            // day of week
            dayItem.setDayOfWeek(dayOfWeekString)
            // day of month
            dayItem.setDayOfMonth(calendar[Calendar.DATE].toString())
            // Days with zero steps are shown as no record, not as zero steps, and get no distance
            // text.
            if (this.steps > 0) {
                // number of step
                val steps: Double = this.steps
                dayItem.setDailyValue(DisplayValueFormatter.format(steps.toInt()))
                // Unit
                dayItem.setDailyUnit(LanguageHelper.getString(mApp, 2131820889).lowercase(Locale.getDefault()))
                // daily est
                val dailyEst = if (distanceUnit == Unit.IMPERIAL) {
                    val canMiles =
                        String.format(
                            LanguageHelper.getString(mApp, 2131820879),
                            DisplayValueFormatter.formatDistance(this.distance.toFloat(), distanceUnit)
                        )
                    "$canMiles ${PortfolioApp.instance.getString(2131821011)}"
                } else {
                    val kilometer = String.format(
                        LanguageHelper.getString(mApp, 2131820879),
                        DisplayValueFormatter.formatDistance(this.distance.toFloat(), distanceUnit)
                    )
                    "$kilometer ${PortfolioApp.instance.getString(2131821010)}"
                }
                dayItem.setDailyEst(dailyEst)
                // goal reached
                if (this.stepGoal > 0) {
                    dayItem.setGoalReached(steps >= stepGoal)
                } else {
                    dayItem.setGoalReached(false)
                }
            } else {
                dayItem.setDailyUnit(LanguageHelper.getString(mApp, 2131820907))
                // set no record status
                dayItem.setNoRecord(true)
            }
        }
        return dayItem
    }

    /**
     * Holds the display strings for one day row; it is built afresh on each bind and never kept.
     */
    private class DayItem {
        var mDate: Date? = null

        private var goalReached: Boolean = false
        private var noRecord: Boolean = false
        private var dayOfWeek: String = ""
        private var dayOfMonth: String = ""
        private var dailyValue: String = ""
        private var dailyUnit: String = ""
        private var dailyEst: String = ""

        constructor(
            mDate: Date? = null,
            goalReached: Boolean = false,
            noRecord: Boolean = false,
            dayOfWeek: String = "",
            dayOfMonth: String = "",
            dailyValue: String = "",
            dailyUnit: String = "",
            dailyEst: String = ""
        ) {
            this.mDate = mDate
            this.goalReached = goalReached
            this.noRecord = noRecord
            this.dayOfWeek = dayOfWeek
            this.dayOfMonth = dayOfMonth
            this.dailyValue = dailyValue
            this.dailyUnit = dailyUnit
            this.dailyEst = dailyEst
        }

        fun isGoalReached(): Boolean {
            return goalReached
        }

        fun isNoRecord(): Boolean {
            return noRecord
        }

        fun getDayOfWeek(): String {
            return dayOfWeek
        }

        fun getDayOfMonth(): String {
            return dayOfMonth
        }

        fun getDailyValue(): String {
            return dailyValue
        }

        fun getDailyUnit(): String {
            return dailyUnit
        }

        fun getDailyEst(): String {
            return dailyEst
        }

        fun setGoalReached(goalReached: Boolean) {
            this.goalReached = goalReached
        }

        fun setNoRecord(noRecord: Boolean) {
            this.noRecord = noRecord
        }

        fun setDayOfWeek(dayOfWeek: String) {
            this.dayOfWeek = dayOfWeek
        }

        fun setDayOfMonth(dayOfMonth: String) {
            this.dayOfMonth = dayOfMonth
        }

        fun setDailyValue(dailyValue: String) {
            this.dailyValue = dailyValue
        }

        fun setDailyUnit(dailyUnit: String) {
            this.dailyUnit = dailyUnit
        }

        fun setDailyEst(dailyEst: String) {
            this.dailyEst = dailyEst
        }
    }

    /**
     * Holds the fragment host FrameLayout; it binds no data because the fragment fills the
     * container.
     */
    class SpacerViewHolder(private val layout: FrameLayout, view: View) :
        RecyclerView.ViewHolder(view)

    /**
     * An inner class so bind and the click listener can reach buildDayItem and the adapter's
     * listener.
     */
    open inner class DayViewHolder(private val binding: DayStatsBinding, private val root: View) :
        RecyclerView.ViewHolder(root) {

        private var mDate: Date? = null

        open fun bind(summary: ActivitySummary?) {
            val dayItem = buildDayItem(summary)
            mDate = dayItem.mDate
            binding.label4.text = dayItem.getDayOfWeek()
            binding.label3.text = dayItem.getDayOfMonth()
            binding.label2.text = dayItem.getDailyValue()
            binding.label1.text = dayItem.getDailyUnit()
            binding.label5.text = dayItem.getDailyEst()

            // Colour and caps are set in both branches because holders are recycled, so a previous
            // row's styling would otherwise remain.
            if (dayItem.isNoRecord()) {
                binding.label1.setTextColor(ContextCompat.getColor(PortfolioApp.instance, 2131099815))
                binding.label1.isAllCaps = true
            } else {
                binding.label1.setTextColor(ContextCompat.getColor(PortfolioApp.instance, 2131099923))
                binding.label1.isAllCaps = false
            }
            // Selection flags drive the row's selected-state styling: the root when there is a
            // record, and the date labels when the goal was reached.
            binding.rootLayout.isSelected = !dayItem.isNoRecord()
            binding.label4.isSelected = dayItem.isGoalReached()
            binding.label3.isSelected = dayItem.isGoalReached()
        }

        init {
            // The date is read at click time, so a click reports the item bound last; a row bound
            // from a null summary ignores clicks.
            binding.root.setOnClickListener {
                mDate?.let { date ->
                    itemClickListener.onDayClick(date)
                }
            }
        }
    }

    /**
     * Reuses the day row inside the week container, so a week row shows both the week header and
     * that day's stats.
     */
    inner class WeekViewHolder(private val binding2: DayStatsContainerBinding) :
        DayViewHolder(binding2.dayStats, binding2.root) {

        private var startDate: Date? = null
        private var endDate: Date? = null

        /**
         * The header labels are filled from the week item, then super.bind fills the inner day row
         * from the same summary.
         */
        override fun bind(summary: ActivitySummary?) {
            val weekItem = buildWeekItem(summary)
            endDate = weekItem.getEndDate()
            startDate = weekItem.getStartDate()
            binding2.labelText1.text = weekItem.getWeekly()
            binding2.labelText2.text = weekItem.getWeeklyValue()
            super.bind(summary)
        }

        init {
            // The inner day row keeps the day click set by the parent init; only this layout
            // reports the week, and only once both dates are bound.
            binding2.rootLayout.setOnClickListener {
                startDate?.let { startDate ->
                    endDate?.let { endDate ->
                        itemClickListener.onWeekClick(startDate, endDate)
                    }
                }
            }
        }
    }

    /**
     * Holds the week header text and the seven-day span for one week row, built afresh on each
     * bind.
     */
    private class WeekItem {
        private var startDate: Date? = null
        private var endDate: Date? = null
        private var weekly: String = ""
        private var weeklyValue: String = ""

        constructor(
            startDate: Date? = null,
            endDate: Date? = null,
            weekly: String = "",
            weeklyValue: String = ""
        ) {
            this.startDate = startDate
            this.endDate = endDate
            this.weekly = weekly
            this.weeklyValue = weeklyValue
        }

        fun setStartDate(startDate: Date?) {
            this.startDate = startDate
        }

        fun setEndDate(endDate: Date?) {
            this.endDate = endDate
        }

        fun getStartDate(): Date? {
            return startDate
        }

        fun getEndDate(): Date? {
            return endDate
        }

        fun getWeekly(): String {
            return weekly
        }

        fun getWeeklyValue(): String {
            return weeklyValue
        }

        fun setWeekly(weekly: String) {
            this.weekly = weekly
        }

        fun setWeeklyValue(weeklyValue: String) {
            this.weeklyValue = weeklyValue
        }
    }

    companion object {
        private const val TAG = "DashboardActivitiesAdapter"
    }
}
